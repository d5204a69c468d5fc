/*
 * Abstract binding for a tutorial layout that holds its sixteen views as public final fields, plus
 * a viewModel variable for a subclass to bind. The two static inflate methods build the binding
 * from a fixed layout resource. The shorter one supplies DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel;

public abstract class TutorialPushSettingLayoutBinding extends ViewDataBinding {
  /**
   * These views have no nullability annotations, but the constructor assigns each one once and
   * they never change.
   */
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView actionTextFirst;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final AppCompatTextView stepTextOne;

  public final AppCompatTextView stepTextTwo;

  public final AppCompatImageView iconOne;

  public final AppCompatTextView actionTextSecond;

  public final AppCompatTextView stepTextThree;

  public final Guideline middleGuideline;

  public final AppCompatImageView iconTwo;

  public final AppCompatTextView textFour;

  public final AppCompatImageView iconThree;

  public final AppCompatTextView textFive;

  public final AppCompatImageView iconFour;

  public final AppCompatTextView textSix;

  /**
   * This starts as null and is protected so a subclass's setter, bindings and click callbacks can
   * read it.
   */
  protected TutorialPushSettingViewModel viewModel;

  /**
   * Every view is assigned by position. The argument order a subclass passes from its bindings
   * array must therefore match this parameter order exactly.
   */
  protected TutorialPushSettingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView actionTextFirst,
      Guideline startGuideline, Guideline endGuideline, AppCompatTextView stepTextOne,
      AppCompatTextView stepTextTwo, AppCompatImageView iconOne,
      AppCompatTextView actionTextSecond, AppCompatTextView stepTextThree,
      Guideline middleGuideline, AppCompatImageView iconTwo, AppCompatTextView textFour,
      AppCompatImageView iconThree, AppCompatTextView textFive, AppCompatImageView iconFour,
      AppCompatTextView textSix) {
    // _localFieldCount is passed to ViewDataBinding as the number of observer slots the subclass
    // uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionTextFirst = actionTextFirst;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.stepTextOne = stepTextOne;
    this.stepTextTwo = stepTextTwo;
    this.iconOne = iconOne;
    this.actionTextSecond = actionTextSecond;
    this.stepTextThree = stepTextThree;
    this.middleGuideline = middleGuideline;
    this.iconTwo = iconTwo;
    this.textFour = textFour;
    this.iconThree = iconThree;
    this.textFive = textFive;
    this.iconFour = iconFour;
    this.textSix = textSix;
  }

  public abstract void setViewModel(@Nullable TutorialPushSettingViewModel viewModel);

  @NonNull
  public static TutorialPushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is used when the caller has none to supply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TutorialPushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root is allowed, and LayoutInflater then ignores attachToRoot. With a non-null root
    // and attachToRoot false, the root only supplies layout parameters.
    return ViewDataBinding.<TutorialPushSettingLayoutBinding>inflateInternal(inflater, 2131558537, root, attachToRoot, component);
  }
}
