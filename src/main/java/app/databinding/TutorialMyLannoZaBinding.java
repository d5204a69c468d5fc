/*
 * Declares the views and view-model slot of a tutorial page with four guidelines, a title,
 * subtitle, image, label and arrow, and provides static inflation helpers. inflate passes the
 * default binding component to inflateWithComponent. inflateWithComponent hands the fixed layout
 * resource to the base class, which inflates it and returns the matching binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel;

public abstract class TutorialMyLannoZaBinding extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView title;

  public final Guideline topGuideline;

  public final Guideline bottomGuideline;

  public final AppCompatTextView subtitle;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  public final AppCompatImageView image;

  public final AppCompatTextView label;

  public final AppCompatImageView arrow;

  /**
   * Held for subclasses; no getter exposes it.
   */
  protected TutorialMyLannoZaViewModel viewModel;

  protected TutorialMyLannoZaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView title, Guideline topGuideline,
      Guideline bottomGuideline, AppCompatTextView subtitle, Guideline startGuideline,
      Guideline endGuideline, AppCompatImageView image, AppCompatTextView label,
      AppCompatImageView arrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.subtitle = subtitle;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.image = image;
    this.label = label;
    this.arrow = arrow;
  }

  public abstract void setViewModel(TutorialMyLannoZaViewModel viewModel);

  public static TutorialMyLannoZaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Behaves like inflateWithComponent, using whatever default component DataBindingUtil
    // currently holds.
    return TutorialMyLannoZaBinding.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static TutorialMyLannoZaBinding inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The result is cast to this type, so the layout resource must produce a binding of this
    // class. With attachToParent true, the root is added to parent during inflation.
    return ViewDataBinding.<TutorialMyLannoZaBinding>inflateInternal(inflater, 2131558536, parent, attachToParent, component);
  }
}
