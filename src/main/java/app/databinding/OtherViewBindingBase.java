/*
 * Declares the view fields for the screen bound to OtherViewModel and leaves view-model handling
 * to a subclass. The constructor takes every view in one fixed parameter order and copies each
 * into a public final field. Callers therefore reach the account, connection, help, info, orders,
 * settings and logout rows, the drawer, the navigation view, both ad views and the toolbar without
 * lookups. mViewModel is assigned only through a subclass's setViewModel and read back by
 * getViewModel. No inflate method is declared, so an instance comes from a subclass constructor
 * that is given an already inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.navigation.NavigationView;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.other.OtherViewModel;

public abstract class OtherViewBindingBase extends ViewDataBinding {

  /**
   * Null until the subclass's setter runs.
   */
  protected OtherViewModel mViewModel;
  public final AppCompatTextView accountAppCompatTextView;
  public final View accountDivider;
  public final AppCompatTextView accountSubtitleText;
  public final ConstraintLayout accountView;
  public final View bannerDivider;
  public final View bottomDivider;
  public final AppCompatTextView connectionAppCompatTextView;
  public final LinearLayout connectionLayout;
  public final DrawerLayout drawerLayout;
  public final AppCompatTextView helpText;
  public final LinearLayout helpLayout;
  public final View helpDivider;
  public final ExpandableListView expandableList;
  public final AppCompatTextView infoText;
  public final LinearLayout infoLayout;
  public final View infoDivider;
  public final View infoSeparator;
  /**
   * bannerView is an AdManagerAdView from Google Mobile Ads. fullAdView is a different AdView
   * class, so the two ad slots are set up through different APIs.
   */
  public final AdManagerAdView bannerView;
  public final AppCompatTextView ivBack;
  public final NavigationView navigationView;
  public final AppCompatTextView ordersText;
  public final LinearLayout ordersLayout;
  public final View ordersTopDivider;
  public final View ordersBottomDivider;
  public final LinearLayout settingsLayout;
  public final View settingsDivider;
  public final AppCompatTextView settingsText;
  public final AppCompatTextView settingsSubtitleText;
  public final ConstraintLayout connectionView;
  public final View helpSeparator;
  public final AdView fullAdView;
  public final ScrollView scrollView;
  public final AppCompatTextView tvLogout;
  public final LinearLayout logoutLayout;
  public final View logoutDivider;
  public final View connectionDivider;
  public final AppCompatTextView tvVersion;
  public final ConstraintLayout helpView;
  public final Toolbar toolbar;

  /**
   * Parameters map to fields by position, and many neighbouring parameters share a type: View
   * dividers, LinearLayouts and AppCompatTextViews. A subclass that swaps two arguments of the
   * same type still compiles but binds the wrong view.
   */
  protected OtherViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatTextView accountAppCompatTextView, View accountDivider
      , AppCompatTextView accountSubtitleText, ConstraintLayout accountView
      , View bannerDivider, View bottomDivider
      , AppCompatTextView connectionAppCompatTextView, LinearLayout connectionLayout
      , DrawerLayout drawerLayout, AppCompatTextView helpText
      , LinearLayout helpLayout, View helpDivider
      , ExpandableListView expandableList, AppCompatTextView infoText
      , LinearLayout infoLayout, View infoDivider
      , View infoSeparator, AdManagerAdView bannerView
      , AppCompatTextView ivBack, NavigationView navigationView
      , AppCompatTextView ordersText, LinearLayout ordersLayout
      , View ordersTopDivider, View ordersBottomDivider
      , LinearLayout settingsLayout, View settingsDivider
      , AppCompatTextView settingsText, AppCompatTextView settingsSubtitleText
      , ConstraintLayout connectionView, View helpSeparator
      , AdView fullAdView, ScrollView scrollView
      , AppCompatTextView tvLogout, LinearLayout logoutLayout
      , View logoutDivider, View connectionDivider
      , AppCompatTextView tvVersion, ConstraintLayout helpView
      , Toolbar toolbar) {
    // The local field count is passed through unchanged; the subclass decides how many observables
    // it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountAppCompatTextView = accountAppCompatTextView;
    this.accountDivider = accountDivider;
    this.accountSubtitleText = accountSubtitleText;
    this.accountView = accountView;
    this.bannerDivider = bannerDivider;
    this.bottomDivider = bottomDivider;
    this.connectionAppCompatTextView = connectionAppCompatTextView;
    this.connectionLayout = connectionLayout;
    this.drawerLayout = drawerLayout;
    this.helpText = helpText;
    this.helpLayout = helpLayout;
    this.helpDivider = helpDivider;
    this.expandableList = expandableList;
    this.infoText = infoText;
    this.infoLayout = infoLayout;
    this.infoDivider = infoDivider;
    this.infoSeparator = infoSeparator;
    this.bannerView = bannerView;
    this.ivBack = ivBack;
    this.navigationView = navigationView;
    this.ordersText = ordersText;
    this.ordersLayout = ordersLayout;
    this.ordersTopDivider = ordersTopDivider;
    this.ordersBottomDivider = ordersBottomDivider;
    this.settingsLayout = settingsLayout;
    this.settingsDivider = settingsDivider;
    this.settingsText = settingsText;
    this.settingsSubtitleText = settingsSubtitleText;
    this.connectionView = connectionView;
    this.helpSeparator = helpSeparator;
    this.fullAdView = fullAdView;
    this.scrollView = scrollView;
    this.tvLogout = tvLogout;
    this.logoutLayout = logoutLayout;
    this.logoutDivider = logoutDivider;
    this.connectionDivider = connectionDivider;
    this.tvVersion = tvVersion;
    this.helpView = helpView;
    this.toolbar = toolbar;
  }
  /**
   * Abstract so that each concrete binding decides whether setting the model marks views dirty and
   * requests a rebind.
   */
  public abstract void setViewModel(OtherViewModel ViewModel);

  public OtherViewModel getViewModel() {
    return mViewModel;
  }
}
