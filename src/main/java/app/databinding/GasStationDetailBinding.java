/*
 * Holds typed references to the views of a gas station detail screen, together with a bindable
 * GasStationDetailViewModel. The views cover photos, name and address, hours, reviews, services,
 * fuel prices, payment, parking, map, discounts and ad slots. A concrete subclass locates the
 * views, passes them to the protected constructor and implements setViewModel. The constructor
 * only stores the views and does no wiring of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel;
import jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView;

import me.relex.circleindicator.CircleIndicator3;

public abstract class GasStationDetailBinding extends ViewDataBinding {
  @Bindable
  protected GasStationDetailViewModel mViewModel;

  @NonNull
  public final AdView adView;

  @NonNull
  public final AppCompatImageView favoriteImage;

  @NonNull
  public final LinearLayout fuelLayout;

  @NonNull
  public final RelativeLayout mapLayout;

  /**
   * bottomAdView and topAdView are both Ad Manager banner views. adView is a separate ad view
   * type.
   */
  @NonNull
  public final AdManagerAdView bottomAdView;

  @NonNull
  public final AppCompatTextView closedText;

  @NonNull
  public final AppCompatTextView callText;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final AppCompatTextView payNoteText;

  @NonNull
  public final AppCompatTextView phoneText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FloatingActionButton directionButton;

  @NonNull
  public final AppCompatTextView reviewCountText;

  @NonNull
  public final GoogleMapMaskImageView mapImage;

  @NonNull
  public final AppCompatImageView mainImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final AppCompatTextView parkingNoteText;

  @NonNull
  public final AppCompatTextView fuelText;

  @NonNull
  public final AppCompatTextView serviceText;

  @NonNull
  public final LinearLayout routeLayout;

  /**
   * serviceDivider, like fuelDivider, reviewDivider and routeDivider, is a plain View rather than
   * a text or layout widget.
   */
  @NonNull
  public final View serviceDivider;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView carWashText;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final AppCompatTextView parkingText;

  @NonNull
  public final FloatingActionButton callButton;

  @NonNull
  public final LinearLayout reviewLayout;

  @NonNull
  public final View fuelDivider;

  @NonNull
  public final AppCompatTextView reviewText;

  @NonNull
  public final AppCompatTextView fuelNoteTitle;

  @NonNull
  public final AppCompatTextView hoursText;

  @NonNull
  public final AppCompatTextView payText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final AppCompatTextView parkingTitleText;

  /**
   * photoPager is a ViewPager2 and pagerIndicator is a CircleIndicator3. This class only stores
   * the two and does not connect them.
   */
  @NonNull
  public final ViewPager2 photoPager;

  @NonNull
  public final LinearLayout fuelPriceLayout;

  @NonNull
  public final AppCompatTextView parkingNumberText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final RelativeLayout mapOverlayLayout;

  @NonNull
  public final AppCompatTextView fuelPriceText;

  @NonNull
  public final AdManagerAdView topAdView;

  @NonNull
  public final CircleIndicator3 pagerIndicator;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final View reviewDivider;

  /**
   * fuelNoteText is the only plain TextView among the text fields; every other text field is an
   * AppCompatTextView.
   */
  @NonNull
  public final TextView fuelNoteText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatImageView payImage;

  @NonNull
  public final View routeDivider;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * backToolbarAction and oilMapAction are image views and gasStationMapAction is a
   * FloatingActionButton, while inspectionAction, washAction and gasStationCheckInAction are
   * LinearLayouts. Click targets therefore differ in type.
   */
  @NonNull
  public final AppCompatImageView backToolbarAction;

  @NonNull
  public final AppCompatImageView oilMapAction;

  @NonNull
  public final FloatingActionButton gasStationMapAction;

  @NonNull
  public final LinearLayout inspectionAction;

  @NonNull
  public final LinearLayout washAction;

  @NonNull
  public final LinearLayout gasStationCheckInAction;

  @NonNull
  public final LinearLayout shopListLayout;

  @NonNull
  public final LinearLayout washLayout;

  @NonNull
  public final AppCompatTextView lowestCostText;

  @NonNull
  public final AppCompatTextView pointDescriptionText;

  @NonNull
  public final LinearLayout discountFirstLayout;

  @NonNull
  public final LinearLayout discountSecondLayout;

  @NonNull
  public final AppCompatTextView promotionText;

  @NonNull
  public final AppCompatTextView pointRateText;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final AppCompatTextView discountedPriceText;

  @NonNull
  public final AppCompatTextView discountBadgeText;

  /**
   * Arguments are positional, and their order differs from the field declaration order. A subclass
   * must pass each view in exactly this parameter order. Two swapped arguments of the same type
   * would still compile and store the wrong view.
   */
  protected GasStationDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView mainImage, ViewPager2 photoPager, CircleIndicator3 pagerIndicator,
      LinearLayout infoLayout, LinearLayout priceLayout, AppCompatTextView nameText,
      AppCompatTextView addressText, NestedScrollView detailScroll, AdManagerAdView topAdView,
      AppCompatImageView shareImage, AdManagerAdView bottomAdView, LinearLayout phoneLayout,
      LinearLayout routeLayout, View routeDivider, AppCompatTextView phoneText,
      AppCompatImageView favoriteImage, AppCompatTextView hoursText, AppCompatTextView reviewText,
      LinearLayout reviewLayout, View reviewDivider, AppCompatTextView ratingText,
      AppCompatTextView reviewCountText, LinearLayout serviceLayout, View serviceDivider,
      AppCompatTextView serviceText, AppCompatTextView serviceNoteText, AppCompatTextView closedText,
      AdView adView, AppCompatTextView priceText, LinearLayout fuelLayout, AppCompatTextView fuelText,
      AppCompatTextView fuelPriceText, LinearLayout fuelPriceLayout, View fuelDivider,
      TextView fuelNoteText, AppCompatTextView fuelNoteTitle, AppCompatTextView payText,
      AppCompatTextView payNoteText, LinearLayout payLayout, AppCompatTextView payTitleText,
      AppCompatImageView payImage, AppCompatTextView parkingText, AppCompatTextView parkingNoteText,
      AppCompatTextView parkingTitleText, AppCompatTextView carWashText, RelativeLayout mapLayout,
      RelativeLayout mapOverlayLayout, FloatingActionButton directionButton,
      FloatingActionButton callButton, GoogleMapMaskImageView mapImage,
      AppCompatImageView backToolbarAction, AppCompatImageView oilMapAction,
      FloatingActionButton gasStationMapAction, LinearLayout inspectionAction,
      LinearLayout washAction, LinearLayout gasStationCheckInAction,
      LinearLayout shopListLayout, LinearLayout washLayout, AppCompatTextView lowestCostText, AppCompatTextView pointDescriptionText, LinearLayout discountFirstLayout, LinearLayout discountSecondLayout, AppCompatTextView promotionText, AppCompatTextView pointRateText, LinearLayout pointLayout, AppCompatTextView discountedPriceText, AppCompatTextView discountBadgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainImage = mainImage;
    this.photoPager = photoPager;
    this.pagerIndicator = pagerIndicator;
    this.infoLayout = infoLayout;
    this.priceLayout = priceLayout;
    this.nameText = nameText;
    this.addressText = addressText;
    this.detailScroll = detailScroll;
    this.topAdView = topAdView;
    this.shareImage = shareImage;
    this.bottomAdView = bottomAdView;
    this.phoneLayout = phoneLayout;
    this.routeLayout = routeLayout;
    this.routeDivider = routeDivider;
    this.phoneText = phoneText;
    this.favoriteImage = favoriteImage;
    this.hoursText = hoursText;
    this.reviewText = reviewText;
    this.reviewLayout = reviewLayout;
    this.reviewDivider = reviewDivider;
    this.ratingText = ratingText;
    this.reviewCountText = reviewCountText;
    this.serviceLayout = serviceLayout;
    this.serviceDivider = serviceDivider;
    this.serviceText = serviceText;
    // The serviceNoteText argument is stored in callText; the class has no serviceNoteText field.
    this.callText = serviceNoteText;
    this.closedText = closedText;
    this.adView = adView;
    this.priceText = priceText;
    this.fuelLayout = fuelLayout;
    this.fuelText = fuelText;
    this.fuelPriceText = fuelPriceText;
    this.fuelPriceLayout = fuelPriceLayout;
    this.fuelDivider = fuelDivider;
    this.fuelNoteText = fuelNoteText;
    this.fuelNoteTitle = fuelNoteTitle;
    this.payText = payText;
    this.payNoteText = payNoteText;
    this.payLayout = payLayout;
    // The payTitleText argument fills parkingTitleText; the class has no payTitleText field.
    this.parkingTitleText = payTitleText;
    this.payImage = payImage;
    this.parkingText = parkingText;
    this.parkingNoteText = parkingNoteText;
    // Here the parkingTitleText argument fills parkingNumberText, not the field of the same name,
    // which was already set from payTitleText.
    this.parkingNumberText = parkingTitleText;
    this.carWashText = carWashText;
    this.mapLayout = mapLayout;
    this.mapOverlayLayout = mapOverlayLayout;
    this.directionButton = directionButton;
    this.callButton = callButton;
    this.mapImage = mapImage;
    this.backToolbarAction = backToolbarAction;
    this.oilMapAction = oilMapAction;
    this.gasStationMapAction = gasStationMapAction;
    this.inspectionAction = inspectionAction;
    this.washAction = washAction;
    this.gasStationCheckInAction = gasStationCheckInAction;
    this.shopListLayout = shopListLayout;
    this.washLayout = washLayout;
    this.lowestCostText = lowestCostText;
    this.pointDescriptionText = pointDescriptionText;
    this.discountFirstLayout = discountFirstLayout;
    this.discountSecondLayout = discountSecondLayout;
    this.promotionText = promotionText;
    this.pointRateText = pointRateText;
    this.pointLayout = pointLayout;
    this.discountedPriceText = discountedPriceText;
    this.discountBadgeText = discountBadgeText;
  }

  /**
   * Implemented by a subclass; null is accepted.
   */
  public abstract void setViewModel(
      @Nullable GasStationDetailViewModel viewModel);
}
