/*
 * Declares the abstract data-binding class for the error layout. It exposes the error icon view
 * and a bindable error string, and leaves setErrorText for a subclass to implement. Each inflate
 * overload goes through ViewDataBinding.inflateInternal with R.layout.errorLayout, and each bind
 * overload goes through ViewDataBinding.bind with the same id. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent().
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class RakutenrewardUiErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rakutenrewardErrorIcon;

  /**
   * getErrorText returns this value unchanged, so it is null until setErrorText has run.
   */
  @Bindable
  public String mErrorText;

  /**
   * Only the icon is stored here. Any other views in the layout are left for the subclass to hold.
   */
  public RakutenrewardUiErrorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rakutenrewardErrorIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardErrorIcon = rakutenrewardErrorIcon;
  }

  public abstract void setErrorText(@Nullable String errorText);

  @Nullable
  public String getErrorText() {
    return mErrorText;
  }

  @NonNull
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the deprecated two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the new view to root, so root must then be non-null.
    return ViewDataBinding.<RakutenrewardUiErrorLayoutBinding>inflateInternal(inflater, R.layout.errorLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiErrorLayoutBinding>inflateInternal(inflater, R.layout.errorLayout, null, false, component);
  }

  public static RakutenrewardUiErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiErrorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast needs view to be the root of a view inflated from R.layout.errorLayout.
    return (RakutenrewardUiErrorLayoutBinding)bind(component, view, R.layout.errorLayout);
  }
}
