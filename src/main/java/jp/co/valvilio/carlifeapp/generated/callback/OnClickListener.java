/*
 * Forwards View clicks to a shared Listener along with the sourceId fixed at construction, so a
 * single Listener implementation can tell which view's listener fired.
 */
package jp.co.valvilio.carlifeapp.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {

    final Listener listener;

    final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;

    }

    @Override
    public void onClick(android.view.View view) {
        this.listener._internalCallbackOnClick(this.sourceId, view);
    }

    public interface Listener {

        void _internalCallbackOnClick(int sourceId, android.view.View view);
    }
}
