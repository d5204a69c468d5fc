/*
 * Declares the abstract data-binding class for the info layout. It exposes the info icon view and
 * a bindable info string, and leaves setInfoText abstract for a subclass. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.infoLayout, and each bind overload reaches
 * ViewDataBinding.bind with that id. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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


public abstract class RakutenrewardUiInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rakutenrewardInfoIcon;

  /**
   * getInfoText returns this as stored, which is null until setInfoText runs.
   */
  @Bindable
  public String mInfoText;

  /**
   * Only the icon is kept here. Any other views in the layout stay with the subclass.
   */
  public RakutenrewardUiInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rakutenrewardInfoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardInfoIcon = rakutenrewardInfoIcon;
  }

  public abstract void setInfoText(@Nullable String infoText);

  @Nullable
  public String getInfoText() {
    return mInfoText;
  }

  @NonNull
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the deprecated two-argument
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root, so root must then be non-null.
    return ViewDataBinding.<RakutenrewardUiInfoLayoutBinding>inflateInternal(inflater, R.layout.infoLayout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiInfoLayoutBinding>inflateInternal(inflater, R.layout.infoLayout, null, false, component);
  }

  public static RakutenrewardUiInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast needs view to be the root of a view inflated from R.layout.infoLayout.
    return (RakutenrewardUiInfoLayoutBinding)bind(component, view, R.layout.infoLayout);
  }
}
