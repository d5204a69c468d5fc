/*
 * Declares the view fields and inflation entry points of the background-location settings layout,
 * and leaves view-model wiring to a subclass. The constructor receives every view the subclass has
 * already found and stores each one in a public final field, so callers reach the views directly
 * without lookups. Both inflate overloads go through ViewDataBinding.inflateInternal with one
 * fixed layout id. The shorter overload uses the default binding component from DataBindingUtil.
 * The view model sits in a protected field that only a subclass's setViewModel assigns and that
 * getViewModel reads back.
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

import jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingViewModel;

public abstract class BackgroundLocationBindingBase extends ViewDataBinding {

  /**
   * Null until a subclass's setViewModel stores a value; getViewModel returns the field as it is.
   */
  protected BackgroundLocationSettingViewModel mViewModel;
  public final AppCompatTextView actionText;
  public final Guideline bottomGuideline;
  public final Guideline endGuideline;
  public final Guideline footerTopGuideline;
  public final AppCompatTextView footerText;
  public final AppCompatImageView iconImage;
  public final Guideline startGuideline;
  public final AppCompatTextView statusText;
  public final AppCompatTextView subtitleText;
  public final Guideline textEndGuideline;
  public final Guideline textStartGuideline;
  public final AppCompatTextView titleText;
  public final Guideline topGuideline;

  protected BackgroundLocationBindingBase(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatTextView actionText, Guideline bottomGuideline
      , Guideline endGuideline, Guideline footerTopGuideline
      , AppCompatTextView footerText, AppCompatImageView iconImage
      , Guideline startGuideline, AppCompatTextView statusText
      , AppCompatTextView subtitleText, Guideline textEndGuideline
      , Guideline textStartGuideline, AppCompatTextView titleText
      , Guideline topGuideline) {
    // Passes on the number of observable fields the subclass watches; the base class sets up that
    // many listener slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.bottomGuideline = bottomGuideline;
    this.endGuideline = endGuideline;
    this.footerTopGuideline = footerTopGuideline;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.textEndGuideline = textEndGuideline;
    this.textStartGuideline = textStartGuideline;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
  }

  public static BackgroundLocationBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
      // Passes the default component on, so binding adapters registered through
      // DataBindingUtil.setDefaultComponent apply to this layout.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static BackgroundLocationBindingBase inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
      // The cast depends on the layout id producing a binding of this type, because
      // inflateInternal itself returns a plain ViewDataBinding.
      return (BackgroundLocationBindingBase) ViewDataBinding.inflateInternal(inflater, 2131558530, root, attachToRoot, component);
  }

  public abstract void setViewModel(BackgroundLocationSettingViewModel ViewModel);

  public BackgroundLocationSettingViewModel getViewModel() {
    return mViewModel;
  }
}
