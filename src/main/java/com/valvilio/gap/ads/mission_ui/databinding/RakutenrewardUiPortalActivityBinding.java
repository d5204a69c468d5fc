/*
 * Declares the data-binding class for the R.layout.portalActivity layout, exposing a
 * ConstraintLayout, a ViewPager, a TabLayout and the nested RakutenrewardUiToolbarBinding of an
 * included layout. The class is abstract, so instances come only from the static inflate and bind
 * methods. These hand the layout id to ViewDataBinding, and the data binding library builds the
 * binding for that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class RakutenrewardUiPortalActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fullscreenLoading;

  @NonNull
  public final ViewPager pager;

  /**
   * Held as a binding rather than a View, so the included layout's children are reached through
   * that object's own fields.
   */
  @NonNull
  public final RakutenrewardUiToolbarBinding rakutenrewardToobar;

  @NonNull
  public final TabLayout tabLayout;

  public RakutenrewardUiPortalActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout fullscreenLoading, ViewPager pager,
      RakutenrewardUiToolbarBinding rakutenrewardToobar, TabLayout tabLayout) {
    // All three constructor arguments go unchanged to ViewDataBinding; the view fields are then
    // set once and never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenLoading = fullscreenLoading;
    this.pager = pager;
    this.rakutenrewardToobar = rakutenrewardToobar;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent pass through unchanged, so attaching is left to the library's
    // inflation.
    return ViewDataBinding.<RakutenrewardUiPortalActivityBinding>inflateInternal(inflater, R.layout.portalActivity, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiPortalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiPortalActivityBinding>inflateInternal(inflater, R.layout.portalActivity, null, false, component);
  }

  public static RakutenrewardUiPortalActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiPortalActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (RakutenrewardUiPortalActivityBinding)bind(component, view, R.layout.portalActivity);
  }
}
