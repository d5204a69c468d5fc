/*
 * Base binding for the wash search switch group. It keeps the root LinearLayout and the coating
 * and hand wash switches as public final fields, plus a protected view model that subclasses
 * assign through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.wash.search.WashSearchViewModel;

public abstract class WashSettingBinding extends ViewDataBinding {

  /**
   * Null until a subclass's setViewModel stores one.
   */
  protected WashSearchViewModel mViewModel;
  public final android.widget.LinearLayout rootLayout;
  public final com.google.android.material.switchmaterial.SwitchMaterial coatingSwitch;
  public final com.google.android.material.switchmaterial.SwitchMaterial handWashSwitch;

  protected WashSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout rootLayout, com.google.android.material.switchmaterial.SwitchMaterial coatingSwitch, com.google.android.material.switchmaterial.SwitchMaterial handWashSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.coatingSwitch = coatingSwitch;
    this.handWashSwitch = handWashSwitch;
  }
  public abstract void setViewModel(WashSearchViewModel ViewModel);
}
