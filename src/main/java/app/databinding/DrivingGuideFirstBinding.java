/*
 * Holds typed references to the views of layout driving_guide_01 and creates or attaches the
 * binding for that layout. Every inflate overload and both bind methods end in ViewDataBinding
 * helpers that are given the id driving_guide_01. Those helpers return the generated concrete
 * subclass, which calls the protected constructor with the views it found in the inflated tree.
 * Overloads without a component argument pass DataBindingUtil's default component, so a caller
 * passes one only to override it. Every view field is final and set once in the constructor, so
 * the references stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Base of the binding of layout driving_guide_01: its views, variables and inflaters. */
public abstract class DrivingGuideFirstBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so callers read views directly but cannot swap them. Each one
   * holds the view of its declared type that the subclass passed in. Go by the declared type, not
   * the field name: several fields named like buttons or text views are Guidelines.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView accelBottomAreaView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelNextButton;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelMenuButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView accelSkipButton;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelBackGuideline;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView accelStatusTextView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelInputTextView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelNextGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelStartGuidanceTextView;

  /**
   * This field is typed as plain View rather than as a widget subclass, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final android.view.View accelShareImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView accelFrontImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView accelExplanationLineGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelStandardGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelGuidanceGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelBenefitTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView accelBackImageView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelGuidanceImageView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView accelInputGuideline;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelEndGuidanceTextView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelGuidanceTextView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView accelExplanationTextView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelGuidanceTitleTextView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelEndGuidanceImageView;

  /**
   * This is another plain View field, so a cast is needed to reach anything beyond View methods.
   */
  @NonNull
  public final android.view.View accelPaddingView;

  /**
   * guideline12 and guideline14 are ConstraintLayout Guidelines like the other Guideline fields.
   * Guidelines are invisible helpers, so these references serve layout positions rather than
   * drawing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline12;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelMenuView;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline14;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline accelImageView;

  /**
   * Only the generated subclass calls this, passing the mapped views in exactly this parameter
   * order. _localFieldCount tells ViewDataBinding how many observable fields to track. Many
   * parameters share a type, so swapping two of them would still compile but would attach
   * references to the wrong views.
   */
  protected DrivingGuideFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView accelBottomAreaView,
      androidx.constraintlayout.widget.Guideline accelNextButton,
      androidx.constraintlayout.widget.Guideline accelMenuButton,
      androidx.appcompat.widget.AppCompatImageView accelSkipButton,
      androidx.constraintlayout.widget.Guideline accelBackGuideline,
      androidx.appcompat.widget.AppCompatTextView accelStatusTextView,
      androidx.constraintlayout.widget.Guideline accelInputTextView,
      androidx.constraintlayout.widget.Guideline accelNextGuideline,
      androidx.constraintlayout.widget.Guideline accelGuideline,
      androidx.constraintlayout.widget.Guideline accelStartGuidanceTextView,
      android.view.View accelShareImageView,
      androidx.appcompat.widget.AppCompatTextView accelFrontImageView,
      androidx.appcompat.widget.AppCompatTextView accelExplanationLineGuideline,
      androidx.constraintlayout.widget.Guideline accelStandardGuideline,
      androidx.constraintlayout.widget.Guideline accelGuidanceGuideline,
      androidx.constraintlayout.widget.Guideline accelBenefitTextView,
      androidx.appcompat.widget.AppCompatImageView accelBackImageView,
      androidx.constraintlayout.widget.Guideline accelGuidanceImageView,
      androidx.appcompat.widget.AppCompatImageView accelInputGuideline,
      androidx.constraintlayout.widget.Guideline accelEndGuidanceTextView,
      androidx.constraintlayout.widget.Guideline accelGuidanceTextView,
      androidx.appcompat.widget.AppCompatTextView accelExplanationTextView,
      androidx.constraintlayout.widget.Guideline accelGuidanceTitleTextView,
      androidx.constraintlayout.widget.Guideline accelEndGuidanceImageView,
      android.view.View accelPaddingView,
      androidx.constraintlayout.widget.Guideline guideline12,
      androidx.constraintlayout.widget.Guideline accelMenuView,
      androidx.constraintlayout.widget.Guideline guideline14,
      androidx.constraintlayout.widget.Guideline accelImageView) {
    // Java requires the super call first. It registers the root and the component with the base
    // binding before the view fields are filled.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored exactly as passed, with no check, so the @NonNull annotations only
    // document what the subclass is expected to supply.
    this.accelBottomAreaView = accelBottomAreaView;
    this.accelNextButton = accelNextButton;
    this.accelMenuButton = accelMenuButton;
    this.accelSkipButton = accelSkipButton;
    this.accelBackGuideline = accelBackGuideline;
    this.accelStatusTextView = accelStatusTextView;
    this.accelInputTextView = accelInputTextView;
    this.accelNextGuideline = accelNextGuideline;
    this.accelGuideline = accelGuideline;
    this.accelStartGuidanceTextView = accelStartGuidanceTextView;
    this.accelShareImageView = accelShareImageView;
    this.accelFrontImageView = accelFrontImageView;
    this.accelExplanationLineGuideline = accelExplanationLineGuideline;
    this.accelStandardGuideline = accelStandardGuideline;
    this.accelGuidanceGuideline = accelGuidanceGuideline;
    this.accelBenefitTextView = accelBenefitTextView;
    this.accelBackImageView = accelBackImageView;
    this.accelGuidanceImageView = accelGuidanceImageView;
    this.accelInputGuideline = accelInputGuideline;
    this.accelEndGuidanceTextView = accelEndGuidanceTextView;
    this.accelGuidanceTextView = accelGuidanceTextView;
    this.accelExplanationTextView = accelExplanationTextView;
    this.accelGuidanceTitleTextView = accelGuidanceTitleTextView;
    this.accelEndGuidanceImageView = accelEndGuidanceImageView;
    this.accelPaddingView = accelPaddingView;
    this.guideline12 = guideline12;
    this.accelMenuView = accelMenuView;
    this.guideline14 = guideline14;
    this.accelImageView = accelImageView;
  }

  /**
   * Uses the default component. The standard LayoutInflater rule applies: attachToRoot true adds
   * the new tree to root, while false only takes layout parameters from root.
   */
  @NonNull
  public static DrivingGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflateInternal calls use the same layout id. A change of layout here must also be made
   * in the overload that takes no root.
   */
  @NonNull
  public static DrivingGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DrivingGuideFirstBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.driving_guide_01, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent (root null, attachToRoot false), so the returned root view gets no
   * layout parameters from a parent until the caller adds it somewhere.
   */
  @NonNull
  public static DrivingGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrivingGuideFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DrivingGuideFirstBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.driving_guide_01, null, false, component);
  }

  /**
   * Attaches a binding, with the default component, to a view that was already inflated from
   * driving_guide_01.
   */
  public static DrivingGuideFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DrivingGuideFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so this relies on view being the root of a driving_guide_01
    // tree.
    return (DrivingGuideFirstBinding) bind(component, view, jp.co.valvilio.carlifeapp.R.layout.driving_guide_01);
  }
}
