/*
 * Abstract binding base for the point-get layout. It holds public final references to the layout's
 * ten views, which a subclass passes in through the constructor once the ViewDataBinding
 * superclass is set up. It also holds the bindable view model field. The subclass shown stores
 * that field in setViewModel and reads it when binding, and getViewModel only reads it back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetViewModel;

public abstract class CarDriveLogPointGetBase extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AdManagerAdView adManagerView;

  @NonNull
  public final AdView runaAdView;

  @Bindable
  protected CarDriveLogListPointGetViewModel mViewModel;

  /**
   * _localFieldCount sizes the superclass's table of observed fields; the subclass passes 2, one
   * slot for the drawable LiveData and one for the point LiveData.
   */
  protected CarDriveLogPointGetBase(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, AppCompatImageButton closeButton,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView subtitleText,
      Guideline startGuideline, Guideline endGuideline, AppCompatTextView titleText,
      AdManagerAdView adManagerView, AdView runaAdView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.closeButton = closeButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.titleText = titleText;
    this.adManagerView = adManagerView;
    this.runaAdView = runaAdView;
  }

  public abstract void setViewModel(@Nullable CarDriveLogListPointGetViewModel viewModel);

  @Nullable
  public CarDriveLogListPointGetViewModel getViewModel() {
    return mViewModel;
  }
}
