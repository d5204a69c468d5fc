/*
 * Maps the dialog's inflated tree into five slots and hands slots 1 to 4 to the base class as its
 * view fields. The view model is kept only as a reference, and every rebind method is empty. A
 * caller must attach the model through setViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingAchievedReDisplayPointDialogViewModel;

/**
 * Binding of layout first_trial_driving_achieved_re_display_point_dialog: slot 0 is the root, slots 1 to 4 the
 * views of the id table. The layout binds no expressions; the dialog fills and wires the views itself.
 */
public class FirstTrialDrivingAchievedReDisplayPointDialogBindingImpl extends FirstTrialDrivingAchievedReDisplayPointDialogBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_first_trial_driving_achieved_campaign_img, 1);
    sViewsWithIds.put(R.id.get_point_button, 2);
    sViewsWithIds.put(R.id.confirm_button, 3);
    sViewsWithIds.put(R.id.confirm_check_box, 4);
  }

  public FirstTrialDrivingAchievedReDisplayPointDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at index 0, and the four views of the id table at 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FirstTrialDrivingAchievedReDisplayPointDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: nothing is observed.
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatImageView) bindings[1],
        (androidx.appcompat.widget.AppCompatButton) bindings[2],
        (androidx.appcompat.widget.AppCompatButton) bindings[3],
        (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]);
    ((View) bindings[0]).setTag(null);
    // No invalidateAll follows; with executeBindings empty, it would bind nothing anyway.
    setRootTag(root);
  }

  @Override
  public void setViewModel(@Nullable FirstTrialDrivingAchievedReDisplayPointDialogViewModel viewModel) {
    // Stores the reference only; nothing is rebound.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, including the view model. The model therefore reaches this
    // binding only through setViewModel.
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
