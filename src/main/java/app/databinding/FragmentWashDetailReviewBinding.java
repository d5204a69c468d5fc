/*
 * Fills the wash shop detail and review section from a single WashShop: name, address, average
 * rating, review count and five star images. setWashShop stores the shop and sets bit 0x1.
 * executeBindings recomputes every derived value whenever that bit or the full-rebind bit is set,
 * then writes them all together. A positive review count shows the review block and hides the
 * no-review text, and a zero or missing count does the reverse.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import inspection.InspectionBindings;

public class FragmentWashDetailReviewBinding extends app.databinding.ShopDetailItemBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views listed here, indexes 12 to 20, are found by id and carry no expression. Indexes 1
     * to 11 are found by binding tag, and those are the views executeBindings writes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.address_label, 12);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.empty_result_label, 13);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.five_star_image, 14);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.four_star_image, 15);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.three_star_image, 16);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.two_star_image, 17);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.one_star_image, 18);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.avg_rating_label, 19);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.open_status_image, 20);
    }
    private final androidx.core.widget.NestedScrollView mboundView0;
    // bit 0x1: washShop changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public FragmentWashDetailReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 21 views, indexes 0 through 20, where 0 is the NestedScrollView
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentWashDetailReviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the eleven expression-bound views, the tags mapBindings used
        // to find them.
        this.reviewLayout.setTag(null);
        this.noReviewText.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        this.reviewAverageText.setTag(null);
        this.reviewCountText.setTag(null);
        this.starImage5.setTag(null);
        this.starImage1.setTag(null);
        this.starImage4.setTag(null);
        this.starImage2.setTag(null);
        this.starImage3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-rebind bit, which the 0x3 mask picks up, so the first pass
                // binds even when no shop has been set.
                mDirtyFlags = 0x2L;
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
        // Only id 80 is accepted, and any other id returns false without changing state.
        if (80 == variableId) {
            setWashShop((jp.co.valvilio.carlifeapp.data.firestore.WashShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWashShop(jp.co.valvilio.carlifeapp.data.firestore.WashShop Wash) {
        // mWashShop is declared in ShopDetailItemBase. This binding writes it here and reads it in
        // executeBindings.
        this.mWashShop = Wash;
        synchronized(this) {
            // One bit covers all the derived values, so setting any shop, even the same object
            // again, recomputes every field on the next pass.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and zeroed under the lock, so hasPendingBindings turns
            // false as soon as this pass starts.
            mDirtyFlags = 0;
        }
        // A local copy is taken once, so every derived value in this pass comes from the same
        // shop.
        jp.co.valvilio.carlifeapp.data.firestore.WashShop wash = mWashShop;
        java.lang.String washShopName = null;
        java.lang.Double washShopReviewAverage = null;
        java.lang.String washShopAddress = null;
        java.lang.Integer washShopReviewCount = null;
        java.lang.String workReviewAverage = null;
        int washShopReviewCount1 = 0;
        java.lang.String washShopReviewCountJavaLangString = null;
        boolean androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0 = false;
        int androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0VIEWGONEVIEWVISIBLE = 0;
        java.lang.String reviewCountLabel = null;
        int androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0VIEWVISIBLEVIEWGONE = 0;

        // Example: a shop with reviewCount 12 and reviewAverage 4.5 gives the count text "(12件)"
        // and the average text "4.5" from Double.toString. It also makes the review layout VISIBLE
        // and the no-review text GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no shop, every string stays null and the count unboxes to 0, which selects
                // the no-review state.
                if (wash != null) {
                    // read wash.name
                    washShopName = wash.getName();
                    // read wash.reviewAverage
                    washShopReviewAverage = wash.getReviewAverage();
                    // read wash.address
                    washShopAddress = wash.getAddress();
                    // read wash.reviewCount
                    washShopReviewCount = wash.getReviewCount();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(wash.reviewCount)
                washShopReviewCount1 = androidx.databinding.ViewDataBinding.safeUnbox(washShopReviewCount);
                // read wash.reviewAverage.toString()
                workReviewAverage = (washShopReviewAverage) != null ? washShopReviewAverage.toString() : null;
                // read wash.reviewCount.toString()
                washShopReviewCountJavaLangString = (washShopReviewCount) != null ? washShopReviewCount.toString() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(wash.reviewCount) > 0
                androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0 = washShopReviewCount1 > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0) {
                        dirtyFlags |= 40L;
                }
                else {
                        dirtyFlags |= 20L;
                }
            }


            // read (androidx.databinding.ViewDataBinding.safeUnbox(wash.reviewCount) > 0) ? View.VISIBLE : View.GONE
            androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0VIEWGONEVIEWVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (androidx.databinding.ViewDataBinding.safeUnbox(wash.reviewCount) > 0) ? View.GONE : View.VISIBLE
            androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0VIEWVISIBLEVIEWGONE = ((androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read String.format("(%s件)", wash.reviewCount.toString())
            reviewCountLabel = java.lang.String.format("(%s件)", washShopReviewCountJavaLangString);
        }
        // The writes use the same 0x3 mask, so the views are touched only in passes where the
        // values above were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // reviewLayout gets VISIBLE for a positive count and noReviewText gets the opposite,
            // so exactly one of them shows.
            this.reviewLayout.setVisibility(androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0VIEWGONEVIEWVISIBLE);
            this.noReviewText.setVisibility(androidXDatabindingViewDataBindingSafeUnboxWashShopReviewCount0VIEWVISIBLEVIEWGONE);
            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            TextViewBindingAdapter.setText(this.addressText, washShopAddress);
            TextViewBindingAdapter.setText(this.nameText, washShopName);
            TextViewBindingAdapter.setText(this.reviewAverageText, workReviewAverage);
            TextViewBindingAdapter.setText(this.reviewCountText, reviewCountLabel);
            // Each star view gets the same average, possibly null, plus its own position from 1 to
            // 5. The choice of image is left to InspectionBindings.setRatingImage.
            InspectionBindings.setRatingImage(this.starImage5, washShopReviewAverage, 5);
            InspectionBindings.setRatingImage(this.starImage1, washShopReviewAverage, 1);
            InspectionBindings.setRatingImage(this.starImage4, washShopReviewAverage, 4);
            InspectionBindings.setRatingImage(this.starImage2, washShopReviewAverage, 2);
            InspectionBindings.setRatingImage(this.starImage3, washShopReviewAverage, 3);
        }
    }
}
