/*
 * Declares the confirm and cancel buttons and the check box of the close confirmation dialog, plus
 * a mode variable whose setter is left to the concrete binding. Callers inflate the binding
 * through the static methods, then store and read the mode through setMode and getMode.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingCloseConfirmationDialogMode;

import jp.co.valvilio.carlifeapp.R;

/**
 * Base of the binding of layout dialog_close_confirmation: the first trial driving close
 * confirmation dialog: the confirm and cancel buttons and the do-not-show-again box; the mode
 * picks the texts.
 */
public abstract class DialogCloseConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatCheckBox notShowNextCheckBox;

  /**
   * The mode is null until setMode stores one, and getMode returns whatever was stored last.
   */
  @Nullable
  protected FirstTrialDrivingCloseConfirmationDialogMode mMode;

  protected DialogCloseConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatButton cancelButton, AppCompatCheckBox notShowNextCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.notShowNextCheckBox = notShowNextCheckBox;
  }

  /**
   * The method is abstract so the concrete binding decides what a mode change does beyond holding
   * the value.
   */
  public abstract void setMode(@Nullable FirstTrialDrivingCloseConfirmationDialogMode mode);

  @Nullable
  public FirstTrialDrivingCloseConfirmationDialogMode getMode() {
    return mMode;
  }

  @NonNull
  public static DialogCloseConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The concrete class is chosen from the layout id, so this returns a subclass instance typed
    // as the base.
    return ViewDataBinding.<DialogCloseConfirmationBinding>inflateInternal(inflater, R.layout.dialog_close_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCloseConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and without attaching, so the caller must add the root view
    // itself.
    return inflate(inflater, null, false);
  }
}
