/*
 * Lets one Listener serve many radio groups: each group gets its own instance, whose sourceId
 * tells the Listener which group changed.
 */
package jp.co.valvilio.carlifeapp.generated.callback;

/** Forwards a radio group's checked change to its binding, with the id of the listener's source. */
public final class OnCheckedChangeListener1 implements android.widget.RadioGroup.OnCheckedChangeListener {
    final Listener listener;
    final int sourceId;

    public OnCheckedChangeListener1(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
        // group and checkedId pass through untouched, with the sourceId fixed at construction
        // added in front.
        this.listener._internalCallbackOnCheckedChanged1(this.sourceId, group, checkedId);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged1(int sourceId, android.widget.RadioGroup group, int checkedId);
    }
}
