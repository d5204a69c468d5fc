/*
 * Holds thirteen service switches for a refine-search group, thirteen text labels and the
 * RefineSearchViewModel the layout is bound to. Views arrive positionally through the constructor.
 * The model arrives only through the abstract setViewModel, so the logic that reflects it in the
 * switches belongs to a subclass. There is no getter and no factory, so callers keep the model
 * themselves and obtain instances through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import app.form.RefineSearchViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base of the inspection service refine group: a switch and label per service.
 */
public abstract class RefineSearchServiceBindingBase extends ViewDataBinding {

  public final LinearLayout rootLayout;
  /**
   * The labels are numbered 14 to 26 but are declared out of numeric order, and nothing in their
   * names ties a label to a particular switch.
   */
  public final AppCompatTextView label21;
  public final AppCompatTextView label14;
  public final AppCompatTextView label26;
  public final AppCompatTextView label23;
  public final AppCompatTextView label16;
  public final AppCompatTextView label24;
  public final AppCompatTextView label25;
  public final AppCompatTextView label22;
  public final AppCompatTextView label18;
  public final AppCompatTextView label17;
  public final AppCompatTextView label20;
  /**
   * label19 is a plain TextView while every other label is an AppCompatTextView, so code that
   * handles all labels as AppCompatTextView has to treat this one apart.
   */
  public final TextView label19;
  public final AppCompatTextView label15;
  /**
   * Switches are declared in alphabetical order of their suffix, independent of the label order
   * above.
   */
  public final SwitchMaterial switchCar;
  public final SwitchMaterial switchComputer;
  public final SwitchMaterial switchCredit;
  public final SwitchMaterial switchDay;
  public final SwitchMaterial switchEarly;
  public final SwitchMaterial switchFirstClass;
  public final SwitchMaterial switchHybrid;
  public final SwitchMaterial switchImport;
  public final SwitchMaterial switchMaintenance;
  public final SwitchMaterial switchMinute;
  public final SwitchMaterial switchNightAccept;
  public final SwitchMaterial switchReceive;
  public final SwitchMaterial switchWeekend;
  /**
   * Declared but never read here. The subclass setter is expected to write it, and no getter
   * exposes it.
   */
  protected RefineSearchViewModel mViewModel;

  /**
   * The parameter order mixes label numbers, for example 21, 14, 26. It has to match the caller
   * exactly, because same-typed views that are swapped still compile.
   */
  protected RefineSearchServiceBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, AppCompatTextView label21, AppCompatTextView label14, AppCompatTextView label26, AppCompatTextView label23, AppCompatTextView label16, AppCompatTextView label24, AppCompatTextView label25, AppCompatTextView label22, AppCompatTextView label18, AppCompatTextView label17, AppCompatTextView label20, TextView label19, AppCompatTextView label15, SwitchMaterial switchCar, SwitchMaterial switchComputer, SwitchMaterial switchCredit, SwitchMaterial switchDay, SwitchMaterial switchEarly, SwitchMaterial switchFirstClass, SwitchMaterial switchHybrid, SwitchMaterial switchImport, SwitchMaterial switchMaintenance, SwitchMaterial switchMinute, SwitchMaterial switchNightAccept, SwitchMaterial switchReceive, SwitchMaterial switchWeekend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.label21 = label21;
    this.label14 = label14;
    this.label26 = label26;
    this.label23 = label23;
    this.label16 = label16;
    this.label24 = label24;
    this.label25 = label25;
    this.label22 = label22;
    this.label18 = label18;
    this.label17 = label17;
    this.label20 = label20;
    this.label19 = label19;
    this.label15 = label15;
    this.switchCar = switchCar;
    this.switchComputer = switchComputer;
    this.switchCredit = switchCredit;
    this.switchDay = switchDay;
    this.switchEarly = switchEarly;
    this.switchFirstClass = switchFirstClass;
    this.switchHybrid = switchHybrid;
    this.switchImport = switchImport;
    this.switchMaintenance = switchMaintenance;
    this.switchMinute = switchMinute;
    this.switchNightAccept = switchNightAccept;
    this.switchReceive = switchReceive;
    this.switchWeekend = switchWeekend;
  }

  /**
   * Abstract, so storing the model and requesting a rebind are left to the implementation. The
   * parameter keeps its capitalised name ViewModel.
   */
  public abstract void setViewModel(RefineSearchViewModel ViewModel);
}
