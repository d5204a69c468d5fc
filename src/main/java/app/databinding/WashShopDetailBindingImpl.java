/*
 * Fills the wash shop detail layout from a shop, a search status and a pair of coordinates.
 * Setters store a value, set bit 0x1 (search status), 0x2 (shop), 0x4 (longitude) or 0x8
 * (latitude) and schedule a rebind; invalidateAll sets 0x10. executeBindings takes and clears the
 * bits and reads the shop's fields only when the shop or everything changed. It then formats the
 * point rate, review count and image address, and decides whether the point and review containers
 * show. Price, promotion and distance go to helper adapters; text, stars and the image are written
 * directly, each group guarded by the mask of its inputs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import shop.binding.ShopViewBindingsKt;

public class WashShopDetailBindingImpl extends WashShopDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without binding expressions are looked up by id into slots 18 to 25 of the
        // bindings array, after the tagged views in slots 0 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 18);
        sViewsWithIds.put(R.id.photo_badge, 19);
        sViewsWithIds.put(R.id.address_text, 20);
        sViewsWithIds.put(R.id.distance_text, 21);
        sViewsWithIds.put(R.id.info_row, 22);
        sViewsWithIds.put(R.id.star, 23);
        sViewsWithIds.put(R.id.reviewAverage_text, 24);
        sViewsWithIds.put(R.id.reviewCount_text, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView9;

    public WashShopDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 26 slots from the layout tags and the id table above before the
        // private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private WashShopDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's positional order, so the slot numbers are not
        // sequential; mboundView0, 3, 8 and 9 get no base-class field and are kept only in this
        // class.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Clears the tags of every bound view so they are not read as binding tags later;
        // setRootTag below links the binding to root.
        this.priceText.setTag(null);
        this.distanceText.setTag(null);
        this.reviewCountText.setTag(null);
        this.reviewAverageText.setTag(null);
        this.star5.setTag(null);
        this.star1.setTag(null);
        this.star4.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.addressText.setTag(null);
        this.shopImage.setTag(null);
        this.nameText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.pointContainer.setTag(null);
        this.reviewContainer.setTag(null);
        setRootTag(root);
        // The initial invalidation makes the first pass read every input and fill every bound
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask used in executeBindings (0x1f, 0x12, 0x1e and 0x13),
                // so all groups run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 81, 80, 90 and 89 route to the four typed setters. An unknown id returns false, and
        // an object of the wrong type throws at the cast.
        if (81 == variableId) {
            setSearchStatus((jp.co.valvilio.carlifeapp.domain.WashSearchStatus) variable);
        }
        else if (80 == variableId) {
            setShop((jp.co.valvilio.carlifeapp.data.firestore.WashShop) variable);
        }
        else if (90 == variableId) {
            setLongitude((java.lang.Double) variable);
        }
        else if (89 == variableId) {
            setLatitude((java.lang.Double) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchStatus(@Nullable jp.co.valvilio.carlifeapp.domain.WashSearchStatus SearchStatus) {
        // searchStatus feeds only the price and promotion adapters, whose block tests mask 0x13.
        this.searchStatus = SearchStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public void setShop(@Nullable jp.co.valvilio.carlifeapp.data.firestore.WashShop Shop) {
        this.shop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setLongitude(@Nullable java.lang.Double Longitude) {
        // Longitude and latitude have separate bits but share the 0x1e block, so changing either
        // one redraws the distance text and no other view.
        this.longitude = Longitude;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setLatitude(@Nullable java.lang.Double Latitude) {
        this.latitude = Latitude;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setter that runs mid-pass mark
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.carlifeapp.domain.WashSearchStatus searchStatus = this.searchStatus;
        jp.co.valvilio.carlifeapp.data.firestore.WashShop shop = this.shop;
        java.lang.Double longitude = this.longitude;
        java.lang.Double latitude = this.latitude;
        java.lang.String pointRateText = null;
        java.lang.String reviewAverageString = null;
        java.lang.String reviewCountString = null;
        java.lang.String formattedReviewCount = null;
        java.lang.String shopAddress = null;
        java.lang.Integer shopPointRate = null;
        double latitudeDouble = 0.0;
        java.lang.String shopImageUrl = null;
        int safeUnboxReviewCount = 0;
        int safeUnboxPointRate = 0;
        java.lang.Integer shopId = null;
        java.lang.Integer shopReviewCount = null;
        double longitudeDouble = 0.0;
        boolean pointRateGreaterThanZero = false;
        boolean reviewCountEqualsZero = false;
        java.lang.String shopName = null;
        java.lang.Double shopReviewAverage = null;
        int pointContainerVisibility = 0;
        int reviewContainerVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Shop-derived locals are filled only under 0x12 and written to views only in the 0x12
            // block, so their null and zero defaults never reach the views when just the
            // coordinates or the search status changed.
            if ((dirtyFlags & 0x12L) != 0) {

                    // For a shop with pointRate 5 and reviewCount 12, the steps below give the
                    // texts "5%" and "(12件)" and show both containers. With a null shop, every
                    // field stays null and safeUnbox gives 0, so both containers become GONE while
                    // the texts read "null%" and "(null件)" and the image address contains null.
                    if (shop != null) {
                        // read shop.pointRate
                        shopPointRate = shop.getPointRate();
                        // read shop.id
                        shopId = shop.getId();
                        // read shop.name
                        shopName = shop.getName();
                        // read shop.reviewAverage
                        shopReviewAverage = shop.getReviewAverage();
                        // read shop.address
                        shopAddress = shop.getAddress();
                        // read shop.reviewCount
                        shopReviewCount = shop.getReviewCount();
                    }

                    // read StringFormat.format("%s%%", shop.pointRate)
                    pointRateText = java.lang.String.format("%s%%", shopPointRate);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(shop.pointRate)
                    safeUnboxPointRate = androidx.databinding.ViewDataBinding.safeUnbox(shopPointRate);
                    // read the shop image url for shop.id
                    shopImageUrl = java.lang.String.format("https://images.example/carwash/app/img/shop/%s/0.png", shopId);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(shop.reviewCount)
                    safeUnboxReviewCount = androidx.databinding.ViewDataBinding.safeUnbox(shopReviewCount);
                    // read shop.reviewAverage.toString()
                    reviewAverageString = ((shopReviewAverage) != null) ? (shopReviewAverage.toString()) : null;
                    // read shop.reviewCount.toString()
                    reviewCountString = ((shopReviewCount) != null) ? ((shopReviewCount).toString()) : null;
                    // read shop.pointRate > 0
                    pointRateGreaterThanZero = (safeUnboxPointRate) > (0);
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(shop.reviewCount)) == (0)
                    reviewCountEqualsZero = (safeUnboxReviewCount) == (0);
                    // read StringFormat.format("(%s件)", shop.reviewCount.toString())
                    formattedReviewCount = java.lang.String.format("(%s件)", reviewCountString);
                    if((dirtyFlags & 0x12L) != 0) {
                        if(pointRateGreaterThanZero) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if((dirtyFlags & 0x12L) != 0) {
                        if(reviewCountEqualsZero) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read shop.pointRate > 0 ? View.VISIBLE : View.GONE
                    pointContainerVisibility = ((pointRateGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(shop.reviewCount)) == (0) ? View.GONE : View.VISIBLE
                    reviewContainerVisibility = ((reviewCountEqualsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

            // Coordinates are unboxed whenever the shop, either coordinate, or everything changed.
            // safeUnbox turns a null into 0.0, so an unset position is passed on as 0.0 rather
            // than skipped.
            if ((dirtyFlags & 0x1eL) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(longitude)
                longitudeDouble = androidx.databinding.ViewDataBinding.safeUnbox(longitude);
                // read androidx.databinding.ViewDataBinding.safeUnbox(latitude)
                latitudeDouble = androidx.databinding.ViewDataBinding.safeUnbox(latitude);
            }
        }

        // Price and both promotion views depend on shop and searchStatus together, so bit 0x1, 0x2
        // or 0x10 reruns all three adapters with the raw objects, nulls included.
        if ((dirtyFlags & 0x13L) != 0) {
            ShopViewBindingsKt.setDiscountedPrice(this.priceText, shop, searchStatus);
            ShopViewBindingsKt.updatePromotionVisibility(this.mboundView8, shop, searchStatus);
            ShopViewBindingsKt.setPromotionCourseName(this.mboundView9, shop, searchStatus);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // setDistanceText gets the raw shop plus the unboxed coordinates; a latitude change
            // alone still reaches it because 0x8 is inside 0x1e.
            ShopViewBindingsKt.setDistanceText(this.distanceText, shop, latitudeDouble, longitudeDouble);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text matches the old, so
            // rebinding an equal shop leaves these views unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewCountText, formattedReviewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reviewAverageText, reviewAverageString);
            // Each star receives the same average together with its own position from 1 to 5; the
            // position argument, not the call order, links a star to its place.
            inspection.InspectionBindings.setRatingImage(this.star5, shopReviewAverage, 0x5);
            inspection.InspectionBindings.setRatingImage(this.star1, shopReviewAverage, 0x1);
            inspection.InspectionBindings.setRatingImage(this.star4, shopReviewAverage, 0x4);
            inspection.InspectionBindings.setRatingImage(this.star2, shopReviewAverage, 0x2);
            inspection.InspectionBindings.setRatingImage(this.star3, shopReviewAverage, 0x3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, shopAddress);
            // The image address is built only from shop.id, so two shops with the same id load the
            // same image; the loading itself is left to loadCenterCropImage.
            app.util2.ViewBindingAdapters.loadCenterCropImage(this.shopImage, shopImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, shopName);
            // mboundView3 gets the formatted rate text, for example "5%" for a pointRate of 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pointRateText);
            // A pointRate of 0 or null hides pointContainer, and any positive rate shows it. A
            // reviewCount of 0 or null hides reviewContainer, and any other value, negative
            // included, shows it.
            this.pointContainer.setVisibility(pointContainerVisibility);
            this.reviewContainer.setVisibility(reviewContainerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
