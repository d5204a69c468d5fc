/*
 * Gives typed access to the views of an inspection shop list item and declares setters for a shop,
 * a shop name, a latitude and a longitude that a concrete subclass implements. The protected
 * constructor takes each view from the subclass and stores it in a final public field, so callers
 * reach views directly. The two inflate overloads inflate one fixed layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The shorter overload only adds
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;

public abstract class InspectionShopItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView shopImage;
    @NonNull
    public final AppCompatTextView shopNameText;
    @NonNull
    public final LinearLayout shopInfoLayout;
    @NonNull
    public final AppCompatImageView shopPhotoIcon;
    @NonNull
    public final AppCompatTextView shopAddressText;
    @NonNull
    public final AppCompatTextView shopPhoneText;
    @NonNull
    public final AppCompatTextView shopHoursText;
    @NonNull
    public final AppCompatTextView shopHolidayText;
    @NonNull
    public final LinearLayout shopTagsLayout;
    @NonNull
    public final LinearLayout shopServicesLayout;
    @NonNull
    public final AppCompatTextView shopRatingText;
    @NonNull
    public final AppCompatTextView shopReviewCountText;
    @NonNull
    public final AppCompatImageView starIcon1;
    @NonNull
    public final AppCompatImageView starIcon2;
    @NonNull
    public final AppCompatImageView starIcon3;
    @NonNull
    public final AppCompatImageView starIcon4;
    @NonNull
    public final AppCompatImageView starIcon5;
    @NonNull
    public final AppCompatTextView shopDistanceText;
    @NonNull
    public final AppCompatImageView shopFavoriteIcon;
    @NonNull
    public final AppCompatTextView shopCategoryText;
    @NonNull
    public final AppCompatImageView shopBadgeIcon;
    @NonNull
    public final LinearLayout shopActionsLayout;
    @NonNull
    public final AppCompatTextView shopPriceText;
    @NonNull
    public final RelativeLayout shopMapContainer;
    /**
     * These four fields back the four abstract setters below; each may hold null, and nothing in
     * this class reads them.
     */
    protected InspectionShop mShop;
    protected String mShopName;
    protected Double mLatitude;
    protected Double mLongitude;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
     * binding can track. The views follow in a fixed order that a subclass passing them
     * positionally must keep.
     */
    protected InspectionShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView shopImage
        , AppCompatTextView shopNameText
        , LinearLayout shopInfoLayout
        , AppCompatImageView shopPhotoIcon
        , AppCompatTextView shopAddressText
        , AppCompatTextView shopPhoneText
        , AppCompatTextView shopHoursText
        , AppCompatTextView shopHolidayText
        , LinearLayout shopTagsLayout
        , LinearLayout shopServicesLayout
        , AppCompatTextView shopRatingText
        , AppCompatTextView shopReviewCountText
        , AppCompatImageView starIcon1
        , AppCompatImageView starIcon2
        , AppCompatImageView starIcon3
        , AppCompatImageView starIcon4
        , AppCompatImageView starIcon5
        , AppCompatTextView shopDistanceText
        , AppCompatImageView shopFavoriteIcon
        , AppCompatTextView shopCategoryText
        , AppCompatImageView shopBadgeIcon
        , LinearLayout shopActionsLayout
        , AppCompatTextView shopPriceText
        , RelativeLayout shopMapContainer
    ) {
        // Each view is assigned once into a final field, so the views stay the same for the
        // binding's life while the bound data changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.shopImage = shopImage;
        this.shopNameText = shopNameText;
        this.shopInfoLayout = shopInfoLayout;
        this.shopPhotoIcon = shopPhotoIcon;
        this.shopAddressText = shopAddressText;
        this.shopPhoneText = shopPhoneText;
        this.shopHoursText = shopHoursText;
        this.shopHolidayText = shopHolidayText;
        this.shopTagsLayout = shopTagsLayout;
        this.shopServicesLayout = shopServicesLayout;
        this.shopRatingText = shopRatingText;
        this.shopReviewCountText = shopReviewCountText;
        this.starIcon1 = starIcon1;
        this.starIcon2 = starIcon2;
        this.starIcon3 = starIcon3;
        this.starIcon4 = starIcon4;
        this.starIcon5 = starIcon5;
        this.shopDistanceText = shopDistanceText;
        this.shopFavoriteIcon = shopFavoriteIcon;
        this.shopCategoryText = shopCategoryText;
        this.shopBadgeIcon = shopBadgeIcon;
        this.shopActionsLayout = shopActionsLayout;
        this.shopPriceText = shopPriceText;
        this.shopMapContainer = shopMapContainer;
    }
    /**
     * Abstract, so the subclass decides how a value is stored and when views are rebound; the
     * annotation permits null.
     */
    public abstract void setShop(@Nullable InspectionShop shop);
    public abstract void setShopName(@Nullable String shopName);
    public abstract void setLatitude(@Nullable Double latitude);
    public abstract void setLongitude(@Nullable Double longitude);

    @NonNull
    public static InspectionShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds as default, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InspectionShopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters. The cast throws ClassCastException if this layout id yields
        // a binding of another type.
        return (InspectionShopItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558569, root, attachToRoot, component);
    }
}
