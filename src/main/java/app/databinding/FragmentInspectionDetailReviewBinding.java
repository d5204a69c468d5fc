/*
 * Binds the review summary layout to one InspectionShop. setShop stores the shop, sets bit 0 and
 * requests a rebind, while invalidateAll sets bit 1. executeBindings copies and clears the bits
 * under a lock and, if either bit is set, reads the shop's name, address, review average and
 * review count. The count chooses between the review list layout and the no-reviews text. The
 * average feeds five star images, and both values are also shown as text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import inspection.InspectionBindings;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;

public class FragmentInspectionDetailReviewBinding extends InspectionDetailReviewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 12 to 20; slot 0 is the root and slots 1 to 11 receive bound
        // values, hence 21 in the public constructor.
        sViewsWithIds.put(R.id.reviewsScoreBar, 12);
        sViewsWithIds.put(R.id.reviewsScoreAverageText, 13);
        sViewsWithIds.put(R.id.reviewsScoreBarSwitch2, 14);
        sViewsWithIds.put(R.id.reviewsList, 15);
        sViewsWithIds.put(R.id.reviewsScoreBarSwitch, 16);
        sViewsWithIds.put(R.id.reviewsScoreBar1, 17);
        sViewsWithIds.put(R.id.reviewsScoreBarOX, 18);
        sViewsWithIds.put(R.id.reviewsScoreBar2, 19);
        sViewsWithIds.put(R.id.reviewsTitle, 20);
    }
    @NonNull
    private final NestedScrollView scrollRoot;
    private long mDirtyFlags = -1;

    public FragmentInspectionDetailReviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentInspectionDetailReviewBinding(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // A local field count of 0 means nothing here is observed; updates arrive only through
        // setShop or invalidateAll.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[20]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[15]
                , (TextView) bindings[14]
                , (TextView) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[18]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[9]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]);
        this.reviewsLayout.setTag(null);
        this.reviewsNoListText.setTag(null);
        this.reviewsNoShopText.setTag(null);
        this.reviewsScoreBarShopText.setTag(null);
        this.reviewAverageText.setTag(null);
        this.reviewsScoreBarShopText2.setTag(null);
        this.star5.setTag(null);
        this.star1.setTag(null);
        this.star4.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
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
                // 0x2 marks a full rebind; together with bit 0 it forms the 0x3 mask that gates
                // every view update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the shop's leaves the field unchanged and returns false.
        if (80 == variableId) {
            setShop((InspectionShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable InspectionShop shop) {
        // Every call marks bit 0 and schedules a rebind, even when the same shop is set again.
        this.mShop = shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setShop arriving during binding sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InspectionShop shop = mShop;
        // dereCone keeps bits 0 and 1; nonzero means the shop changed or a full rebind was
        // requested.
        long dereCone = (dirtyFlags & 0x3L);
        int reviewsLayoutVisibility = 0;
        // These are declared with defaults because the null-shop branch never assigns them: the
        // address stays null, and the review layout stays visible unless the count check hides it.
        String shopAddress = null;
        String shopName;
        Double shopReviewAverage;
        int noReviewsVisibility;
        String shopReviewCountToStringWithParen;
        String shopReviewAverageToString;
        if (dereCone != 0) {
            Integer shopReviewCount;
            if (shop != null) {
                shopName = shop.getName();
                shopReviewAverage = shop.getReviewAverage();
                shopAddress = shop.getAddress();
                shopReviewCount = shop.getReviewCount();
            } else {
                shopReviewCount = null;
                shopName = null;
                shopReviewAverage = null;
            }
            // safeUnbox maps a null count to 0, so a missing count is handled as no reviews.
            final int shopReviewCountUnbox = safeUnbox(shopReviewCount);
            shopReviewAverageToString = shopReviewAverage != null ? shopReviewAverage.toString() : null;
            String shopReviewCountToString = null;
            if (shopReviewCount != null) {
                shopReviewCountToString = shopReviewCount.toString();
            }
            final boolean hasReviews = shopReviewCountUnbox > 0;
            // A review count of 12 renders as (12件).
            shopReviewCountToStringWithParen = String.format("(%s件)", shopReviewCountToString);
            if (dereCone != 0) {
                if (hasReviews) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }
            // A count of 5 hides the no-reviews text and keeps reviewsLayout at 0 (visible); a
            // count of 0, or a null shop, shows the text and sets reviewsLayout to 8 (gone).
            noReviewsVisibility = hasReviews ? 8 : 0;
            if (!hasReviews) {
                reviewsLayoutVisibility = 8;
            }
        } else {
            noReviewsVisibility = 0;
            shopReviewAverageToString = null;
            shopReviewCountToStringWithParen = null;
            shopName = null;
            shopReviewAverage = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.reviewsLayout.setVisibility(reviewsLayoutVisibility);
            this.reviewsNoListText.setVisibility(noReviewsVisibility);
            // As bound here, reviewsNoShopText shows the address and reviewsScoreBarShopText shows
            // the name.
            TextViewBindingAdapter.setText(this.reviewsNoShopText, shopAddress);
            TextViewBindingAdapter.setText(this.reviewsScoreBarShopText, shopName);
            TextViewBindingAdapter.setText(this.reviewAverageText, shopReviewAverageToString);
            TextViewBindingAdapter.setText(this.reviewsScoreBarShopText2, shopReviewCountToStringWithParen);
            // Each star gets the same average with its position from 1 to 5; the image chosen
            // depends on setRatingImage.
            InspectionBindings.setRatingImage(this.star5, shopReviewAverage, 5);
            InspectionBindings.setRatingImage(this.star1, shopReviewAverage, 1);
            InspectionBindings.setRatingImage(this.star4, shopReviewAverage, 4);
            InspectionBindings.setRatingImage(this.star2, shopReviewAverage, 2);
            InspectionBindings.setRatingImage(this.star3, shopReviewAverage, 3);
        }
    }
}
