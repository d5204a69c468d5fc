/*
 * Maps the layout into three slots and attaches one click listener to each button. Each listener
 * forwards the tap to the view model held at that moment. Nothing is bound from expressions, so
 * the rebind methods are empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialVallaNexSettingViewModel;

/**
 * Binding of layout fragment_first_trial_driving_reminder_setting: slot 0 is the root, slots 1 and 2 the buttons;
 * each button's tap goes to the bound view model's primary or secondary event.
 */
public class FirstTrialDrivingReminderSettingBindingImpl extends FirstTrialDrivingReminderSettingBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.primary_button, 1);
    sViewsWithIds.put(R.id.secondary_button, 2);
  }

  public FirstTrialDrivingReminderSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    // Three slots: the root plus the two buttons of the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FirstTrialDrivingReminderSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatButton) bindings[1],
        (androidx.appcompat.widget.AppCompatButton) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // The listener reads mViewModel at tap time, so a model set after construction is used. A tap
    // before any model is set does nothing.
    primaryButton.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.triggerPrimaryEvent();
    });
    secondaryButton.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.triggerSecondaryEvent();
    });
    setRootTag(root);
  }

  @Override
  public void setViewModel(@Nullable FirstTrialVallaNexSettingViewModel viewModel) {
    // Storing the model is enough, because the listeners look it up on each tap.
    this.mViewModel = viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so setViewModel is the only way to attach the model and make the
    // buttons act.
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
