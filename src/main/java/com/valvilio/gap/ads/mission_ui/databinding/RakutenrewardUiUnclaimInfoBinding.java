/*
 * Declares the data-binding holder for the unclaimed info layout, which nests two included
 * layouts: one for an error message and one for an info message, each exposed as its own binding
 * object. No bindable variables are declared here, so the class only carries those two child
 * bindings. Every inflate and bind overload routes to ViewDataBinding with the same layout
 * resource, and the forms without a component argument supply DataBindingUtil's default component.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class RakutenrewardUiUnclaimInfoBinding extends ViewDataBinding {
  /**
   * Binding of the included error layout; callers reach the error views through this object rather
   * than through this class's root.
   */
  @NonNull
  public final RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage;

  /**
   * Binding of the included info layout, set once in the constructor like the error binding.
   */
  @NonNull
  public final RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged; both child bindings are stored as
   * final fields.
   */
  public RakutenrewardUiUnclaimInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RakutenrewardUiErrorLayoutBinding rakutenrewardErrorMessage,
      RakutenrewardUiInfoLayoutBinding rakutenrewardInfoMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardErrorMessage = rakutenrewardErrorMessage;
    this.rakutenrewardInfoMessage = rakutenrewardInfoMessage;
  }

  @NonNull
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attach false mean the returned root is detached and must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<RakutenrewardUiUnclaimInfoBinding>inflateInternal(inflater, R.layout.rakutenrewardUiUnclaimInfo, null, false, component);
  }

  @NonNull
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiUnclaimInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiUnclaimInfoBinding>inflateInternal(inflater, R.layout.rakutenrewardUiUnclaimInfo, root, attachToRoot, component);
  }

  public static RakutenrewardUiUnclaimInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiUnclaimInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Relies on the inherited static ViewDataBinding.bind resolving a binding for this layout's
    // ID; the cast fails if view came from a different layout.
    return (RakutenrewardUiUnclaimInfoBinding)bind(component, view, R.layout.rakutenrewardUiUnclaimInfo);
  }
}
