/*
 * Holds a row LinearLayout and a SwitchMaterial for each of fifteen options, plus a container
 * LinearLayout and the RestaurantSearchFilter bound to the layout. The constructor only stores
 * views the runtime has already found. setViewModel is left to a subclass, so any code that moves
 * the filter's state into the switches lives there, not here. Rows and switches pair by name
 * prefix and are listed in the same order, so adding an option means adding a field to both groups
 * and a parameter in the matching position.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import app.syberia.filter.RestaurantSearchFilter;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base of the restaurant brand filter: one row and switch per brand.
 */
public abstract class OptionRowTertiary extends ViewDataBinding {

  public final LinearLayout container;
  /**
   * Each field ending in Row pairs with the Switch field that has the same prefix. The fifteen
   * rows are declared in alphabetical order of that prefix.
   */
  public final LinearLayout bigboyRow;
  public final LinearLayout cocosRow;
  public final LinearLayout gyuuanRow;
  public final LinearLayout hamazushiRow;
  public final LinearLayout hanayayoheiRow;
  public final LinearLayout jollyoxRow;
  public final LinearLayout jollypastaRow;
  public final LinearLayout jukuseiyakiRow;
  public final LinearLayout kubeiyaRow;
  public final LinearLayout kuraburyouriRow;
  public final LinearLayout moribacoffeeRow;
  public final LinearLayout sukiyaRow;
  public final LinearLayout takarajimaRow;
  public final LinearLayout vikitoriaRow;
  public final LinearLayout washokuyoiRow;
  /**
   * Switches follow the same alphabetical order as the rows, so the n-th row and the n-th switch
   * belong to the same option.
   */
  public final SwitchMaterial bigboySwitch;
  public final SwitchMaterial cocosSwitch;
  public final SwitchMaterial gyuuanSwitch;
  public final SwitchMaterial hamazushiSwitch;
  public final SwitchMaterial hanayayoheiSwitch;
  public final SwitchMaterial jollyoxSwitch;
  public final SwitchMaterial jollypastaSwitch;
  public final SwitchMaterial jukuseiyakiSwitch;
  public final SwitchMaterial kubeiyaSwitch;
  public final SwitchMaterial kuraburyouriSwitch;
  public final SwitchMaterial moribacoffeeSwitch;
  public final SwitchMaterial sukiyaSwitch;
  public final SwitchMaterial takarajimaSwitch;
  public final SwitchMaterial vikitoriaSwitch;
  public final SwitchMaterial washokuyoiSwitch;
  /**
   * Only the abstract setViewModel is declared for it and there is no getter, so callers that need
   * the filter keep their own reference.
   */
  protected RestaurantSearchFilter mViewModel;

  /**
   * The arguments are positional. All rows share one type and all switches share another, so
   * swapping two parameters without changing the caller still compiles and quietly pairs the wrong
   * views with the wrong fields.
   */
  protected OptionRowTertiary(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, LinearLayout bigboyRow, LinearLayout cocosRow, LinearLayout gyuuanRow, LinearLayout hamazushiRow, LinearLayout hanayayoheiRow, LinearLayout jollyoxRow, LinearLayout jollypastaRow, LinearLayout jukuseiyakiRow, LinearLayout kubeiyaRow, LinearLayout kuraburyouriRow, LinearLayout moribacoffeeRow, LinearLayout sukiyaRow, LinearLayout takarajimaRow, LinearLayout vikitoriaRow, LinearLayout washokuyoiRow, SwitchMaterial bigboySwitch, SwitchMaterial cocosSwitch, SwitchMaterial gyuuanSwitch, SwitchMaterial hamazushiSwitch, SwitchMaterial hanayayoheiSwitch, SwitchMaterial jollyoxSwitch, SwitchMaterial jollypastaSwitch, SwitchMaterial jukuseiyakiSwitch, SwitchMaterial kubeiyaSwitch, SwitchMaterial kuraburyouriSwitch, SwitchMaterial moribacoffeeSwitch, SwitchMaterial sukiyaSwitch, SwitchMaterial takarajimaSwitch, SwitchMaterial vikitoriaSwitch, SwitchMaterial washokuyoiSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.bigboyRow = bigboyRow;
    this.cocosRow = cocosRow;
    this.gyuuanRow = gyuuanRow;
    this.hamazushiRow = hamazushiRow;
    this.hanayayoheiRow = hanayayoheiRow;
    this.jollyoxRow = jollyoxRow;
    this.jollypastaRow = jollypastaRow;
    this.jukuseiyakiRow = jukuseiyakiRow;
    this.kubeiyaRow = kubeiyaRow;
    this.kuraburyouriRow = kuraburyouriRow;
    this.moribacoffeeRow = moribacoffeeRow;
    this.sukiyaRow = sukiyaRow;
    this.takarajimaRow = takarajimaRow;
    this.vikitoriaRow = vikitoriaRow;
    this.washokuyoiRow = washokuyoiRow;
    this.bigboySwitch = bigboySwitch;
    this.cocosSwitch = cocosSwitch;
    this.gyuuanSwitch = gyuuanSwitch;
    this.hamazushiSwitch = hamazushiSwitch;
    this.hanayayoheiSwitch = hanayayoheiSwitch;
    this.jollyoxSwitch = jollyoxSwitch;
    this.jollypastaSwitch = jollypastaSwitch;
    this.jukuseiyakiSwitch = jukuseiyakiSwitch;
    this.kubeiyaSwitch = kubeiyaSwitch;
    this.kuraburyouriSwitch = kuraburyouriSwitch;
    this.moribacoffeeSwitch = moribacoffeeSwitch;
    this.sukiyaSwitch = sukiyaSwitch;
    this.takarajimaSwitch = takarajimaSwitch;
    this.vikitoriaSwitch = vikitoriaSwitch;
    this.washokuyoiSwitch = washokuyoiSwitch;
  }

  /**
   * Abstract, so the work of storing the filter and scheduling a rebind falls to the implementing
   * class. The parameter keeps its capitalised name ViewModel.
   */
  public abstract void setViewModel(RestaurantSearchFilter ViewModel);
}
