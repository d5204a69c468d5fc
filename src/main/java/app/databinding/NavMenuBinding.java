/*
 * Abstract binding base for a drawer screen with a toolbar, navigation view, expandable menu list,
 * header text and content frame. It only keeps final references to these six views, which a
 * subclass passes in once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class NavMenuBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ExpandableListView menuList;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Every view parameter has a different type, so arguments in the wrong order do not compile.
     * The local field count goes straight to ViewDataBinding.
     */
    protected NavMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame, DrawerLayout drawerLayout, ExpandableListView menuList
        , AppCompatTextView headerText, NavigationView navigationView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.menuList = menuList;
        this.headerText = headerText;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }
}
