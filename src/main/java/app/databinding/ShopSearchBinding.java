/*
 * Holds the views of a shop search screen along with two variables: a search view model and a
 * back-click handler. The views are a drawer, toolbar, tabs, a category list, a shop list, a map
 * view, and empty and filter sections. The constructor only copies each passed view into a public
 * final field, so a subclass must pass the views in the declared parameter order. The setters are
 * abstract; the getters return whatever is stored in the protected fields, which is null before
 * anything is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import app.driving.BackClickHandler;
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel;
import jp.co.valvilio.carlifeapp.ui.ShopSearchMapView;

public abstract class ShopSearchBinding extends ViewDataBinding {
  public final AppCompatTextView emptyText;

  public final LinearLayout emptyLayout;

  public final AppCompatTextView nearbyText;

  public final DrawerLayout drawer;

  public final ExpandableListView categoryList;

  public final AppCompatTextView filterText;

  public final LinearLayout filterLayout;

  public final RecyclerView shopList;

  public final ShopSearchMapView mapView;

  public final NavigationView navigationView;

  public final CoordinatorLayout coordinator;

  public final AppCompatTextView sortText;

  public final AppCompatTextView resultCountText;

  public final LinearLayout tabContainer;

  public final TabItem tabAll;

  public final TabItem tabFavorite;

  public final TabItem tabNearby;

  public final TabItem tabOpen;

  public final TabLayout tabLayout;

  public final AppCompatTextView titleText;

  public final Toolbar toolbar;

  public final AppCompatImageView menuIcon;

  /**
   * Protected so an implementing subclass can store it; getViewModel only reads it back.
   */
  protected ShopSearchViewModel mViewModel;

  /**
   * Holds the menu variable; getMenuViewModel returns it exactly as stored.
   */
  protected BackClickHandler mMenuViewModel;

  protected ShopSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView emptyText, LinearLayout emptyLayout, AppCompatTextView nearbyText,
      DrawerLayout drawer, ExpandableListView categoryList, AppCompatTextView filterText,
      LinearLayout filterLayout, RecyclerView shopList, ShopSearchMapView mapView,
      NavigationView navigationView, CoordinatorLayout coordinator, AppCompatTextView sortText,
      AppCompatTextView resultCountText, LinearLayout tabContainer, TabItem tabAll,
      TabItem tabFavorite, TabItem tabNearby, TabItem tabOpen, TabLayout tabLayout,
      AppCompatTextView titleText, Toolbar toolbar, AppCompatImageView menuIcon) {
    // The local field count goes to the base binding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments only; no view is modified or tagged here.
    this.emptyText = emptyText;
    this.emptyLayout = emptyLayout;
    this.nearbyText = nearbyText;
    this.drawer = drawer;
    this.categoryList = categoryList;
    this.filterText = filterText;
    this.filterLayout = filterLayout;
    this.shopList = shopList;
    this.mapView = mapView;
    this.navigationView = navigationView;
    this.coordinator = coordinator;
    this.sortText = sortText;
    this.resultCountText = resultCountText;
    this.tabContainer = tabContainer;
    this.tabAll = tabAll;
    this.tabFavorite = tabFavorite;
    this.tabNearby = tabNearby;
    this.tabOpen = tabOpen;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.menuIcon = menuIcon;
  }

  /**
   * Each implementation decides how a new view model leads to a rebind, because this class keeps
   * no dirty state.
   */
  public abstract void setViewModel(ShopSearchViewModel viewModel);

  public ShopSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Like setViewModel, this is left to the implementing subclass.
   */
  public abstract void setMenuViewModel(BackClickHandler menuViewModel);

  public BackClickHandler getMenuViewModel() {
    return mMenuViewModel;
  }
}
