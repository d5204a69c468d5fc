/*
 * Binding base that holds the title TextView of the layout referenced as R.layout.activity_splash
 * and inflates that layout through the data binding runtime, with subclasses passing in the view
 * that has already been located.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractVersionBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    protected AbstractVersionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static AbstractVersionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. The component passed is
        // whatever DataBindingUtil currently holds as its default.
        return ViewDataBinding.<AbstractVersionBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.activity_splash, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
