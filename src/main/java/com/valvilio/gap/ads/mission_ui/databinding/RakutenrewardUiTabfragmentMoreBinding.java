/*
 * Declares the binding for the more tab layout, holding final references to a logo ImageView, the
 * LinearLayout around it and a RecyclerView list. The layout has no variables, so the class offers
 * only static bind and inflate overloads and a constructor that stores the three views. Overloads
 * without a component take DataBindingUtil's default one and forward it. The component-taking
 * overloads cast the result of bind or inflateInternal to this type.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public abstract class RakutenrewardUiTabfragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView rakutenrewardLogo;

  @NonNull
  public final LinearLayout rakutenrewardLogoLayout;

  @NonNull
  public final RecyclerView rakutenrewardMorelist;

  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  @Deprecated
  public static RakutenrewardUiTabfragmentMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked nullable: callers of this overload must be ready for a null binding.
    return (RakutenrewardUiTabfragmentMoreBinding)bind(component, view, R.layout.rakutenreward_ui_tabfragment_more);
  }

  @NonNull
  public static RakutenrewardUiTabfragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RakutenrewardUiTabfragmentMoreBinding)inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_more, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root carries no layout params from a container.
    return (RakutenrewardUiTabfragmentMoreBinding)inflateInternal(inflater, R.layout.rakutenreward_ui_tabfragment_more, null, false, component);
  }

  public RakutenrewardUiTabfragmentMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView rakutenrewardLogo, LinearLayout rakutenrewardLogoLayout,
      RecyclerView rakutenrewardMorelist) {
    // _localFieldCount goes straight to the superclass; the three views are then stored in the
    // order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardLogo = rakutenrewardLogo;
    this.rakutenrewardLogoLayout = rakutenrewardLogoLayout;
    this.rakutenrewardMorelist = rakutenrewardMorelist;
  }
}
