/*
 * Declares the abstract data-binding class for the current-points layout. It holds four text views
 * and a linear layout from that layout, plus a bindable portal view model whose setter a subclass
 * must implement. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.currentPointFragment, and each bind overload ends in ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.viewmodel.UnclaimedMissionsViewModel;

public abstract class RakutenrewardUiCurrentpointFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentMonthPointsLabel;

  @NonNull
  public final TextView rakutenrewardMonthlypoint;

  @NonNull
  public final LinearLayout rakutenrewardPointLayout;

  @NonNull
  public final TextView rakutenrewardTotalPoint;

  @NonNull
  public final TextView rakutenrewardUsername;

  /**
   * getPortalViewModel returns this field as stored, so it reads null until something assigns it.
   */
  @Bindable
  public UnclaimedMissionsViewModel mPortalViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored unchanged, so the
   * caller must pass the views already located under _root.
   */
  public RakutenrewardUiCurrentpointFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView currentMonthPointsLabel, TextView rakutenrewardMonthlypoint,
      LinearLayout rakutenrewardPointLayout, TextView rakutenrewardTotalPoint,
      TextView rakutenrewardUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentMonthPointsLabel = currentMonthPointsLabel;
    this.rakutenrewardMonthlypoint = rakutenrewardMonthlypoint;
    this.rakutenrewardPointLayout = rakutenrewardPointLayout;
    this.rakutenrewardTotalPoint = rakutenrewardTotalPoint;
    this.rakutenrewardUsername = rakutenrewardUsername;
  }

  public abstract void setPortalViewModel(@Nullable UnclaimedMissionsViewModel portalViewModel);

  @Nullable
  public UnclaimedMissionsViewModel getPortalViewModel() {
    return mPortalViewModel;
  }

  @NonNull
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with no parent and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<RakutenrewardUiCurrentpointFragmentBinding>inflateInternal(inflater, R.layout.currentPointFragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiCurrentpointFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent means the root view gets no layout params from a container until
    // someone adds it to one.
    return ViewDataBinding.<RakutenrewardUiCurrentpointFragmentBinding>inflateInternal(inflater, R.layout.currentPointFragment, null, false, component);
  }

  public static RakutenrewardUiCurrentpointFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiCurrentpointFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this class, so view must be the root of a view inflated from
    // R.layout.currentPointFragment.
    return (RakutenrewardUiCurrentpointFragmentBinding)bind(component, view, R.layout.currentPointFragment);
  }
}
