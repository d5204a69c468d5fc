/*
 * Holds the title, icon, two buttons and four guidelines of a dialog layout, and provides two
 * inflate entry points. No variable or setter is declared, so concrete bindings only expose views.
 * The constructor copies each view into a public final field in the order given. The two inflate
 * overloads differ only in whether the default binding component is used.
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
 * Driving-end confirmation dialog: title, icon, confirm and cancel buttons between four guidelines.
 * No view model is declared here.
 */
public abstract class PageGuidelineBindingBase extends ViewDataBinding {

  public final Guideline bottomGuideline;
  public final AppCompatTextView cancelButton;
  public final AppCompatTextView confirmButton;
  public final Guideline endGuideline;
  public final AppCompatImageView iconImage;
  public final Guideline startGuideline;
  public final AppCompatTextView titleText;
  public final Guideline topGuideline;

  protected PageGuidelineBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , Guideline bottomGuideline, AppCompatTextView cancelButton, AppCompatTextView confirmButton
      , Guideline endGuideline, AppCompatImageView iconImage
      , Guideline startGuideline, AppCompatTextView titleText
      , Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.endGuideline = endGuideline;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
  }

  public static PageGuidelineBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static PageGuidelineBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
      // When attachToRoot is true the inflated layout is added to root. The returned binding's
      // root is still the inflated layout, not the parent.
      return (PageGuidelineBindingBase) ViewDataBinding.inflateInternal(inflater, 2131558482, root, attachToRoot, component);
  }
}
