/*
 * Fills one restaurant list item from a restaurant object and shows or hides the whole item from a
 * Boolean. setRestaurant and setOpenNow store their value, raise bits 0x1 and 0x2, and schedule a
 * rebind; setVariable maps ids 80 and 55 to them. executeBindings then reads the restaurant's
 * fields in one pass and turns the average price into a formatted budget or "--". It writes five
 * texts and the photo and sets the container's visibility, redoing only the part whose bit is set.
 * The 0x4 bit from invalidateAll redoes both parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util2.ViewBindingAdapters;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant;

/**
 * mRestaurant, mOpenNow and the views written here are inherited from the superclass.
 */
public class GurunaviRestaurantItemBinding extends GurunaviRestaurantItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Only photo_image is found by id, at index 7 of the 8-slot array; the other slots come
        // from binding tags.
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.photo_image, 7);
    }
    /**
     * The root LinearLayout; its visibility carries the open-now flag, so hiding it hides the
     * whole item.
     */
    @NonNull
    private final LinearLayout container;
    /**
     * Replaced by 0x4 in the constructor's invalidateAll before the first bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GurunaviRestaurantItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }
    private GurunaviRestaurantItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, and each cast must match the view in
        // that slot or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.budgetText.setTag(null);
        this.genreText.setTag(null);
        this.phoneText.setTag(null);
        this.ratingText.setTag(null);
        this.photoImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the item is filled even if no setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so it redraws the restaurant data and the
                // visibility together.
                mDirtyFlags = 0x4L;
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
        if (80 == variableId) {
            setRestaurant((GurunaviRestaurant) variable);
        }
        else if (55 == variableId) {
            setOpenNow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOpenNow(@Nullable java.lang.Boolean OpenNow) {
        this.mOpenNow = OpenNow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setRestaurant(@Nullable GurunaviRestaurant Restaurant) {
        this.mRestaurant = Restaurant;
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
        // Takes the flags and resets them together under the lock, so a setter racing with this
        // pass sets its bit again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String budget = null;
        java.lang.Integer RestaurantAveragePrice = null;
        java.lang.String budgetTextNullBudget = null;
        java.lang.String distanceFromCurrentLocationKms = null;
        java.lang.String parkingDesc = null;
        boolean AveragePriceNull = false;
        java.lang.String genreName = null;
        java.lang.String imageUrl = null;
        java.lang.String name = null;
        boolean JavaLangBooleanSafeUnboxOpenNow = false;
        int JavaLangBooleanSafeUnboxOpenNowViewVISIBLEViewGONE = 0;

        GurunaviRestaurant restaurant = this.mRestaurant;
        java.lang.Boolean openNow = this.mOpenNow;

        // When the restaurant is null every read is skipped. All texts become null, the image gets
        // a null URL, and the null price makes the budget "--".
        if ((dirtyFlags & 0x5L) != 0) {

                if (restaurant != null) {
                    // read restaurant.distanceFromCurrentLocationKms
                    distanceFromCurrentLocationKms = restaurant.getDistanceFromCurrentLocationKms();
                    // read restaurant.parkingDesc
                    parkingDesc = restaurant.getParkingDesc();
                    // read restaurant.GenreName
                    genreName = restaurant.getGenreName();
                    // read restaurant.ImageUrl
                    imageUrl = restaurant.getImageUrl();
                    // read restaurant.Name
                    name = restaurant.getName();
                    // read restaurant.AveragePrice
                    RestaurantAveragePrice = restaurant.getAveragePrice();
                }

                // read restaurant.AveragePrice == null
                AveragePriceNull = (RestaurantAveragePrice) == (null);
            // Branch bits: 0x8 means there is a price to format, 0x10 means there is none.
            if((dirtyFlags & 0x5L) != 0) {
                if(AveragePriceNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // A null openNow unboxes to false, which hides the whole item with GONE.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read JavaLangBooleanSafeUnboxOpenNow
                    JavaLangBooleanSafeUnboxOpenNow = ViewDataBinding.safeUnbox(openNow);
                if((dirtyFlags & 0x6L) != 0) {
                    if(JavaLangBooleanSafeUnboxOpenNow) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read JavaLangBooleanSafeUnboxOpenNow ? View.VISIBLE : View.GONE
                    JavaLangBooleanSafeUnboxOpenNowViewVISIBLEViewGONE = ((JavaLangBooleanSafeUnboxOpenNow) ? (View.VISIBLE) : (View.GONE));
        }

        // Runs only on the 0x8 branch, so a null price is never formatted. For example, 12500
        // becomes "12,500" with the suffix, and the grouping separator follows the default locale.
        if ((dirtyFlags & 0x8L) != 0) {

                // average price with thousands separators and a yen suffix
                budget = java.lang.String.format("%,d\u5186", RestaurantAveragePrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read restaurant.AveragePrice == null ? "--" : budget
                budgetTextNullBudget = (AveragePriceNull) ? ("--") : (budget);
        }
        // Texts follow the getter, not the view name: the parking description goes to phoneText
        // and the distance goes to ratingText.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.budgetText, budgetTextNullBudget);
            TextViewBindingAdapter.setText(this.genreText, genreName);
            TextViewBindingAdapter.setText(this.phoneText, parkingDesc);
            TextViewBindingAdapter.setText(this.ratingText, distanceFromCurrentLocationKms);
            ViewBindingAdapters.loadCenterCropImage(this.photoImage, imageUrl);
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Applied only when openNow changed or on a full rebind; restaurant changes leave the
            // visibility as it was.
            this.container.setVisibility(JavaLangBooleanSafeUnboxOpenNowViewVISIBLEViewGONE);
        }
    }

}
