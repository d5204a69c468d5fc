/*
 * Declares the typed handle for a banner layout. It holds six views set once in the constructor
 * and four bindable values: badge count, start and end percentages, and an expanded flag, which
 * change only through the abstract setters. The static inflate methods build the layout and return
 * it as this type. The overload without a component uses the default binding component from
 * DataBindingUtil.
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

public abstract class ShopBannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  protected Integer badgeCount;

  @Bindable
  protected Integer endPercent;

  @Bindable
  protected Boolean expanded;

  @Bindable
  protected Integer startPercent;

  /**
   * Parameter order differs from field order: a subclass must pass the two images and the title
   * first, then the banner layout and both guides.
   */
  protected ShopBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftImage, AppCompatImageView rightImage,
      AppCompatTextView titleText, ConstraintLayout bannerLayout, Guideline startGuide,
      Guideline endGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.endGuide = endGuide;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.startGuide = startGuide;
    this.titleText = titleText;
  }

  public abstract void setEndPercent(@Nullable Integer endPercent);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setStartPercent(@Nullable Integer startPercent);

  public abstract void setBadgeCount(@Nullable Integer badgeCount);

  @NonNull
  public static ShopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates a fixed layout resource and returns the binding for its root. When
    // attachToRoot is false, root only supplies layout params and the new view is not added to it.
    return ViewDataBinding.<ShopBannerBinding>inflateInternal(inflater, 2131558479, root, attachToRoot, component);
  }
}
