package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for a titled spinner. The only bound variable is title.
 */
public abstract class SpinnerLayoutBinding extends ViewDataBinding {
    public final Spinner spinner;

    public final FrameLayout spinnerWrapper;

    public final TextView tvTitle;

    public final TextView titleText;

    protected String mTitle;

    /**
     * The constructor order differs from the field order. The first view goes into tvTitle and the
     * last into titleText, so any subclass must pass them in this parameter order.
     */
    protected SpinnerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView header, Spinner spinner, FrameLayout spinnerWrapper, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = header;
        this.spinner = spinner;
        this.spinnerWrapper = spinnerWrapper;
        this.titleText = titleText;
    }

    public abstract void setTitle(String title);
}
