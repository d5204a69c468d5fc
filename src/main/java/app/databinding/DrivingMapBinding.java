/*
 * Holds the driving-map layout's views as public final fields and the bindable BackClickHandler,
 * and the concrete binding supplies setViewModel. The constructor only stores the views it is
 * given; the subclass decides which layout slot goes to which field.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.driving.BackClickHandler;

public abstract class DrivingMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ExpandableListView menuList;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userEmail;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the concrete binding can store it and read it when a click arrives; no getter is
   * declared here.
   */
  @Bindable
  protected BackClickHandler mViewModel;

  protected DrivingMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout content, DrawerLayout drawer, ExpandableListView menuList,
      AppCompatTextView userName, AppCompatTextView userEmail, NavigationView navigationView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.drawer = drawer;
    this.menuList = menuList;
    this.userName = userName;
    this.userEmail = userEmail;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable BackClickHandler viewModel);
}
