/*
 * Declares the data-binding class for the R.layout.tabfragmentHome layout, exposing a
 * RewardSDKCustomWebView, a LinearLayout and two FragmentContainerViews. The class is abstract;
 * callers get instances only through the static inflate and bind methods. These pass the layout id
 * to ViewDataBinding, and the data binding library builds the binding. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(), so all paths meet in the same
 * two library calls.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

public abstract class RakutenrewardUiTabfragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final RewardSDKCustomWebView adwebview;

  @NonNull
  public final LinearLayout globaladspace;

  /**
   * Only the container view is exposed; the fragment placed in it is held by the fragment manager,
   * not by this binding.
   */
  @NonNull
  public final FragmentContainerView rakutenrewardCurrentpointFragmentComponent;

  /**
   * Like the field above, this exposes the container and not the fragment it hosts.
   */
  @NonNull
  public final FragmentContainerView rakutenrewardUnclaimFragmentComponent;

  public RakutenrewardUiTabfragmentHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RewardSDKCustomWebView adwebview, LinearLayout globaladspace,
      FragmentContainerView rakutenrewardCurrentpointFragmentComponent,
      FragmentContainerView rakutenrewardUnclaimFragmentComponent) {
    // The component, root and local field count pass to ViewDataBinding unchanged; the four view
    // fields are then fixed for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.adwebview = adwebview;
    this.globaladspace = globaladspace;
    this.rakutenrewardCurrentpointFragmentComponent = rakutenrewardCurrentpointFragmentComponent;
    this.rakutenrewardUnclaimFragmentComponent = rakutenrewardUnclaimFragmentComponent;
  }

  @NonNull
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and forwards to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent and attachToParent are forwarded as given, so whether the root is attached is decided
    // inside the library's inflation.
    return ViewDataBinding.<RakutenrewardUiTabfragmentHomeBinding>inflateInternal(inflater, R.layout.tabfragmentHome, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiTabfragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiTabfragmentHomeBinding>inflateInternal(inflater, R.layout.tabfragmentHome, null, false, component);
  }

  public static RakutenrewardUiTabfragmentHomeBinding bind(@NonNull View view) {
    // Uses the default component, so this and the two-argument bind produce the same kind of
    // binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiTabfragmentHomeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the result is cast to this class.
    return (RakutenrewardUiTabfragmentHomeBinding)bind(component, view, R.layout.tabfragmentHome);
  }
}
