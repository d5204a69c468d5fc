/*
 * Holds a data binding for the point history screen layout: two text views, a history list, an
 * included toolbar binding and a bindable view model slot. A concrete subclass supplies
 * setViewModel. The static inflate and bind methods go through ViewDataBinding and
 * DataBindingUtil, which choose that subclass by the layout id. They use the default binding
 * component unless the caller passes one.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.gap.ads.mission_ui.viewmodel.PointHistoryViewModel;

public abstract class RakutenrewardUiPointhistoryActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView rakutenrewardPointhistoryCurrent;

  @NonNull
  public final RecyclerView rakutenrewardPointhistoryHistoryList;

  @NonNull
  public final TextView rakutenrewardPointhistoryPointtitle;

  /**
   * The included toolbar is held as its own binding, so its views are reached through this field
   * and not directly on this class.
   */
  @NonNull
  public final RakutenrewardUiToolbarBinding rakutenrewardToolbar;

  @Bindable
  public PointHistoryViewModel mViewModel;

  /**
   * The component, the root and _localFieldCount go straight to ViewDataBinding, which uses the
   * count to size its tracking of observed fields. The four view arguments are only stored.
   */
  public RakutenrewardUiPointhistoryActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView rakutenrewardPointhistoryCurrent,
      RecyclerView rakutenrewardPointhistoryHistoryList,
      TextView rakutenrewardPointhistoryPointtitle,
      RakutenrewardUiToolbarBinding rakutenrewardToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardPointhistoryCurrent = rakutenrewardPointhistoryCurrent;
    this.rakutenrewardPointhistoryHistoryList = rakutenrewardPointhistoryHistoryList;
    this.rakutenrewardPointhistoryPointtitle = rakutenrewardPointhistoryPointtitle;
    this.rakutenrewardToolbar = rakutenrewardToolbar;
  }

  public abstract void setViewModel(@Nullable PointHistoryViewModel viewModel);

  /**
   * Returns null until something has assigned mViewModel.
   */
  @Nullable
  public PointHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RakutenrewardUiPointhistoryActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, or none if it was never
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiPointhistoryActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiPointhistoryActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout resource, binds it and returns the concrete binding that
    // matches this layout id.
    return ViewDataBinding.<RakutenrewardUiPointhistoryActivityBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_pointhistory_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiPointhistoryActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always detached: no root and no attaching, so the root's declared layout parameters are not
    // applied.
    return ViewDataBinding.<RakutenrewardUiPointhistoryActivityBinding>inflateInternal(inflater, R.layout.rakutenreward_ui_pointhistory_activity, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example one set as content elsewhere.
   */
  public static RakutenrewardUiPointhistoryActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiPointhistoryActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the matching binding class. The cast holds only if the
    // view was actually inflated from this layout.
    return (RakutenrewardUiPointhistoryActivityBinding)bind(component, view, R.layout.rakutenreward_ui_pointhistory_activity);
  }
}
