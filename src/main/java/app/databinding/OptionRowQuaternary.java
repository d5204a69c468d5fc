/*
 * Declares the views of a row with two switches and holds a RestaurantSearchFilter model; a
 * subclass supplies setViewModel and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.syberia.filter.RestaurantSearchFilter;

public abstract class OptionRowQuaternary extends ViewDataBinding {
    protected RestaurantSearchFilter viewModel;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwitchMaterial firstSwitch;
    @NonNull
    public final SwitchMaterial secondSwitch;

    /**
     * Stores the three views passed by a subclass; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected OptionRowQuaternary(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull LinearLayout rootLayout, @NonNull SwitchMaterial firstSwitch, @NonNull SwitchMaterial secondSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    public abstract void setViewModel(@Nullable RestaurantSearchFilter viewModel);

}
