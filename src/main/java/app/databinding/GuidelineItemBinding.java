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
 * Base for a list item with title, subtitle, value, footer, icon and four guidelines; it declares
 * no variables.
 */
public abstract class GuidelineItemBinding extends ViewDataBinding {
  public final AppCompatImageView iconImage;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView valueText;
  public final AppCompatTextView footerText;
  public final Guideline topGuideline;
  public final Guideline middleGuideline;
  public final Guideline endGuideline;
  public final Guideline bottomGuideline;
  public final AppCompatTextView titleText;

  /**
   * Argument order follows the layout order, not the field order; implementations must pass views
   * in this sequence.
   */
  protected GuidelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.Guideline topGuideline,
      androidx.appcompat.widget.AppCompatTextView titleText,
      androidx.appcompat.widget.AppCompatTextView subtitleText,
      androidx.constraintlayout.widget.Guideline middleGuideline,
      androidx.appcompat.widget.AppCompatImageView iconImage,
      androidx.appcompat.widget.AppCompatTextView valueText,
      androidx.constraintlayout.widget.Guideline bottomGuideline,
      androidx.appcompat.widget.AppCompatTextView footerText,
      androidx.constraintlayout.widget.Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.topGuideline = topGuideline;
    this.middleGuideline = middleGuideline;
    this.endGuideline = endGuideline;
    this.bottomGuideline = bottomGuideline;
    this.titleText = titleText;
  }

  public static GuidelineItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GuidelineItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id must be the one this class was generated from, or inflateInternal returns a
    // binding of another type.
    return ViewDataBinding.<GuidelineItemBinding>inflateInternal(inflater, 2131558481, root, attachToRoot, component);
  }
}
