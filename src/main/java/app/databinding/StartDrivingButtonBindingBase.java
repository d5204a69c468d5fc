/*
 * Binding for a status row with a title, a divider, a subtitle and an icon inside a
 * ConstraintLayout. Besides the views, it carries eight bindable variables: enabled, expanded and
 * loading flags, a status code and colour, the two wari counts, and an ActionState view model.
 * Each variable is written through its own abstract setter, which the subclass implements. Because
 * every variable has @Bindable, each has a BR id and can be refreshed on its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.action.ActionState;

/**
 * Binding for a status row with a title, a divider, a subtitle and an icon. It has eight bindable
 * variables, all nullable, set through their own setters.
 */
public abstract class StartDrivingButtonBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * This root is a named ConstraintLayout from the layout and is kept apart from the _root handed
   * to super.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Boolean and Integer variables are boxed and may be null. Unboxing one without a null check
   * throws NullPointerException.
   */
  @Bindable
  protected Boolean mEnabled;

  /**
   * The count and limit are separate nullable Integer values. Nothing in this class ties one to
   * the other.
   */
  @Bindable
  protected Integer mWariCount;

  @Bindable
  protected Integer mWariLimit;

  /**
   * The only non-primitive variable. The binding does not own its lifecycle.
   */
  @Bindable
  protected ActionState mViewModel;

  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected Integer mStatusCode;

  @Bindable
  protected Integer mStatusColor;

  @Bindable
  protected Boolean mLoading;

  /**
   * title and subtitle are both AppCompatTextView, so the compiler cannot catch them being passed
   * in the wrong order.
   */
  protected StartDrivingButtonBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, View divider, AppCompatTextView subtitle, AppCompatImageView icon,
      ConstraintLayout root) {
    // The views are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.icon = icon;
    this.root = root;
  }

  /**
   * Every setter accepts null, matching the boxed fields.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setWariCount(@Nullable Integer wariCount);

  public abstract void setWariLimit(@Nullable Integer wariLimit);

  public abstract void setViewModel(@Nullable ActionState viewModel);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setStatusCode(@Nullable Integer statusCode);

  public abstract void setStatusColor(@Nullable Integer statusColor);

  public abstract void setLoading(@Nullable Boolean loading);
}
