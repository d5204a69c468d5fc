/*
 * Adapts CompoundButton's checked-change callback to a shared Listener, passing the sourceId fixed
 * at construction. One Listener can then serve several buttons; for example, instances built with
 * ids 1 and 2 arrive as 1 or 2.
 */
package jp.co.valvilio.carlifeapp.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    final Listener listener;

    final int sourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;

    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        this.listener._internalCallbackOnCheckedChanged(this.sourceId, buttonView, isChecked);
    }

    public interface Listener {

        void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton buttonView, boolean isChecked);
    }
}
