/*
 * Abstract binding base for a row holding a Spinner, with protected slots for a
 * RestaurantSearchFilter and a label string that a subclass fills in.
 */
package app.databinding;

import android.view.View;

public abstract class OptionRowPrimary extends androidx.databinding.ViewDataBinding {

    protected app.syberia.filter.RestaurantSearchFilter mSelectedOption;
    protected java.lang.String mLabel;
    public final android.widget.Spinner spinner;

    protected OptionRowPrimary(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner spinner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spinner = spinner;
    }
    public abstract void setViewModel(app.syberia.filter.RestaurantSearchFilter SelectedOption);
}
