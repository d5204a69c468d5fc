/*
 * Declares the typed handle for a wash shop detail layout. It holds twenty-two views fixed at
 * construction and four bindable values: the search status, the shop, and a latitude and
 * longitude. The abstract setters change the bindable values, and a later binding pass turns them
 * into the text, images and visibility of these views. The two inflate methods build the layout
 * and return it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.WashShop;
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus;

public abstract class WashShopDetailBinding extends ViewDataBinding {
  @Bindable
  protected WashSearchStatus searchStatus;

  @Bindable
  protected WashShop shop;

  @Bindable
  protected Double latitude;

  @Bindable
  protected Double longitude;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final AppCompatImageView reviewIcon;

  @NonNull
  public final AppCompatTextView reviewLabel;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final AppCompatTextView infoText;

  @NonNull
  public final AppCompatTextView reviewCountText;

  @NonNull
  public final AppCompatTextView reviewAverageText;

  /**
   * The five stars are declared in the order 5, 1, 4, 2, 3, and the constructor parameters follow
   * that order, so positional arguments must match it rather than numeric order.
   */
  @NonNull
  public final AppCompatImageView star5;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatTextView distanceLabel;

  @NonNull
  public final AppCompatImageView addressIcon;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatImageView shopImage;

  @NonNull
  public final LinearLayout photoBadge;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final LinearLayout pointContainer;

  @NonNull
  public final LinearLayout reviewContainer;

  /**
   * The twenty-two views arrive by position in the same order as the fields. Swapping two
   * arguments of the same type would still compile but would bind the wrong view.
   */
  protected WashShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView priceText, LinearLayout starLayout, AppCompatImageView reviewIcon,
      AppCompatTextView reviewLabel, AppCompatTextView distanceText, AppCompatTextView infoText,
      AppCompatTextView reviewCountText, AppCompatTextView reviewAverageText,
      AppCompatImageView star5, AppCompatImageView star1, AppCompatImageView star4,
      AppCompatImageView star2, AppCompatImageView star3, AppCompatTextView distanceLabel,
      AppCompatImageView addressIcon, AppCompatTextView addressText, AppCompatImageView shopImage,
      LinearLayout photoBadge, AppCompatTextView nameText, RelativeLayout nameLayout,
      LinearLayout pointContainer, LinearLayout reviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceText = priceText;
    this.starLayout = starLayout;
    this.reviewIcon = reviewIcon;
    this.reviewLabel = reviewLabel;
    this.distanceText = distanceText;
    this.infoText = infoText;
    this.reviewCountText = reviewCountText;
    this.reviewAverageText = reviewAverageText;
    this.star5 = star5;
    this.star1 = star1;
    this.star4 = star4;
    this.star2 = star2;
    this.star3 = star3;
    this.distanceLabel = distanceLabel;
    this.addressIcon = addressIcon;
    this.addressText = addressText;
    this.shopImage = shopImage;
    this.photoBadge = photoBadge;
    this.nameText = nameText;
    this.nameLayout = nameLayout;
    this.pointContainer = pointContainer;
    this.reviewContainer = reviewContainer;
  }

  /**
   * Each abstract setter accepts null and stores the value for the next binding pass.
   */
  public abstract void setLatitude(@Nullable Double latitude);

  public abstract void setLongitude(@Nullable Double longitude);

  public abstract void setSearchStatus(@Nullable WashSearchStatus searchStatus);

  public abstract void setShop(@Nullable WashShop shop);

  @NonNull
  public static WashShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless one has been
    // set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WashShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates a fixed layout resource and returns its binding; attachToRoot
    // decides whether the new view is added to root or root only supplies layout params.
    return ViewDataBinding.<WashShopDetailBinding>inflateInternal(inflater, 2131558762, root, attachToRoot, component);
  }
}
