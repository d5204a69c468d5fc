/*
 * Exposes the views of a scrolling layout as a ViewDataBinding with no bindable variables. The
 * views are a NestedScrollView, a ConstraintLayout, images, text, dividers and guidelines. A
 * subclass supplies the located views through the protected constructor, and the static inflate
 * overloads produce an instance from one fixed layout resource.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatImageView contentImage;

  @NonNull
  public final View divider;

  /**
   * Six Guideline fields are kept alongside the visible views: end, left, start, title, top and
   * right.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView leadingImage;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline titleGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final AppCompatImageView trailingImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final View bottomDivider;

  /**
   * The parameter order differs from the field order. ScrollLayoutBindingImpl depends on this
   * exact order when it casts bindings array slots, so any reordering here must be matched there.
   */
  protected ScrollLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView badgeImage, Guideline endGuideline, AppCompatImageView contentImage,
      ConstraintLayout rootLayout, NestedScrollView scrollView, View divider,
      AppCompatImageView leadingImage, AppCompatTextView captionText, Guideline leftGuideline,
      AppCompatImageView trailingImage, AppCompatTextView titleText, Guideline startGuideline,
      Guideline titleGuideline, AppCompatTextView subtitleText, AppCompatTextView descriptionText,
      View bottomDivider, Guideline topGuideline, Guideline rightGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.contentImage = contentImage;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.leadingImage = leadingImage;
    this.leftGuideline = leftGuideline;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.startGuideline = startGuideline;
    this.titleGuideline = titleGuideline;
    this.topGuideline = topGuideline;
    this.trailingImage = trailingImage;
    this.titleText = titleText;
    this.rightGuideline = rightGuideline;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so this overload behaves like the four-argument
    // one called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource, attaches it to root only when
    // attachToRoot is true, and returns the binding cast to ScrollLayoutBinding.
    return ViewDataBinding.<ScrollLayoutBinding>inflateInternal(inflater, 2131558747, root, attachToRoot, component);
  }
}
