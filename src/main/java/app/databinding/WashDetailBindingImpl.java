/*
 * Binds a wash shop's details and a view model's state to a shop detail page. The shop's fields
 * fill texts, rating images, a photo and the visibility of the point-rate and review-count areas.
 * The view model's state LiveData is observed, and its current value goes to the campaign button's
 * image loader. Setters and LiveData changes set dirty bits, and executeBindings snapshots them.
 * It then redoes only the shop block (bit 0x4 or the full 0x8), the state block (bit 0x1, 0x2 or
 * 0x8), or both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.wash.ContentBindingAdapter;
import inspection.InspectionBindings;
import jp.co.valvilio.carlifeapp.data.firestore.WashShop;
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel;
import androidx.lifecycle.MutableLiveData;
import app.util2.ViewBindingAdapters;

public class WashDetailBindingImpl extends AbstractWashDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-three views are placed by id into slots 19 to 41; the lower slots hold the tagged
     * views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364071, 19);
        sViewsWithIds.put(2131364116, 20);
        sViewsWithIds.put(2131364076, 21);
        sViewsWithIds.put(2131364077, 22);
        sViewsWithIds.put(2131364069, 23);
        sViewsWithIds.put(2131364088, 24);
        sViewsWithIds.put(2131364079, 25);
        sViewsWithIds.put(2131364078, 26);
        sViewsWithIds.put(2131364080, 27);
        sViewsWithIds.put(2131364045, 28);
        sViewsWithIds.put(2131364044, 29);
        sViewsWithIds.put(2131364046, 30);
        sViewsWithIds.put(2131364120, 31);
        sViewsWithIds.put(2131364119, 32);
        sViewsWithIds.put(2131364122, 33);
        sViewsWithIds.put(2131364121, 34);
        sViewsWithIds.put(2131364036, 35);
        sViewsWithIds.put(2131364035, 36);
        sViewsWithIds.put(2131364037, 37);
        sViewsWithIds.put(2131364070, 38);
        sViewsWithIds.put(2131364072, 39);
        sViewsWithIds.put(2131364073, 40);
        sViewsWithIds.put(2131364074, 41);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Slot 0 is the root and slot 4 the point-rate container; executeBindings sets this
     * container's visibility.
     */
    private final LinearLayout pointRateLayout;

    public WashDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private WashDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields, matching the single LiveData slot 0 used for
        // the view model's state.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.FrameLayout) bindings[38]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[39]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[40]
            , (jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to find the bound views once mapping is done; the root receives the
        // binding's own tag.
        this.mboundView0.setTag(null);
        this.pointRateLayout = (android.widget.LinearLayout) bindings[4];
        this.pointRateLayout.setTag(null);
        this.attentionView.setTag(null);
        this.campaignButton.setTag(null);
        this.closeDayView.setTag(null);
        this.rateView.setTag(null);
        this.receptionTimeView.setTag(null);
        this.reviewCountLayout.setTag(null);
        this.reviewCountView.setTag(null);
        this.reviewAverageView.setTag(null);
        this.ratingImage1View.setTag(null);
        this.ratingImage2View.setTag(null);
        this.ratingImage3View.setTag(null);
        this.ratingImage4View.setTag(null);
        this.ratingImage5View.setTag(null);
        this.addressView.setTag(null);
        this.shopImageView.setTag(null);
        this.nameView.setTag(null);
        this.telView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; the masks of both view-writing blocks, 0xb and 0xc,
                // include it.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 63 selects the view model and 80 the shop; other ids return false, and a value of the
        // wrong type fails at the cast.
        if (63 == variableId) {
            setWashDetailViewModel((jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel) variable);
        }
        else if (80 == variableId) {
            setWashShop((jp.co.valvilio.carlifeapp.data.firestore.WashShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWashDetailViewModel(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel ViewModel) {
        // Only sets bit 0x2; the observer moves to the new model's state LiveData during the next
        // executeBindings.
        this.mWashDetailViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setWashShop(jp.co.valvilio.carlifeapp.data.firestore.WashShop Shop) {
        // Bit 0x4 runs the whole shop block, so every shop-driven view is rewritten, not just the
        // fields that changed.
        this.mWashShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the state LiveData registered in executeBindings, and no other slot
                // exists.
                return onChangeViewModelState((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(MutableLiveData ViewModelState, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so changes that arrive during the
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateValue = null;
        WashDetailInfoViewModel viewModel = mWashDetailViewModel;
        WashShop shop = mWashShop;
        java.lang.String shopCloseDay = null;
        java.lang.String reviewAverageText = null;
        int reviewCountVisibility = 0;
        java.lang.String reviewCountText = null;
        java.lang.String pointRateText = null;
        java.lang.String shopTel = null;
        java.lang.String shopName = null;
        java.lang.String shopAddress = null;
        java.lang.String shopAttention = null;
        java.lang.String shopImageUrl = null;
        int pointRateVisibility = 0;
        java.lang.Double shopReviewAverage = null;
        java.lang.String shopReceptionTime = null;

        // 0xb: runs on a state change, a new view model or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.lifecycle.LiveData viewModelState = null;
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Called even when the state is null: it moves slot 0's observer to the current
            // LiveData or removes it, so an old model's state stops causing rebinds.
            updateLiveDataRegistration(0, viewModelState);
            // The value is cast to String, so a LiveData holding another type throws
            // ClassCastException.
            if (viewModelState != null) {
                // read the current value of viewModel.state
                viewModelStateValue = (java.lang.String) viewModelState.getValue();
            }
        }
        // 0xc: runs on a new shop or a full rebind; with a null shop every field stays null, and
        // the steps below handle those nulls.
        if ((dirtyFlags & 0xcL) != 0) {
                java.lang.Integer shopPointRate = null;
                java.lang.Integer shopId = null;
                java.lang.Integer shopReviewCount = null;

                if (shop != null) {
                    shopPointRate = shop.getPointRate();
                    shopTel = shop.getTel();
                    shopId = shop.getId();
                    shopName = shop.getName();
                    shopReviewAverage = shop.getReviewAverage();
                    shopAddress = shop.getAddress();
                    shopAttention = shop.getAttention();
                    shopReviewCount = shop.getReviewCount();
                    shopReceptionTime = shop.getReceptionTime();
                    shopCloseDay = shop.getCloseDay();
                }

                // String.format prints null as null, so a missing rate gives null% and a rate of 5
                // gives 5%.
                pointRateText = String.format("%s%%", shopPointRate);
                // safeUnbox maps a null Integer to 0, so a missing rate or review count counts as
                // zero below.
                int safeUnboxPointRate = androidx.databinding.ViewDataBinding.safeUnbox(shopPointRate);
                // Builds the photo address by putting the shop id into a fixed path template; a
                // null id is formatted as the text null.
                shopImageUrl = String.format("https://cdn.example/carwash/app/img/shop/%s/0.png", shopId);
                int safeUnboxReviewCount = androidx.databinding.ViewDataBinding.safeUnbox(shopReviewCount);
                // Stays null when the average is missing, so the text view is cleared rather than
                // showing null; an average of 4.5 becomes 4.5.
                reviewAverageText = shopReviewAverage != null ? shopReviewAverage.toString() : null;
                java.lang.String reviewCountString = shopReviewCount != null ? shopReviewCount.toString() : null;
                // A rate of 5 gives true; 0, a negative rate or null gives false.
                boolean hasPointRate = safeUnboxPointRate > 0;
                // Only a count of 0 or null gives true. A count of 12 formats as (12件), while a
                // null count formats as (null件) and hides that layout.
                boolean noReviews = safeUnboxReviewCount == 0;
                // "(n件)"
                reviewCountText = String.format("(%s件)", reviewCountString);
            if((dirtyFlags & 0xcL) != 0) {
                if(hasPointRate) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(noReviews) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // point rate shown only when above zero
                pointRateVisibility = hasPointRate ? android.view.View.VISIBLE : android.view.View.GONE;
                // review count hidden when there are no reviews
                reviewCountVisibility = noReviews ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The shop-driven views are written together, and none of them depends on the view
            // model.
            this.pointRateLayout.setVisibility(pointRateVisibility);
            TextViewBindingAdapter.setText(this.attentionView, shopAttention);
            TextViewBindingAdapter.setText(this.closeDayView, shopCloseDay);
            TextViewBindingAdapter.setText(this.rateView, pointRateText);
            TextViewBindingAdapter.setText(this.receptionTimeView, shopReceptionTime);
            this.reviewCountLayout.setVisibility(reviewCountVisibility);
            TextViewBindingAdapter.setText(this.reviewCountView, reviewCountText);
            TextViewBindingAdapter.setText(this.reviewAverageView, reviewAverageText);
            // Each rating image gets the same average plus the number passed here: 5, 1, 4, 2 and
            // 3 in view order.
            InspectionBindings.setRatingImage(this.ratingImage1View, shopReviewAverage, 5);
            InspectionBindings.setRatingImage(this.ratingImage2View, shopReviewAverage, 1);
            InspectionBindings.setRatingImage(this.ratingImage3View, shopReviewAverage, 4);
            InspectionBindings.setRatingImage(this.ratingImage4View, shopReviewAverage, 2);
            InspectionBindings.setRatingImage(this.ratingImage5View, shopReviewAverage, 3);
            TextViewBindingAdapter.setText(this.addressView, shopAddress);
            ViewBindingAdapters.loadCenterCropImage(this.shopImageView, shopImageUrl);
            TextViewBindingAdapter.setText(this.nameView, shopName);
            TextViewBindingAdapter.setText(this.telView, shopTel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Uses the same 0xb condition as the state read, so the campaign button gets the
            // current state value, or null when there is no model or value.
            ContentBindingAdapter.loadImage(this.campaignButton, viewModelStateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): shop
        flag 3 (0x8L): null
        flag 4 (0x10L): shop.pointRate > 0 is false
        flag 5 (0x20L): shop.pointRate > 0 is true
        flag 6 (0x40L): shop.reviewCount == 0 is false
        flag 7 (0x80L): shop.reviewCount == 0 is true
    flag mapping end*/
}
