/*
 * Holds typed references to the dialog's views so callers reach them without lookups, and creates
 * the binding by inflating a fixed layout. The constructor initialises the base class with the
 * local field count and then only stores the views the subclass passes in. Both inflate overloads
 * end in inflateInternal; the three-argument overload supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the common driving dialog: icon, title, message, two buttons and four guidelines; it
 * declares no variables.
 */
public abstract class GuidelineItemBinding extends ViewDataBinding {
  /**
   * Public final fields, fixed at construction, that point at views inside the inflated tree.
   */
  public final AppCompatImageView commonDrivingDialogIcon;
  public final AppCompatTextView commonDrivingDialogDrivingRightButton;
  public final AppCompatTextView commonDrivingDialogMessage;
  public final AppCompatTextView commonDrivingDialogTitle;
  public final Guideline topGuideline;
  public final Guideline middleGuideline;
  public final Guideline endGuideline;
  public final Guideline bottomGuideline;
  public final AppCompatTextView commonDrivingDialogDrivingLeftButton;

  /**
   * The parameter order differs from the field order. All guidelines share one type and all text
   * views share another, so a subclass that swaps two of them still compiles but wires the wrong
   * view.
   */
  protected GuidelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline topGuideline,
      androidx.appcompat.widget.AppCompatTextView commonDrivingDialogDrivingLeftButton,
      androidx.appcompat.widget.AppCompatTextView commonDrivingDialogDrivingRightButton,
      androidx.constraintlayout.widget.Guideline middleGuideline,
      androidx.appcompat.widget.AppCompatImageView commonDrivingDialogIcon,
      androidx.appcompat.widget.AppCompatTextView commonDrivingDialogMessage,
      androidx.constraintlayout.widget.Guideline bottomGuideline,
      androidx.appcompat.widget.AppCompatTextView commonDrivingDialogTitle,
      androidx.constraintlayout.widget.Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonDrivingDialogIcon = commonDrivingDialogIcon;
    this.commonDrivingDialogDrivingRightButton = commonDrivingDialogDrivingRightButton;
    this.commonDrivingDialogMessage = commonDrivingDialogMessage;
    this.commonDrivingDialogTitle = commonDrivingDialogTitle;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.commonDrivingDialogDrivingLeftButton = commonDrivingDialogDrivingLeftButton;
  }

  public static GuidelineItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so any custom adapters come from whatever default
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GuidelineItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is whatever subclass the inflater produces for this layout id, returned as this
    // base type.
    return ViewDataBinding.<GuidelineItemBinding>inflateInternal(inflater, 2131558481, root, attachToRoot, component);
  }
}
