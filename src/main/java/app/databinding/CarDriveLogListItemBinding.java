/*
 * Declares the abstract binding base for one drive-log list item layout. It keeps final references
 * to the item's views, including an included ErrorBinding, and nullable slots for the count,
 * index, log data and drive status. A concrete generated subclass implements the abstract setters
 * and the bind logic. Callers get an instance through the static inflate methods, which hand
 * creation to the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.DriveLogStatus;
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData;

public abstract class CarDriveLogListItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatTextView fifthText;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * The included layout's own binding; its views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final ErrorBinding headerBinding;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final View separator;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView sixthText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Bound variables start null and are protected so the generated subclass can fill them and read
   * them when it binds.
   */
  @Nullable
  protected Integer mDriveCount;

  @Nullable
  protected Integer mDriveIndex;

  @Nullable
  protected DrivingLogResponseData mDrivingLogData;

  @Nullable
  protected DriveLogStatus mDriveStatus;

  /**
   * Parameters arrive in the order the subclass passes its mapped views, which differs from the
   * field order. Each one is stored in the field of the same name, so passing two same-typed views
   * in swapped positions would bind the wrong view without any error. _localFieldCount sizes the
   * base class's slots for observed fields.
   */
  protected CarDriveLogListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView iconImage, View divider,
      ConstraintLayout rootLayout, Guideline startGuideline, Guideline endGuideline,
      AppCompatTextView subtitleText, View separator, AppCompatImageView arrowImage,
      ErrorBinding headerBinding, AppCompatImageView secondImage, AppCompatTextView secondText,
      AppCompatImageView thirdImage, AppCompatTextView thirdText, AppCompatTextView fourthText,
      AppCompatImageView fourthImage, AppCompatTextView fifthText, AppCompatTextView sixthText,
      AppCompatImageView fifthImage, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.endGuideline = endGuideline;
    this.fifthImage = fifthImage;
    this.fifthText = fifthText;
    this.fourthImage = fourthImage;
    this.fourthText = fourthText;
    this.arrowImage = arrowImage;
    this.headerBinding = headerBinding;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.separator = separator;
    this.startGuideline = startGuideline;
    this.subtitleText = subtitleText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
    this.thirdImage = thirdImage;
    this.titleText = titleText;
  }

  public abstract void setDriveCount(@Nullable Integer driveCount);

  public abstract void setDrivingLogData(@Nullable DrivingLogResponseData DrivingLogData);

  @NonNull
  public static CarDriveLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CarDriveLogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource, with root and attachToRoot keeping their
    // usual LayoutInflater meaning, and returns the binding cast to this type.
    return ViewDataBinding.<CarDriveLogListItemBinding>inflateInternal(inflater, 2131558470, root, attachToRoot, component);
  }
}
