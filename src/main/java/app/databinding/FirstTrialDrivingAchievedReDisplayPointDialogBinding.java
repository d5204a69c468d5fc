/*
 * An abstract base for the dialog binding: it holds the campaign image, the two buttons, the
 * checkbox and a view model reference. inflate builds the binding for the layout through the data
 * binding library. The subclass decides how setViewModel stores the model, and getViewModel
 * returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingAchievedReDisplayPointDialogViewModel;

import jp.co.valvilio.carlifeapp.R;

/**
 * Base of the binding of layout first_trial_driving_achieved_re_display_point_dialog: the dialog
 * that shows the first trial driving point again: the campaign image, the get-point and confirm
 * buttons and the do-not-show-again box.
 */
public abstract class FirstTrialDrivingAchievedReDisplayPointDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView dialogFirstTrialDrivingAchievedCampaignImg;

  @NonNull
  public final AppCompatButton getPointButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  /**
   * Filled only by a subclass's setViewModel, so it is null until then.
   */
  @Nullable
  protected FirstTrialDrivingAchievedReDisplayPointDialogViewModel mViewModel;

  protected FirstTrialDrivingAchievedReDisplayPointDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView dialogFirstTrialDrivingAchievedCampaignImg, AppCompatButton getPointButton, AppCompatButton confirmButton, AppCompatCheckBox confirmCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogFirstTrialDrivingAchievedCampaignImg = dialogFirstTrialDrivingAchievedCampaignImg;
    this.getPointButton = getPointButton;
    this.confirmButton = confirmButton;
    this.confirmCheckBox = confirmCheckBox;
  }

  public abstract void setViewModel(@Nullable FirstTrialDrivingAchievedReDisplayPointDialogViewModel viewModel);

  @Nullable
  public FirstTrialDrivingAchievedReDisplayPointDialogViewModel getViewModel() {
    // Returns the last stored view model, or null if none was set.
    return mViewModel;
  }

  @NonNull
  public static FirstTrialDrivingAchievedReDisplayPointDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is inflated with the default DataBindingComponent. When attachToRoot is false,
    // root is used only for layout parameters.
    return ViewDataBinding.<FirstTrialDrivingAchievedReDisplayPointDialogBinding>inflateInternal(inflater, R.layout.first_trial_driving_achieved_re_display_point_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
