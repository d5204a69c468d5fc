/*
 * Binds the inspection shop detail layout to two variables, an InspectionDetailInfoViewModel and
 * an InspectionShop. Each setter stores its value, ORs a dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits under a lock and updates only the view groups
 * whose bits are set. The view model's uiState LiveData drives the photo and is registered as
 * local field 0, so its changes come back through onFieldChange as bit 0. The shop drives the text
 * views, five star images, the shop image URL and the visibility of the point and review areas.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import inspection.InspectionBindings;
import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams;
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoViewModel;
import jp.co.valvilio.carlifeapp.ui.ExpandableHeightGridView;
import jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView;
import androidx.lifecycle.LiveData;

public class FragmentInspectionDetailInfoBinding extends InspectionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views referenced only by id take slots 19 to 38; slot 0 is the root and slots 1 to 18
        // hold the views that receive bound values, giving the 39 passed to mapBindings.
        sViewsWithIds.put(R.id.mainContent, 19);
        sViewsWithIds.put(R.id.tagsDistributorImg, 20);
        sViewsWithIds.put(R.id.tagsDistributorName, 21);
        sViewsWithIds.put(R.id.divider1, 22);
        sViewsWithIds.put(R.id.reviewsTitle, 23);
        sViewsWithIds.put(R.id.reviewsPostedLayout, 24);
        sViewsWithIds.put(R.id.reviewTextLayout, 25);
        sViewsWithIds.put(R.id.reviewText, 26);
        sViewsWithIds.put(R.id.reviewIcon, 27);
        sViewsWithIds.put(R.id.browsingHistoryContent, 28);
        sViewsWithIds.put(R.id.browsingHistoryTitle, 29);
        sViewsWithIds.put(R.id.browsingHistoryText, 30);
        sViewsWithIds.put(R.id.browsingHistoryIcon, 31);
        sViewsWithIds.put(R.id.callTextView, 32);
        sViewsWithIds.put(R.id.reservationText, 33);
        sViewsWithIds.put(R.id.webText, 34);
        sViewsWithIds.put(R.id.buttonContainer, 35);
        sViewsWithIds.put(R.id.callButton, 36);
        sViewsWithIds.put(R.id.favoriteButton, 37);
        sViewsWithIds.put(R.id.pointButton, 38);
    }
    // bit 0: view model live data, bit 1: view model, bit 2: shop, bit 3: full rebind
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentInspectionDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private FragmentInspectionDetailInfoBinding(DataBindingComponent bindingComponent, View root,
                                                Object[] bindings) {
        // A local field count of 1 reserves the single observable slot, index 0, that the uiState
        // LiveData occupies.
        super(bindingComponent, root, 1
                , (TextView) bindings[22]
                , (ImageView) bindings[13]
                , (TextView) bindings[33]
                , (LinearLayout) bindings[32]
                , (View) bindings[34]
                , (TextView) bindings[18]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[35]
                , (NestedScrollView) bindings[19]
                , (FloatingActionButton) bindings[36]
                , (FloatingActionButton) bindings[37]
                , (GoogleMapMaskImageView) bindings[38]
                , (TextView) bindings[24]
                , (LinearLayout) bindings[14]
                , (View) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[30]
                , (LinearLayout) bindings[29]
                , (View) bindings[31]
                , (TextView) bindings[17]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[12]
                , (ImageView) bindings[23]
                , (TextView) bindings[11]
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (ImageView) bindings[9]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ExpandableHeightGridView) bindings[27]
                , (View) bindings[28]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[25]
                , (TextView) bindings[26]
                , (ImageView) bindings[21]);
        // Tags are cleared on each view that receives a bound value, after mapBindings has used
        // them to locate the views.
        this.photo.setTag(null);
        this.closeDayText.setTag(null);
        this.lowestCostText.setTag(null);
        this.pointAreaLayout.setTag(null);
        this.pointAreaDivider.setTag(null);
        this.pointDescriptionText.setTag(null);
        this.receptionTimeText.setTag(null);
        this.reviewLayout.setTag(null);
        this.reviewCountText.setTag(null);
        this.reviewAverageText.setTag(null);
        this.star5.setTag(null);
        this.star1.setTag(null);
        this.star4.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.addressText.setTag(null);
        this.shopImage.setTag(null);
        this.shopNameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 falls inside both masks used by executeBindings (0x8 & 0xb and 0x8 & 0xc are
                // both nonzero), so a full rebind refreshes the photo, every shop view and the
                // point description.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; any other id
        // leaves both fields untouched and returns false.
        if (63 == variableId) {
            setViewModel((InspectionDetailInfoViewModel) variable);
        }
        else if (80 == variableId) {
            setShop((InspectionShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InspectionDetailInfoViewModel viewModel) {
        // There is no equality check: setting the same object again still marks bit 1 and
        // schedules another pass.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        // requestRebind schedules a later executeBindings rather than updating views during this
        // call.
        super.requestRebind();
    }

    @Override
    public void setShop(@Nullable InspectionShop shop) {
        this.mShop = shop;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only index 0 is ever registered, so any other local field is ignored.
                return onChangeViewModelLiveData((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLiveData(LiveData viewModelLiveData, int fieldId) {
        // The LiveData observer reports a value change with fieldId 0; other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means bits set by a setter during this pass
        // survive for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InspectionDetailInfoViewModel viewModel = mViewModel;
        InspectionShop shop = mShop;
        String viewModelUiState;
        // 0xb covers bits 0, 1 and 3: a new LiveData value, a new view model or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.lifecycle.LiveData<String> viewModelLiveData;
            if (viewModel != null) {
                viewModelLiveData = viewModel.getUiState();
            } else {
                viewModelLiveData = null;
            }
            // Moves the slot-0 observer to the current view model's LiveData; with a null view
            // model the registration is dropped, so an old LiveData no longer triggers rebinds.
            updateLiveDataRegistration(0, viewModelLiveData);
            if (viewModelLiveData != null) {
                viewModelUiState = viewModelLiveData.getValue();
            } else {
                viewModelUiState = null;
            }
        } else {
            viewModelUiState = null;
        }
        // 0xc covers bits 2 and 3, so the shop-derived values are computed only after setShop or a
        // full rebind.
        long shopDirtyFlags = dirtyFlags & 0xcL;
        String textShopImageUrl;
        String textReviewAverage;
        String shopServiceText;
        int pointAreaVisibility;
        String shopName;
        String shopAddress;
        String shopReceptionTime;
        String shopCloseDay;
        String textLowestCost;
        String textReviewCount;
        int reviewLayoutVisibility;
        Double shopReviewAverage;
        if (shopDirtyFlags != 0) {
            // The same remote config text is both the argument to isDisplayPointArea and the
            // content later shown in pointDescriptionText.
            shopServiceText = RemoteConfigParams.DETAIL_INSPECTION_POINT_DESC.getValue();
            Integer shopId;
            boolean shopIsDisplayPointArea;
            Integer shopReviewCount;
            Integer shopLowestCost;
            if (shop != null) {
                shopId = shop.getId();
                shopName = shop.getName();
                shopIsDisplayPointArea = shop.isDisplayPointArea(shopServiceText);
                shopReviewAverage = shop.getReviewAverage();
                shopAddress = shop.getAddress();
                shopReviewCount = shop.getReviewCount();
                shopReceptionTime = shop.getReceptionTime();
                shopCloseDay = shop.getCloseDay();
                shopLowestCost = shop.getLowestCost();
            } else {
                // A null shop hides the point area and, through its null review count, the review
                // layout as well.
                shopIsDisplayPointArea = false;
                shopLowestCost = null;
                shopId = null;
                shopName = null;
                shopReviewAverage = null;
                shopAddress = null;
                shopReviewCount = null;
                shopReceptionTime = null;
                shopCloseDay = null;
            }
            if (shopDirtyFlags != 0) {
                if (shopIsDisplayPointArea) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // The shop id fills the single %s, so id 42 yields a path segment of 42 before the
            // fixed file name.
            textShopImageUrl = String.format("https://images.example/shaken/app/img/shop/%s/0.png", shopId);
            if (shopIsDisplayPointArea) {
                // 0 and 8 are View.VISIBLE and View.GONE; the point area and its divider share
                // this value.
                pointAreaVisibility = 0;
            } else {
                pointAreaVisibility = 8;
            }
            // safeUnbox turns a null count into 0, so a shop without a count is treated as having
            // no reviews.
            final int shopReviewCountUnbox = safeUnbox(shopReviewCount);
            // The %,d pattern groups digits, so a lowest cost of 12000 becomes 12,000, with the
            // separator taken from the default locale.
            textLowestCost = String.format("%,d", shopLowestCost);
            textReviewAverage = shopReviewAverage != null ? shopReviewAverage.toString() : null;
            String textReviewCountValue = null;
            if (shopReviewCount != null) {
                textReviewCountValue = shopReviewCount.toString();
            }
            final boolean noReviews = shopReviewCountUnbox == 0;
            // A review count of 3 renders as (3件).
            textReviewCount = String.format("(%s件)", textReviewCountValue);
            if ((dirtyFlags & 0xcL) != 0) {
                if (noReviews) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A count of exactly zero hides the review layout with View.GONE; any other count,
            // negative included, shows it.
            reviewLayoutVisibility = noReviews ? 8 : 0;
        } else {
            textLowestCost = null;
            shopReceptionTime = null;
            textReviewCount = null;
            textReviewAverage = null;
            shopReviewAverage = null;
            shopAddress = null;
            textShopImageUrl = null;
            shopName = null;
            shopServiceText = null;
            shopCloseDay = null;
            // These placeholders are never written to views, because the shop block below runs
            // only under the same 0xc mask.
            reviewLayoutVisibility = 0;
            pointAreaVisibility = 0;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The uiState string is passed to InspectionBindings.loadImage as it is, null included
            // when there is no view model.
            InspectionBindings.loadImage(this.photo, viewModelUiState);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.closeDayText, shopCloseDay);
            TextViewBindingAdapter.setText(this.lowestCostText, textLowestCost);
            this.pointAreaLayout.setVisibility(pointAreaVisibility);
            this.pointAreaDivider.setVisibility(pointAreaVisibility);
            TextViewBindingAdapter.setText(this.receptionTimeText, shopReceptionTime);
            this.reviewLayout.setVisibility(reviewLayoutVisibility);
            TextViewBindingAdapter.setText(this.reviewCountText, textReviewCount);
            TextViewBindingAdapter.setText(this.reviewAverageText, textReviewAverage);
            // All five star views get the same average plus their position from 1 to 5; the choice
            // of image is left to setRatingImage.
            InspectionBindings.setRatingImage(this.star5, shopReviewAverage, 5);
            InspectionBindings.setRatingImage(this.star1, shopReviewAverage, 1);
            InspectionBindings.setRatingImage(this.star4, shopReviewAverage, 4);
            InspectionBindings.setRatingImage(this.star2, shopReviewAverage, 2);
            InspectionBindings.setRatingImage(this.star3, shopReviewAverage, 3);
            TextViewBindingAdapter.setText(this.addressText, shopAddress);
            ViewBindingAdapters.loadCenterCropImage(this.shopImage, textShopImageUrl);
            TextViewBindingAdapter.setText(this.shopNameText, shopName);
        }
        // Only bit 3 reaches this line, so pointDescriptionText is written on invalidateAll but
        // not after a plain setShop, even though the text is recomputed then.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setText(this.pointDescriptionText, shopServiceText);
        }
    }
}
