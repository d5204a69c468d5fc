/*
 * Exposes the views of layout driving_weekly_permission_dialog and a bindable slot for a
 * DrivingWeeklyPermissionDialogViewModel. The two inflate methods build the generated subclass
 * through ViewDataBinding.inflateInternal, and that subclass calls the protected constructor with
 * the mapped views. The view model is written only through the abstract setViewModel, which the
 * subclass implements, and read back with getViewModel. The field starts out null, so callers see
 * null until a model is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingWeeklyPermissionDialogViewModel;

/** Base of the weekly permission dialog's binding (layout driving_weekly_permission_dialog). */
public abstract class DrivingPermissionBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor. The fourteen clauseText fields
   * are separate views, so code that fills them must address each one by name, since there is no
   * array to index.
   */
  @NonNull
  public final ConstraintLayout buttonArea;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View checkboxDivider;

  @NonNull
  public final AppCompatTextView clauseText1;

  @NonNull
  public final AppCompatTextView clauseText2;

  @NonNull
  public final AppCompatTextView clauseText3;

  @NonNull
  public final AppCompatTextView clauseText4;

  @NonNull
  public final AppCompatTextView clauseText5;

  @NonNull
  public final AppCompatTextView clauseText6;

  @NonNull
  public final AppCompatTextView clauseText7;

  @NonNull
  public final AppCompatTextView clauseText8;

  @NonNull
  public final AppCompatTextView clauseText9;

  @NonNull
  public final AppCompatTextView clauseText10;

  @NonNull
  public final AppCompatTextView clauseText11;

  @NonNull
  public final AppCompatTextView clauseText12;

  @NonNull
  public final AppCompatTextView clauseText13;

  @NonNull
  public final AppCompatTextView clauseText14;

  @NonNull
  public final AppCompatTextView checkboxText;

  @NonNull
  public final AppCompatTextView cancelButton;

  /**
   * Nothing in this class sets listeners or checked state on checkBox or on cancelButton, which is
   * typed as a text view.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatImageView titleIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ScrollView scrollView;

  @Bindable
  protected DrivingWeeklyPermissionDialogViewModel viewModel;

  /**
   * The parameter order must match the subclass's call. Fourteen AppCompatTextView parameters sit
   * in a row, so a reordering among them would compile without any error.
   */
  protected DrivingPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buttonArea,
      View buttonDivider,
      ConstraintLayout rootLayout,
      View checkboxDivider,
      AppCompatTextView clauseText1,
      AppCompatTextView clauseText2,
      AppCompatTextView clauseText3,
      AppCompatTextView clauseText4,
      AppCompatTextView clauseText5,
      AppCompatTextView clauseText6,
      AppCompatTextView clauseText7,
      AppCompatTextView clauseText8,
      AppCompatTextView clauseText9,
      AppCompatTextView clauseText10,
      AppCompatTextView clauseText11,
      AppCompatTextView clauseText12,
      AppCompatTextView clauseText13,
      AppCompatTextView clauseText14,
      AppCompatTextView checkboxText,
      AppCompatTextView cancelButton,
      AppCompatCheckBox checkBox,
      Guideline endGuideline,
      Guideline startGuideline,
      AppCompatImageView titleIcon,
      AppCompatTextView titleText,
      Guideline topGuideline,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.buttonDivider = buttonDivider;
    this.rootLayout = rootLayout;
    this.checkboxDivider = checkboxDivider;
    this.clauseText1 = clauseText1;
    this.clauseText2 = clauseText2;
    this.clauseText3 = clauseText3;
    this.clauseText4 = clauseText4;
    this.clauseText5 = clauseText5;
    this.clauseText6 = clauseText6;
    this.clauseText7 = clauseText7;
    this.clauseText8 = clauseText8;
    this.clauseText9 = clauseText9;
    this.clauseText10 = clauseText10;
    this.clauseText11 = clauseText11;
    this.clauseText12 = clauseText12;
    this.clauseText13 = clauseText13;
    this.clauseText14 = clauseText14;
    this.checkboxText = checkboxText;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.titleIcon = titleIcon;
    this.titleText = titleText;
    this.topGuideline = topGuideline;
    this.scrollView = scrollView;
  }

  public abstract void setViewModel(@Nullable DrivingWeeklyPermissionDialogViewModel viewModel);

  @Nullable
  public DrivingWeeklyPermissionDialogViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Passes a null component instead of DataBindingUtil's default, and no root with attachToRoot
   * false, so the inflated tree stays detached until the caller adds it.
   */
  @NonNull
  public static DrivingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.driving_weekly_permission_dialog, null, false, null);
  }

  /**
   * Same inflation but with a parent: attachToRoot true adds the tree to root, and false only
   * takes layout parameters from root. The component is again null.
   */
  @NonNull
  public static DrivingPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.driving_weekly_permission_dialog, root, attachToRoot, null);
  }
}
