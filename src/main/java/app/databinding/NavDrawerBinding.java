/*
 * Abstract binding base for a navigation drawer screen that combines a toolbar, drawer, expandable
 * menu list, side panels and several included spinner layouts with an estimation form view model.
 * It holds final references to eighteen views and included bindings, all assigned once in the
 * protected constructor. It also holds a view-model field that subclasses fill through
 * setViewModel and callers read back through getViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormViewModel;

public abstract class NavDrawerBinding extends ViewDataBinding {
    @NonNull
    public final View contentOverlay;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ExpandableListView menuList;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Included layouts are held as their own binding objects, so their inner views are reached
     * through these fields, not directly.
     */
    @NonNull
    public final SpinnerBindingBase headerInclude;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final SpinnerLayoutBinding firstInclude;
    @NonNull
    public final SpinnerLayoutBinding secondInclude;
    @NonNull
    public final SpinnerLayoutBinding thirdInclude;
    @NonNull
    public final View divider;
    @NonNull
    public final SpinnerBindingBase footerInclude;
    @NonNull
    public final SpinnerLayoutBinding fourthInclude;
    /**
     * Holds null until a subclass assigns it; being protected, it can be written only by
     * subclasses and classes in this package.
     */
    protected CarValueEstimationFormViewModel mViewModel;

    protected NavDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View contentOverlay, TextView titleText, RelativeLayout leftPanel, RelativeLayout rightPanel
        , TextView footerText, DrawerLayout drawerLayout, ExpandableListView menuList, TextView headerTitle
        , NavigationView navigationView, Toolbar toolbar, SpinnerBindingBase headerInclude
        , TextView emptyText, SpinnerLayoutBinding firstInclude, SpinnerLayoutBinding secondInclude
        , SpinnerLayoutBinding thirdInclude, View divider, SpinnerBindingBase footerInclude
        , SpinnerLayoutBinding fourthInclude) {
        // Several parameters share a type: TextView, RelativeLayout, SpinnerLayoutBinding and
        // SpinnerBindingBase. A subclass that passes two of them in swapped order still
        // compiles but binds the wrong views.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentOverlay = contentOverlay;
        this.titleText = titleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footerText = footerText;
        this.drawerLayout = drawerLayout;
        this.menuList = menuList;
        this.headerTitle = headerTitle;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.headerInclude = headerInclude;
        this.emptyText = emptyText;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.thirdInclude = thirdInclude;
        this.divider = divider;
        this.footerInclude = footerInclude;
        this.fourthInclude = fourthInclude;
    }

    /**
     * Each subclass decides how the model is stored and bound; a null argument is permitted by the
     * annotation.
     */
    public abstract void setViewModel(@Nullable CarValueEstimationFormViewModel viewModel);

    /**
     * Returns whatever the subclass last stored in mViewModel, or null if nothing was stored.
     */
    public CarValueEstimationFormViewModel getViewModel() {
        return mViewModel;
    }
}
