/*
 * Holds references to the views of one page, among them a DrawerLayout, a NavigationView, an
 * expandable list, a scrolling content area, two ad views of different classes and a toolbar, and
 * declares a MyPageViewModel variable. A concrete subclass hands every view to the protected
 * constructor, which stores each one without checks, and implements setViewModel to bind data into
 * them. getViewModel reads back whatever model is currently stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.navigation.NavigationView;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.myPage.MyPageViewModel;

/**
 * Abstract: an instance can only be a subclass object, and setViewModel has no body here.
 */
public abstract class MyPageBinding extends ViewDataBinding {
  /**
   * Opening or closing the drawer, for example with openDrawer or closeDrawer, goes through this
   * reference.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * An ExpandableListView shows no groups until an ExpandableListAdapter is set on it; group and
   * child rows come from that adapter.
   */
  @NonNull
  public final ExpandableListView expandableList;

  /**
   * An AdManagerAdView stays empty until an ad request is loaded into it.
   */
  @NonNull
  public final AdManagerAdView adManagerView;

  /**
   * Menu selections on a NavigationView reach code through setNavigationItemSelectedListener.
   */
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Declared as plain View, not a subclass, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final AppCompatTextView sectionTitle;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final AppCompatImageView rowIcon;

  @NonNull
  public final AppCompatTextView rowTitle;

  @NonNull
  public final AppCompatTextView rowSubtitle;

  @NonNull
  public final View tailDivider;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final View badgeDivider;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final View cardDivider;

  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final View cardBottomDivider;

  @NonNull
  public final AppCompatImageView cardIconLeft;

  @NonNull
  public final AppCompatImageView cardIconRight;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final AppCompatTextView cardCaption;

  @NonNull
  public final View actionDividerTop;

  @NonNull
  public final View actionDividerBottom;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final AppCompatTextView actionTitle;

  @NonNull
  public final AppCompatImageView actionArrow;

  @NonNull
  public final AppCompatTextView actionSubtitle;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final AppCompatImageView footerIcon;

  /**
   * A NestedScrollView accepts a single direct child, so everything that scrolls sits under one
   * container.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final AppCompatTextView contentHeading;

  @NonNull
  public final View contentTopRule;

  @NonNull
  public final View contentBottomRule;

  @NonNull
  public final AppCompatImageView contentIcon;

  @NonNull
  public final AppCompatTextView contentLabel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View contentDivider;

  @NonNull
  public final AppCompatImageView contentBadge;

  /**
   * This ad view is distinct from adManagerView, which is of another ad class.
   */
  @NonNull
  public final AdView bannerAd;

  /**
   * An AppCompat Toolbar becomes the action bar only after an activity passes it to
   * setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Starts null and nothing in this class assigns it; getViewModel returns it as is.
   */
  protected MyPageViewModel mViewModel;

  protected MyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ExpandableListView expandableList,
      AdManagerAdView adManagerView, NavigationView navigationView,
      AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView priceText, AppCompatTextView statusText,
      AppCompatTextView footerText, ConstraintLayout headerLayout, View headerDivider,
      AppCompatImageView headerIcon, ConstraintLayout sectionLayout, View sectionDivider,
      AppCompatTextView sectionTitle, ConstraintLayout rowLayout, View rowDivider,
      AppCompatImageView rowIcon, AppCompatTextView rowTitle, AppCompatTextView rowSubtitle,
      View tailDivider, View topDivider, AppCompatTextView badgeText, View badgeDivider,
      AppCompatImageView badgeIcon, View cardDivider, AppCompatTextView cardTitle,
      View cardBottomDivider, AppCompatImageView cardIconLeft, AppCompatImageView cardIconRight,
      ConstraintLayout cardLayout, AppCompatImageView cardImage, AppCompatTextView cardCaption,
      View actionDividerTop, View actionDividerBottom, AppCompatImageView actionIcon,
      AppCompatTextView actionTitle, AppCompatImageView actionArrow,
      AppCompatTextView actionSubtitle, ConstraintLayout actionLayout, View footerDivider,
      AppCompatImageView footerIcon, NestedScrollView contentScroll,
      AppCompatTextView contentHeading, View contentTopRule, View contentBottomRule,
      AppCompatImageView contentIcon, AppCompatTextView contentLabel,
      ConstraintLayout contentLayout, View contentDivider, AppCompatImageView contentBadge,
      AdView bannerAd, Toolbar toolbar) {
    // _localFieldCount sets how many observable objects ViewDataBinding tracks for this binding's
    // change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.expandableList = expandableList;
    this.adManagerView = adManagerView;
    this.navigationView = navigationView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.footerText = footerText;
    this.headerLayout = headerLayout;
    this.headerDivider = headerDivider;
    this.headerIcon = headerIcon;
    this.sectionLayout = sectionLayout;
    this.sectionDivider = sectionDivider;
    this.sectionTitle = sectionTitle;
    this.rowLayout = rowLayout;
    this.rowDivider = rowDivider;
    this.rowIcon = rowIcon;
    this.rowTitle = rowTitle;
    this.rowSubtitle = rowSubtitle;
    this.tailDivider = tailDivider;
    this.topDivider = topDivider;
    this.badgeText = badgeText;
    this.badgeDivider = badgeDivider;
    this.badgeIcon = badgeIcon;
    this.cardDivider = cardDivider;
    this.cardTitle = cardTitle;
    this.cardBottomDivider = cardBottomDivider;
    this.cardIconLeft = cardIconLeft;
    this.cardIconRight = cardIconRight;
    this.cardLayout = cardLayout;
    this.cardImage = cardImage;
    this.cardCaption = cardCaption;
    this.actionDividerTop = actionDividerTop;
    this.actionDividerBottom = actionDividerBottom;
    this.actionIcon = actionIcon;
    this.actionTitle = actionTitle;
    this.actionArrow = actionArrow;
    this.actionSubtitle = actionSubtitle;
    this.actionLayout = actionLayout;
    this.footerDivider = footerDivider;
    this.footerIcon = footerIcon;
    this.contentScroll = contentScroll;
    this.contentHeading = contentHeading;
    this.contentTopRule = contentTopRule;
    this.contentBottomRule = contentBottomRule;
    this.contentIcon = contentIcon;
    this.contentLabel = contentLabel;
    this.contentLayout = contentLayout;
    this.contentDivider = contentDivider;
    this.contentBadge = contentBadge;
    this.bannerAd = bannerAd;
    this.toolbar = toolbar;
  }

  /**
   * The subclass implementation decides whether the model lands in mViewModel and how a rebind is
   * scheduled.
   */
  public abstract void setViewModel(@Nullable MyPageViewModel viewModel);

  /**
   * An unsynchronized read of the field that returns null before any model is stored, so callers
   * must handle null.
   */
  public MyPageViewModel getViewModel() {
    return mViewModel;
  }
}
