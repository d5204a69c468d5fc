/*
 * Binds the unclaimed-item layout to its views and to an UnclaimedMissionsViewModel. The static
 * inflate and bind methods either inflate that layout or wrap an existing view, and each returns
 * this binding type. The binding exposes two image views and a constraint layout as final fields.
 * The view model sits in a bindable field and is set through an abstract setter that a concrete
 * subclass supplies.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvilio.gap.ads.mission_ui.viewmodel.UnclaimedMissionsViewModel;

public abstract class RakutenrewardUiUnclaimitemFragmentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView bellIcon;

  @NonNull
  public final ConstraintLayout rakutenrewardUnclaimsheet;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Returned by getPortalViewModel. The constructor never assigns it, so it stays null until a
   * setter call stores a model.
   */
  @Bindable
  public UnclaimedMissionsViewModel mPortalViewModel;

  /**
   * The three views arrive already resolved from the layout and are stored once; _localFieldCount
   * is handed to ViewDataBinding unchanged.
   */
  public RakutenrewardUiUnclaimitemFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bellIcon, ConstraintLayout rakutenrewardUnclaimsheet,
      ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bellIcon = bellIcon;
    this.rakutenrewardUnclaimsheet = rakutenrewardUnclaimsheet;
    this.rightIcon = rightIcon;
  }

  /**
   * Abstract, so how the model reaches mPortalViewModel and the views is decided by the concrete
   * subclass; null is accepted.
   */
  public abstract void setPortalViewModel(@Nullable UnclaimedMissionsViewModel portalViewModel);

  @Nullable
  public UnclaimedMissionsViewModel getPortalViewModel() {
    return mPortalViewModel;
  }

  @NonNull
  public static RakutenrewardUiUnclaimitemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using whatever default binding component DataBindingUtil holds at
    // call time.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiUnclaimitemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiUnclaimitemFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument component overload, both against
    // R.layout.unclaimItemFragment; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<RakutenrewardUiUnclaimitemFragmentBinding>inflateInternal(inflater, R.layout.unclaimItemFragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiUnclaimitemFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, so the caller must
    // add getRoot() to a parent.
    return ViewDataBinding.<RakutenrewardUiUnclaimitemFragmentBinding>inflateInternal(inflater, R.layout.unclaimItemFragment, null, false, component);
  }

  public static RakutenrewardUiUnclaimitemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiUnclaimitemFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id and casts the result to this binding
    // type.
    return (RakutenrewardUiUnclaimitemFragmentBinding)bind(component, view, R.layout.unclaimItemFragment);
  }
}
