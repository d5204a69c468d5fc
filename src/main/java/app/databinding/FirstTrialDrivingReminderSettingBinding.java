/*
 * An abstract base for the reminder setting binding, holding the two buttons and the view model
 * reference. inflate creates it from the layout with the library's default component. getViewModel
 * returns whatever the subclass stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialVallaNexSettingViewModel;

import jp.co.valvilio.carlifeapp.R;

/** Base of the binding of layout fragment_first_trial_driving_reminder_setting: the first trial driving reminder
 * setting page, whose primary and secondary buttons call the view model. */
public abstract class FirstTrialDrivingReminderSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Written by the subclass's setViewModel; the click listeners read it.
   */
  @Nullable
  protected FirstTrialVallaNexSettingViewModel mViewModel;

  protected FirstTrialDrivingReminderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable FirstTrialVallaNexSettingViewModel viewModel);

  @Nullable
  public FirstTrialVallaNexSettingViewModel getViewModel() {
    // Returns null until setViewModel has stored a model.
    return mViewModel;
  }

  @NonNull
  public static FirstTrialDrivingReminderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; root may be null.
    return ViewDataBinding.<FirstTrialDrivingReminderSettingBinding>inflateInternal(inflater, R.layout.fragment_first_trial_driving_reminder_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
