package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.help.HelpMenuViewModel;

/**
 * Base of the help menu binding: the drawer, toolbar and side menu of the screen and the guide
 * buttons the Impl wires to HelpMenuViewModel.
 */
public abstract class HelpMenuBindingBase extends ViewDataBinding {
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final AppCompatImageView driveEndIcon;
    @NonNull public final AppCompatTextView driveEndButton;
    @NonNull public final AppCompatImageView logMenuIcon;
    @NonNull public final View logMenuDivider;
    @NonNull public final AppCompatImageView myCarMenuIcon;
    @NonNull public final View myCarMenuDivider;
    @NonNull public final AppCompatImageView navIcon;
    @NonNull public final View navDivider;
    @NonNull public final DrawerLayout drawerLayout;
    @NonNull public final ExpandableListView helpMenuExpandableList;
    @NonNull public final AppCompatTextView driveStartButton;
    @NonNull public final AppCompatTextView logMenuButton;
    @NonNull public final AppCompatTextView titleMenuButton;
    @NonNull public final NavigationView navigationView;
    @NonNull public final AppCompatTextView myCarMenuButton;
    @NonNull public final AppCompatTextView navButton;
    @NonNull public final AppCompatTextView startFindItemMenuButton;
    @NonNull public final Toolbar toolbar;
    @NonNull public final View startFindItemDivider;
    @NonNull public final AppCompatImageView startFindItemIcon;
    @NonNull public final View driveStartDivider;
    @NonNull public final AppCompatImageView driveStartIcon;
    @NonNull public final View driveEndDivider;

    @Nullable
    protected HelpMenuViewModel viewModel;

    protected HelpMenuBindingBase(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout contentLayout, AppCompatImageView driveEndIcon, AppCompatTextView driveEndButton,
            AppCompatImageView logMenuIcon, View logMenuDivider, AppCompatImageView myCarMenuIcon,
            View myCarMenuDivider, AppCompatImageView navIcon, View navDivider, DrawerLayout drawerLayout,
            ExpandableListView helpMenuExpandableList, AppCompatTextView driveStartButton,
            AppCompatTextView logMenuButton, AppCompatTextView titleMenuButton, NavigationView navigationView,
            AppCompatTextView myCarMenuButton, AppCompatTextView navButton,
            AppCompatTextView startFindItemMenuButton, Toolbar toolbar, View startFindItemDivider,
            AppCompatImageView startFindItemIcon, View driveStartDivider, AppCompatImageView driveStartIcon,
            View driveEndDivider) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.driveEndIcon = driveEndIcon;
        this.driveEndButton = driveEndButton;
        this.logMenuIcon = logMenuIcon;
        this.logMenuDivider = logMenuDivider;
        this.myCarMenuIcon = myCarMenuIcon;
        this.myCarMenuDivider = myCarMenuDivider;
        this.navIcon = navIcon;
        this.navDivider = navDivider;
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
        this.startFindItemDivider = startFindItemDivider;
        this.startFindItemIcon = startFindItemIcon;
        this.driveStartDivider = driveStartDivider;
        this.driveStartIcon = driveStartIcon;
        this.driveEndDivider = driveEndDivider;
    }

    public abstract void setViewModel(@Nullable HelpMenuViewModel viewModel);

    @Nullable
    public HelpMenuViewModel getViewModel() {
        return viewModel;
    }
}
