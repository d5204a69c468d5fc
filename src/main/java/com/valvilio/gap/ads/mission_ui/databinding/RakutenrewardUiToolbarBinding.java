/*
 * Declares the data-binding holder for the toolbar layout: a close ImageButton, a header title
 * TextView and two bindable variables, the left icon and the title text. The setters are abstract,
 * so values reach the views only through a subclass's implementation, while the getters here just
 * read back the m-prefixed fields. Every inflate and bind overload resolves to the ViewDataBinding
 * internals with the same layout resource. The forms without a component argument pass
 * DataBindingUtil's default component.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


public abstract class RakutenrewardUiToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton rakutenrewardPortalclose;

  @NonNull
  public final TextView rakutenrewardportalHeaderTitle;

  /**
   * Backing field for the bindable left icon, returned as is by getToolbarLeftIcon and null until
   * assigned.
   */
  @Bindable
  public Drawable mToolbarLeftIcon;

  @Bindable
  public String mToolbarText;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the two views become final fields and
   * cannot be swapped after construction.
   */
  public RakutenrewardUiToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton rakutenrewardPortalclose, TextView rakutenrewardportalHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rakutenrewardPortalclose = rakutenrewardPortalclose;
    this.rakutenrewardportalHeaderTitle = rakutenrewardportalHeaderTitle;
  }

  public abstract void setToolbarLeftIcon(@Nullable Drawable toolbarLeftIcon);

  @Nullable
  public Drawable getToolbarLeftIcon() {
    return mToolbarLeftIcon;
  }

  public abstract void setToolbarText(@Nullable String toolbarText);

  @Nullable
  public String getToolbarText() {
    return mToolbarText;
  }

  @NonNull
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must place the returned binding's root view into
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiToolbarBinding>inflateInternal(inflater, R.layout.rakutenrewardUiToolbar, null, false, component);
  }

  @NonNull
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RakutenrewardUiToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RakutenrewardUiToolbarBinding>inflateInternal(inflater, R.layout.rakutenrewardUiToolbar, root, attachToRoot, component);
  }

  public static RakutenrewardUiToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RakutenrewardUiToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited static ViewDataBinding.bind with this layout's ID and casts the
    // result, so view must have been inflated from this same layout.
    return (RakutenrewardUiToolbarBinding)bind(component, view, R.layout.rakutenrewardUiToolbar);
  }
}
