/*
 * An abstract base for the promotion page binding: it holds the four views and the view model
 * reference. Its static inflate builds the binding for the layout through the data binding
 * library. The subclass stores the view model in setViewModel, and getViewModel reads it back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionViewModel;

import jp.co.valvilio.carlifeapp.R;

/**
 * Base of the binding of layout first_driving_promotion: the first trial driving promotion page:
 * the campaign image, the FAQ link and the try / not-now buttons.
 */
public abstract class FirstDrivingPromotionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView campaignImageView;

  @NonNull
  public final AppCompatTextView faqLink;

  @NonNull
  public final AppCompatButton tryButton;

  @NonNull
  public final AppCompatButton notNowButton;

  /**
   * Written only by a subclass's setViewModel, so it stays null until that is called.
   */
  @Nullable
  protected FirstDrivingPromotionViewModel mViewModel;

  protected FirstDrivingPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView campaignImageView, AppCompatTextView faqLink, AppCompatButton tryButton, AppCompatButton notNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignImageView = campaignImageView;
    this.faqLink = faqLink;
    this.tryButton = tryButton;
    this.notNowButton = notNowButton;
  }

  public abstract void setViewModel(@Nullable FirstDrivingPromotionViewModel viewModel);

  @Nullable
  public FirstDrivingPromotionViewModel getViewModel() {
    // Returns whatever setViewModel last stored, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FirstDrivingPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates the layout with the library's default DataBindingComponent. With
    // attachToRoot false, the parent only supplies layout parameters.
    return ViewDataBinding.<FirstDrivingPromotionBinding>inflateInternal(inflater, R.layout.first_driving_promotion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
