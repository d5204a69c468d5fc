/*
 * Builds the dialog binding from an inflated tree. mapBindings walks the tree and puts each view
 * listed in the id table into its slot, and the private constructor hands slots 1 to 3 to the base
 * fields. All rebind hooks are empty or return fixed values, so nothing is ever written back to
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingCloseConfirmationDialogMode;

/**
 * Binding of layout dialog_close_confirmation: slot 0 is the root, slots 1 to 3 the views of the id table. The
 * layout binds no expressions; the mode is only held for the dialog.
 */
public class DialogCloseConfirmationBindingImpl extends DialogCloseConfirmationBinding {
  /**
   * The table maps each view id to its slot number in the bindings array.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.confirm_button, 1);
    sViewsWithIds.put(R.id.cancel_button, 2);
    sViewsWithIds.put(R.id.not_show_next_check_box, 3);
  }

  public DialogCloseConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // The slot count is 4, the root in slot 0 plus the three ids, and the null means there are no
    // included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DialogCloseConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatButton) bindings[1],
        (androidx.appcompat.widget.AppCompatButton) bindings[2],
        (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // The root is tagged with this binding so that DataBindingUtil.getBinding on the root finds
    // it.
    setRootTag(root);
    // invalidateAll is empty here, so this call has no effect.
    invalidateAll();
  }

  @Override
  public void setMode(@Nullable FirstTrialDrivingCloseConfirmationDialogMode mode) {
    // setMode only stores the mode, setting no flag and requesting no rebind.
    this.mMode = mode;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is recognised, so the mode can be set only through setMode.
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
