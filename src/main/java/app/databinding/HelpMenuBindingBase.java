/*
 * Holds the views of the help menu layout and a view model that a subclass binds to them. The
 * inflate helper has DataBindingUtil build the concrete subclass, which runs the constructor below
 * with each view and is returned typed as this base. Callers then pass a view model to
 * setViewModel, whose implementation lives in that subclass, and getViewModel returns whatever
 * that implementation has placed in the protected field. Every view field is final and set once,
 * so the set of views is fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.help.HelpMenuViewModel;

/**
 * Base binding of the help menu screen (activity_help_menu): its drawer, toolbar, the guide menu
 * buttons and the view model variable.
 */
public abstract class HelpMenuBindingBase extends ViewDataBinding {
    /**
     * Each view reference is final and assigned exactly once in the constructor; the annotations
     * promise non-null values, but the constructor stores whatever it receives without checks.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The numbered icons and dividers are only held here; no code in this class reads them.
     */
    @NonNull
    public final AppCompatImageView icon16;
    /**
     * The seven text buttons all share AppCompatTextView, so only the order of the constructor
     * arguments tells them apart.
     */
    @NonNull
    public final AppCompatTextView driveEndButton;
    @NonNull
    public final AppCompatImageView icon10;
    @NonNull
    public final View divider11;
    @NonNull
    public final AppCompatImageView icon20;
    @NonNull
    public final View divider21;
    @NonNull
    public final AppCompatImageView icon12;
    @NonNull
    public final View divider13;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ExpandableListView helpMenuExpandableList;
    @NonNull
    public final AppCompatTextView driveStartButton;
    @NonNull
    public final AppCompatTextView logMenuButton;
    @NonNull
    public final AppCompatTextView titleMenuButton;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final AppCompatTextView myCarMenuButton;
    @NonNull
    public final AppCompatTextView navButton;
    @NonNull
    public final AppCompatTextView startFindItemMenuButton;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View divider17;
    @NonNull
    public final AppCompatImageView icon14;
    @NonNull
    public final View divider15;
    @NonNull
    public final AppCompatImageView icon18;
    @NonNull
    public final View divider19;
    @Nullable
    protected HelpMenuViewModel viewModel;

    /**
     * Views arrive by position and many share a type (icons, dividers and text buttons), so a
     * swapped argument still compiles and binds the wrong view; _localFieldCount is handed to the
     * superclass untouched.
     */
    protected HelpMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout contentLayout,
            AppCompatImageView icon16,
            AppCompatTextView driveEndButton,
            AppCompatImageView icon10,
            View divider11,
            AppCompatImageView icon20,
            View divider21,
            AppCompatImageView icon12,
            View divider13,
            DrawerLayout drawerLayout,
            ExpandableListView helpMenuExpandableList,
            AppCompatTextView driveStartButton,
            AppCompatTextView logMenuButton,
            AppCompatTextView titleMenuButton,
            NavigationView navigationView,
            AppCompatTextView myCarMenuButton,
            AppCompatTextView navButton,
            AppCompatTextView startFindItemMenuButton,
            Toolbar toolbar,
            View divider17,
            AppCompatImageView icon14,
            View divider15,
            AppCompatImageView icon18,
            View divider19) {
        // Java requires the superclass call first; the fields are then stored in the same order as
        // the parameter list.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.icon16 = icon16;
        this.driveEndButton = driveEndButton;
        this.icon10 = icon10;
        this.divider11 = divider11;
        this.icon20 = icon20;
        this.divider21 = divider21;
        this.icon12 = icon12;
        this.divider13 = divider13;
        this.drawerLayout = drawerLayout;
        this.helpMenuExpandableList = helpMenuExpandableList;
        this.driveStartButton = driveStartButton;
        this.logMenuButton = logMenuButton;
        this.titleMenuButton = titleMenuButton;
        this.navigationView = navigationView;
        this.myCarMenuButton = myCarMenuButton;
        this.navButton = navButton;
        this.startFindItemMenuButton = startFindItemMenuButton;
        this.toolbar = toolbar;
        this.divider17 = divider17;
        this.icon14 = icon14;
        this.divider15 = divider15;
        this.icon18 = icon18;
        this.divider19 = divider19;
    }

    @NonNull
    public static HelpMenuBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate picks the binding class for activity_help_menu and returns it
        // through an unchecked generic type, so a layout bound to another class fails here with
        // ClassCastException; with attachToRoot true and a non-null root, the view is added to
        // root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_help_menu, root, attachToRoot);
    }

    /**
     * Abstract, so the concrete subclass decides how the value is stored and when the views
     * refresh.
     */
    public abstract void setViewModel(@Nullable HelpMenuViewModel viewModel);

    @Nullable
    public HelpMenuViewModel getViewModel() {
        return viewModel;
    }
}
