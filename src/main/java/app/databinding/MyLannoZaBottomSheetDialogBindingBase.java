/*
 * Holds the views of one inflated layout and a single MemberWariStatus variable, and leaves the
 * pushing of that variable into the views to a subclass through setMemberStatus. Both static
 * factories end in inflateInternal, which inflates the layout and returns the binding the data
 * binding runtime creates for it, typed as this base.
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

import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;

/**
 * Base for a member status binding whose single variable is a MemberWariStatus.
 */
public abstract class MyLannoZaBottomSheetDialogBindingBase extends ViewDataBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView title;

  public final Guideline topGuideline;

  public final AppCompatImageView icon;

  public final AppCompatImageView badge;

  public final Guideline startGuideline;

  public final Guideline endGuideline;

  /**
   * No observable fields are declared here, so changes inside the status object show only after it
   * is set again.
   */
  protected MemberWariStatus memberStatus;

  /**
   * Receives views that were already found in the inflated hierarchy. The three leading arguments
   * go to ViewDataBinding, and the local field count comes from the caller because this base
   * declares no observed fields of its own.
   */
  protected MyLannoZaBottomSheetDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, AppCompatTextView title, Guideline topGuideline,
      AppCompatImageView icon, AppCompatImageView badge, Guideline startGuideline,
      Guideline endGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.title = title;
    this.topGuideline = topGuideline;
    this.icon = icon;
    this.badge = badge;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
  }

  /**
   * getMemberStatus returns memberStatus, so an implementation has to write that field for the
   * getter to report the new value.
   */
  public abstract void setMemberStatus(MemberWariStatus memberStatus);

  public MemberWariStatus getMemberStatus() {
    return memberStatus;
  }

  /**
   * Inflates with the default binding component; attachToParent follows the usual LayoutInflater
   * rule.
   */
  public static MyLannoZaBottomSheetDialogBindingBase inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The default component is null unless DataBindingUtil.setDefaultComponent was called, and it
    // is handed on unchanged.
    return MyLannoZaBottomSheetDialogBindingBase.inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static MyLannoZaBottomSheetDialogBindingBase inflateWithComponent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // This layout id must be the layout this binding was made for, or the returned cast fails.
    return ViewDataBinding.<MyLannoZaBottomSheetDialogBindingBase>inflateInternal(inflater, 2131558636, parent, attachToParent, component);
  }
}
