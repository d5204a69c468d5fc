/*
 * Binds one inspection shop list item from four variables: shop name, shop, longitude and
 * latitude. Each setter ORs its own dirty bit, and bit 0x10 marks a full refresh. executeBindings
 * recomputes only the derived values whose inputs are dirty and writes only the views that depend
 * on them. Shop fields feed the name, address, price, rating stars, review texts, badge image and
 * visibility of two layouts. The coordinates feed only the distance text, and a remote-config
 * description feeds the point-area tags and the price label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams;

import inspection.InspectionBindings;
import shop.binding.ShopViewBindingsKt;
import app.util2.ViewBindingAdapters;

public class InspectionItemBinding extends InspectionShopItemBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 18 to 25 hold the untagged views. Slots 0 to 17 are found through binding tags.
        VIEW_IDS.put(R.id.routerIcon, 18);
        VIEW_IDS.put(R.id.registeredMarkIcon, 19);
        VIEW_IDS.put(R.id.priceIcon, 20);
        VIEW_IDS.put(R.id.inspectionShopBottomLayout, 21);
        VIEW_IDS.put(R.id.menuButton, 22);
        VIEW_IDS.put(R.id.shopDetailLayout, 23);
        VIEW_IDS.put(R.id.shopDetailOutline, 24);
        VIEW_IDS.put(R.id.inspectionShopOutline, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout inspectionShopTopLayout;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView priceText;

    public InspectionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 26 covers slots 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEW_IDS));
    }
    private InspectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
        );
        this.shopImage.setTag(null);
        this.shopPriceText.setTag(null);
        this.shopHoursText.setTag(null);
        this.shopAddressText.setTag(null);
        this.shopTagsLayout.setTag(null);
        this.shopServicesLayout.setTag(null);
        this.shopRatingText.setTag(null);
        this.shopReviewCountText.setTag(null);
        this.starIcon1.setTag(null);
        this.starIcon2.setTag(null);
        this.starIcon3.setTag(null);
        this.starIcon4.setTag(null);
        this.starIcon5.setTag(null);
        this.shopCategoryText.setTag(null);
        this.shopBadgeIcon.setTag(null);
        this.shopNameText.setTag(null);
        // The root (slot 0) and the price label (slot 8) stay private because only this class
        // writes them.
        this.inspectionShopTopLayout = (android.widget.LinearLayout) bindings[0];
        this.inspectionShopTopLayout.setTag(null);
        this.priceText = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sits above the four variable bits (0x1 to 0x8). It marks a refresh in which
                // every view is rewritten.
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
            // The ids 9, 80, 90 and 89 match what each setter passes to notifyPropertyChanged. An
            // unknown id returns false.
            if (9 == variableId) {
                setShopName((java.lang.String) variable);
            }
            else if (80 == variableId) {
                setShop((jp.co.valvilio.carlifeapp.data.firestore.InspectionShop) variable);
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
    public void setShopName(@Nullable java.lang.String ShopName) {
        // Each setter stores its value and ORs its bit under the lock: shop name 0x1, shop 0x2,
        // longitude 0x4, latitude 0x8. Bits accumulate until a pass clears them, so several setter
        // calls before a pass are handled by one pass.
        this.mShopName = ShopName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setShop(@Nullable jp.co.valvilio.carlifeapp.data.firestore.InspectionShop Shop) {
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setLongitude(@Nullable java.lang.Double Longitude) {
        this.mLongitude = Longitude;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setLatitude(@Nullable java.lang.Double Latitude) {
        this.mLatitude = Latitude;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during the pass sets fresh
        // bits and so schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter racing with the pass cannot change
        // values halfway through.
        java.lang.String shopName = this.mShopName;
        InspectionShop shop = this.mShop;
        java.lang.Double longitude = this.mLongitude;
        java.lang.Double latitude = this.mLatitude;
        java.lang.String imageUrl = null;
        java.lang.String name = null;
        java.lang.Double reviewAverage = null;
        java.lang.String address = null;
        java.lang.String reviewAverageText = null;
        java.lang.String lowestCostText = null;
        int servicesVisibility = 0;
        double longitudeValue = 0.0;
        double latitudeValue = 0.0;
        java.lang.String pointDescription = null;
        int tagsVisibility = 0;

        // 0x1e covers shop, longitude, latitude or a full refresh. For example, after only
        // setLatitude the flags are 0x8: this block runs, the inner 0x12 check fails, and only the
        // coordinates are unboxed for the distance text.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                java.lang.Integer id = null;
                java.lang.Integer reviewCount = null;
                java.lang.Integer lowestCost = null;
                // With a null shop, every field stays null. The review count then unboxes to 0,
                // and the shop is treated as having no reviews.
                if (shop != null) {
                    id = shop.getId();
                    name = shop.getName();
                    reviewAverage = shop.getReviewAverage();
                    address = shop.getAddress();
                    reviewCount = shop.getReviewCount();
                    lowestCost = shop.getLowestCost();
                }
                imageUrl = java.lang.String.format("https://images.example/shaken/app/img/shop/%s/0.png", id);
                // safeUnbox turns a null count into 0, so a missing count is handled like zero
                // reviews.
                boolean noReviews = androidx.databinding.ViewDataBinding.safeUnbox(reviewCount) == 0;
                // The grouping flag inserts locale separators; in an English locale 12345 becomes
                // "12,345".
                lowestCostText = java.lang.String.format("%,d", lowestCost);
                if (reviewAverage != null) {
                    reviewAverageText = reviewAverage.toString();
                }
                if (noReviews) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
                // the services layout is hidden while the shop has no reviews
                servicesVisibility = noReviews ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // safeUnbox turns null coordinates into 0.0 before they reach the distance text.
            longitudeValue = androidx.databinding.ViewDataBinding.safeUnbox(longitude);
            latitudeValue = androidx.databinding.ViewDataBinding.safeUnbox(latitude);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The description is fetched from remote config on every shop change or full refresh.
            // The shop then decides, based on that text, whether its point area is shown.
            pointDescription = RemoteConfigParams.SEARCH_INSPECTION_POINT_DESC.getValue();
            boolean displayPointArea = false;
            if (shop != null) {
                displayPointArea = shop.isDisplayPointArea(pointDescription);
            }
            if (displayPointArea) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
            // The tags show only when a shop is present and its isDisplayPointArea check returns
            // true. Otherwise they are GONE.
            tagsVisibility = displayPointArea ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x11 covers a shop name change or a full refresh.
        if ((dirtyFlags & 0x11L) != 0) {
                ShopViewBindingsKt.loadImage(this.shopImage, shopName);
                ShopViewBindingsKt.setVisibleIfNotNull(this.shopImage, shopName);
        }
        // Uses the same 0x12 mask as the block that computed these locals, so the views never
        // receive the null defaults from a pass that skipped the computation.
        if ((dirtyFlags & 0x12L) != 0) {
                TextViewBindingAdapter.setText(this.shopPriceText, lowestCostText);
                ShopViewBindingsKt.setServiceTagVisibility(this.shopHoursText, shop);
                this.shopTagsLayout.setVisibility(tagsVisibility);
                this.shopServicesLayout.setVisibility(servicesVisibility);
                ShopViewBindingsKt.setReviewCount(this.shopRatingText, shop);
                TextViewBindingAdapter.setText(this.shopReviewCountText, reviewAverageText);
                // Each star receives the average and an integer argument that differs per icon.
                InspectionBindings.setRatingImage(this.starIcon1, reviewAverage, 5);
                InspectionBindings.setRatingImage(this.starIcon2, reviewAverage, 1);
                InspectionBindings.setRatingImage(this.starIcon3, reviewAverage, 4);
                InspectionBindings.setRatingImage(this.starIcon4, reviewAverage, 2);
                InspectionBindings.setRatingImage(this.starIcon5, reviewAverage, 3);
                TextViewBindingAdapter.setText(this.shopCategoryText, address);
                ViewBindingAdapters.loadCenterCropImage(this.shopBadgeIcon, imageUrl);
                TextViewBindingAdapter.setText(this.shopNameText, name);
        }
        // The distance depends on the shop and both coordinates, so it is rewritten whenever any
        // of them is dirty.
        if ((dirtyFlags & 0x1eL) != 0) {
                ShopViewBindingsKt.setDistanceText(this.shopAddressText, shop, latitudeValue, longitudeValue);
        }
        // Written only on a full refresh. 0x10 falls inside the 0x12 mask, so pointDescription was
        // already computed in that pass. A later setShop recomputes it but leaves this label as it
        // was.
        if ((dirtyFlags & 0x10L) != 0) {
                TextViewBindingAdapter.setText(this.priceText, pointDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
