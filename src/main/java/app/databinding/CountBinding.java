/*
 * Exposes the four views of a count layout as a ViewDataBinding, together with a bindable nullable
 * Integer. A subclass implements the abstract setCount, and the static inflate overloads create
 * instances from one fixed layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {
  @Bindable
  protected Integer mCount;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView countIcon;

  /**
   * The views arrive already located by the subclass. _localFieldCount is forwarded unchanged to
   * ViewDataBinding.
   */
  protected CountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatImageView countIcon, AppCompatTextView countText,
      Guideline centerGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.countIcon = countIcon;
    this.countText = countText;
    this.centerGuideline = centerGuideline;
  }

  public abstract void setCount(@Nullable Integer count);

  @NonNull
  public static CountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // without a custom component get the same result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding cast to
    // CountBinding. attachToRoot decides whether the new view is added to root, which may be null.
    return ViewDataBinding.<CountBinding>inflateInternal(inflater, 2131558551, root, attachToRoot, component);
  }
}
