/*
 * Declares the abstract binding base for one layout: public final references to its views, set
 * once by the constructor, and static inflate methods that build the concrete binding. It declares
 * no variables or dirty-bit state; executeBindings and the other abstract ViewDataBinding methods
 * are left to the subclass that inflation returns. The two inflate overloads differ only in the
 * component they pass: the shorter one supplies DataBindingUtil.getDefaultComponent().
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

public abstract class FragmentDriveLogListContentsBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageFirst;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageSecond;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageThird;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageFourth;

  /**
   * The layout's ConstraintLayout views are exposed here so callers can reach them directly.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  /**
   * The scroll container is exposed as a NestedScrollView.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollContent;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineTop;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textHeader;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineCenter;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineMiddle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textSubtitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutFooter;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textFooter;

  /**
   * Plain View fields carry no more specific widget type.
   */
  @NonNull
  public final android.view.View viewDivider;

  @NonNull
  public final android.view.View viewSpacer;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageBadge;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textBadge;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageAction;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textAction;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineLeft;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineRight;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineTopInner;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBottomInner;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageLeft;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageRight;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageCenter;

  @NonNull
  public final android.view.View viewOverlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageExtraA;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imageExtraB;

  /**
   * The subclass passes views it has already looked up, in this parameter order. _localFieldCount
   * tells the superclass how many observed fields the subclass will track.
   */
  protected FragmentDriveLogListContentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView imageFirst, AppCompatImageView imageSecond,
      AppCompatImageView imageThird, AppCompatImageView imageFourth, ConstraintLayout layoutRoot,
      NestedScrollView scrollContent, Guideline guidelineTop, Guideline guidelineBottom,
      AppCompatTextView textHeader, Guideline guidelineStart, Guideline guidelineEnd,
      Guideline guidelineCenter, Guideline guidelineMiddle, AppCompatTextView textTitle,
      AppCompatTextView textSubtitle, AppCompatImageView imageStatus, ConstraintLayout layoutFooter,
      AppCompatTextView textFooter, View viewDivider, View viewSpacer, AppCompatImageView imageBadge,
      AppCompatTextView textBadge, AppCompatImageView imageAction, AppCompatTextView textAction,
      Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTopInner,
      Guideline guidelineBottomInner, AppCompatImageView imageLeft, AppCompatImageView imageRight,
      AppCompatImageView imageCenter, View viewOverlay, AppCompatImageView imageExtraA,
      AppCompatImageView imageExtraB) {
    // The superclass is set up first. After that, the constructor only copies the parameters into
    // the final fields, with no checks for null.
    super((Object) _bindingComponent, (View) _root, (int) _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.layoutRoot = layoutRoot;
    this.scrollContent = scrollContent;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.textHeader = textHeader;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineCenter = guidelineCenter;
    this.guidelineMiddle = guidelineMiddle;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.imageStatus = imageStatus;
    this.layoutFooter = layoutFooter;
    this.textFooter = textFooter;
    this.viewDivider = viewDivider;
    this.viewSpacer = viewSpacer;
    this.imageBadge = imageBadge;
    this.textBadge = textBadge;
    this.imageAction = imageAction;
    this.textAction = textAction;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTopInner = guidelineTopInner;
    this.guidelineBottomInner = guidelineBottomInner;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageCenter = imageCenter;
    this.viewOverlay = viewOverlay;
    this.imageExtraA = imageExtraA;
    this.imageExtraB = imageExtraB;
  }

  /**
   * Equivalent to the four-argument form with the default DataBindingComponent. When attachToRoot
   * is true, root must be given to attach to.
   */
  @NonNull
  public static FragmentDriveLogListContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDriveLogListContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the raw resource id shown and returns the
    // ViewDataBinding for it. The cast relies on that binding being a subclass of this type.
    return (FragmentDriveLogListContentsBinding) ViewDataBinding.inflateInternal(inflater, 2131558746, root, attachToRoot, component);
  }
}
