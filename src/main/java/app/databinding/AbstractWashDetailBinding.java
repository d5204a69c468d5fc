package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.valvilio.carlifeapp.data.firestore.WashShop;
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel;
import jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView;

/**
 * Base holding the wash-detail views and two bindable variables. A subclass supplies the setters
 * and reads mWashDetailViewModel and mWashShop when it binds.
 */
public abstract class AbstractWashDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout nameRow;
    @NonNull
    public final View nameDivider;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final ImageView addressIcon;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final View phoneDivider;
    @NonNull
    public final TextView hoursText;
    @NonNull
    public final ImageView hoursIcon;
    @NonNull
    public final FrameLayout photoFrame;
    @NonNull
    public final NestedScrollView detailScrollView;
    @NonNull
    public final FloatingActionButton favoriteButton;
    @NonNull
    public final FloatingActionButton navigateButton;
    @NonNull
    public final GoogleMapMaskImageView mapMaskView;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView servicesText;
    @NonNull
    public final LinearLayout servicesRow;
    @NonNull
    public final View servicesDivider;
    @NonNull
    public final TextView memberText;
    @NonNull
    public final LinearLayout memberRow;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final ImageView couponIcon;
    @NonNull
    public final TextView couponNoteText;
    @NonNull
    public final ImageView shopImage1;
    @NonNull
    public final ImageView shopImage2;
    @NonNull
    public final ImageView shopImage3;
    @NonNull
    public final ImageView shopImage4;
    @NonNull
    public final ImageView shopImage5;
    @NonNull
    public final TextView shopImageCaption;
    @NonNull
    public final ImageView shopImage6;
    @NonNull
    public final LinearLayout reservationRow;
    @NonNull
    public final TextView reservationText;
    @NonNull
    public final TextView reservationNoteText;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView bottomNoteText;
    /**
     * This is protected so the subclass's binding pass can read it directly.
     */
    @Bindable
    protected WashDetailInfoViewModel mWashDetailViewModel;
    @Bindable
    protected WashShop mWashShop;
    /**
     * The arguments are positional and many share a type. Swapping two TextViews, ImageViews or
     * LinearLayouts still compiles but puts the wrong view in the field, so a subclass must pass
     * them in exactly this order.
     */
    protected AbstractWashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, LinearLayout nameRow,
            View nameDivider, TextView addressText, ImageView addressIcon, TextView phoneText, LinearLayout phoneRow, View phoneDivider,
            TextView hoursText, ImageView hoursIcon, FrameLayout photoFrame, NestedScrollView detailScrollView,
            FloatingActionButton favoriteButton, FloatingActionButton navigateButton, GoogleMapMaskImageView mapMaskView,
            TextView ratingText, TextView reviewCountText, TextView priceText, TextView servicesText, LinearLayout servicesRow,
            View servicesDivider, TextView memberText, LinearLayout memberRow, TextView couponText, ImageView couponIcon,
            TextView couponNoteText, ImageView shopImage1, ImageView shopImage2, ImageView shopImage3, ImageView shopImage4,
            ImageView shopImage5, TextView shopImageCaption, ImageView shopImage6, LinearLayout reservationRow, TextView reservationText,
            TextView reservationNoteText, LinearLayout bottomRow, View bottomDivider, TextView bottomText, TextView bottomNoteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.nameRow = nameRow;
        this.nameDivider = nameDivider;
        this.addressText = addressText;
        this.addressIcon = addressIcon;
        this.phoneText = phoneText;
        this.phoneRow = phoneRow;
        this.phoneDivider = phoneDivider;
        this.hoursText = hoursText;
        this.hoursIcon = hoursIcon;
        this.photoFrame = photoFrame;
        this.detailScrollView = detailScrollView;
        this.favoriteButton = favoriteButton;
        this.navigateButton = navigateButton;
        this.mapMaskView = mapMaskView;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.priceText = priceText;
        this.servicesText = servicesText;
        this.servicesRow = servicesRow;
        this.servicesDivider = servicesDivider;
        this.memberText = memberText;
        this.memberRow = memberRow;
        this.couponText = couponText;
        this.couponIcon = couponIcon;
        this.couponNoteText = couponNoteText;
        this.shopImage1 = shopImage1;
        this.shopImage2 = shopImage2;
        this.shopImage3 = shopImage3;
        this.shopImage4 = shopImage4;
        this.shopImage5 = shopImage5;
        this.shopImageCaption = shopImageCaption;
        this.shopImage6 = shopImage6;
        this.reservationRow = reservationRow;
        this.reservationText = reservationText;
        this.reservationNoteText = reservationNoteText;
        this.bottomRow = bottomRow;
        this.bottomDivider = bottomDivider;
        this.bottomText = bottomText;
        this.bottomNoteText = bottomNoteText;
    }
    /**
     * Both setters take null. What a null does to the views is up to the subclass.
     */
    public abstract void setWashDetailViewModel(@Nullable WashDetailInfoViewModel washDetailViewModel);
    public abstract void setWashShop(@Nullable WashShop washShop);
}
