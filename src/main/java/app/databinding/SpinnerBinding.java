/*
 * Declares the spinner handle and two protected slots, a name string and a restaurant search
 * filter, for a concrete subclass to fill. setViewModel is the only abstract binding method
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.syberia.filter.RestaurantSearchFilter;

public abstract class SpinnerBinding extends ViewDataBinding {
    protected String mName;
    public final Spinner spinner;
    protected RestaurantSearchFilter mViewModel;

    public abstract void setViewModel(RestaurantSearchFilter viewModel);
    protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount, Spinner spinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
}
