/*
 * Declares the four views of a spinner layout and a String field for subclasses to bind. The
 * constructor stores the views in parameter order and forwards the observable-field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBindingBase extends ViewDataBinding {
    public final TextView titleText;
    public final Spinner spinner;
    public final FrameLayout container;
    public final TextView subtitleText;
    /**
     * Holds the String that subclasses bind through setText; nothing in this class assigns it.
     */
    protected String mText;

    protected SpinnerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, Spinner spinner, FrameLayout container, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.spinner = spinner;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    public abstract void setText(String text);

}
