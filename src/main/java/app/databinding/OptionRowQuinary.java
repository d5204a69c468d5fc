/*
 * Abstract binding base for a row holding two material switches inside a LinearLayout, with a
 * restaurant search filter as its view model. A subclass supplies the three views through the
 * constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.syberia.filter.RestaurantSearchFilter;

public abstract class OptionRowQuinary extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final SwitchMaterial alertSwitch;
    @NonNull
    public final SwitchMaterial vibrateSwitch;
    protected RestaurantSearchFilter mViewModel;

    /**
     * alertSwitch and vibrateSwitch share a type, so a subclass that swaps them still compiles but
     * binds the wrong switch.
     */
    protected OptionRowQuinary(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, SwitchMaterial alertSwitch, SwitchMaterial vibrateSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.alertSwitch = alertSwitch;
        this.vibrateSwitch = vibrateSwitch;
    }

    /**
     * No getter is declared here, so mViewModel can be read only by subclasses and classes in this
     * package.
     */
    public abstract void setViewModel(@Nullable RestaurantSearchFilter viewModel);
}
