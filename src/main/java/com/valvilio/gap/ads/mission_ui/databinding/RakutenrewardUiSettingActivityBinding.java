/*
 * Declares the data-binding class for the R.layout.settingActivity layout, exposing a ListView and
 * the nested RakutenrewardUiToolbarBinding of an included layout. Being abstract, it is obtained
 * only through the static inflate and bind methods. Every path ends in ViewDataBinding with the
 * layout id, and the data binding library builds the binding. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class RakutenrewardUiSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final ListView rakutenrewardSettingList;

  /**
   * A binding, not a View, so the included layout's children are reached through its fields.
   */
  @NonNull
  public final RakutenrewardUiToolbarBinding rakutenrewardToolbar;

  public RakutenrewardUiSettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView rakutenrewardSettingList,
      RakutenrewardUiToolbarBinding rakutenrewardToolbar) {
    // The component, root and field count go straight to ViewDataBinding before the view fields
    // are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardSettingList = rakutenrewardSettingList;
    this.rakutenrewardToolbar = rakutenrewardToolbar;
  }

  @NonNull
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with a null parent and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies the default component so that behaviour matches the deprecated four-argument
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent are forwarded untouched, so attaching happens inside the library's
    // inflation.
    return ViewDataBinding.<RakutenrewardUiSettingActivityBinding>inflateInternal(inflater, R.layout.settingActivity, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiSettingActivityBinding>inflateInternal(inflater, R.layout.settingActivity, null, false, component);
  }

  public static RakutenrewardUiSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiSettingActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast to this class.
    return (RakutenrewardUiSettingActivityBinding)bind(component, view, R.layout.settingActivity);
  }
}
