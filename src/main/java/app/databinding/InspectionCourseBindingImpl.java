/*
 * Binds an inspection course and a car model to a row of text views: name, description, regular
 * price, discounted price and a discount label. The setters mark bit 0x1 (course) or 0x2
 * (carModel) and request a rebind. executeBindings recomputes the prices when either value
 * changed, but updates the name, description and discount visibility only when the course changed.
 * No observable fields are registered, so changes made inside the course or model objects are not
 * seen until a setter or invalidateAll runs.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse;
import jp.co.valvilio.carlifeapp.domain.InspectionCourseCarModel;

public class InspectionCourseBindingImpl extends InspectionCourseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Two views that have ids but no bound values occupy slots 6 and 7. The root and slots 1 to 5
     * are found by their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131363053, 6);
        sViewsWithIds.put(2131363050, 7);
    }
    /**
     * The root layout is kept only so its tag can be cleared; the base class has no field for it.
     */
    private final android.widget.LinearLayout mboundView0;

    public InspectionCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots hold indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private InspectionCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means this binding observes nothing on its own.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (jp.co.valvilio.carlifeapp.ui.ExpandableHeightGridView) bindings[6]
        );
        this.descText.setTag(null);
        this.discountedPriceText.setTag(null);
        this.discountLabel.setTag(null);
        this.nameText.setTag(null);
        this.regularPriceText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the "all" bit and lies inside both masks 0x5 and 0x7, so a full pass sets
                // every view.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 14 and 10 route to the two setters; any other id returns false.
        if (14 == variableId) {
            setCourse((jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse) variable);
        }
        else if (10 == variableId) {
            setCarModel((jp.co.valvilio.carlifeapp.domain.InspectionCourseCarModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCourse(jp.co.valvilio.carlifeapp.data.firestore.InspectionCourse Course) {
        this.mCourse = Course;
        synchronized(this) {
            // 0x1 is in both masks, so a new course refreshes the texts, the visibility and the
            // prices.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setCarModel(jp.co.valvilio.carlifeapp.domain.InspectionCourseCarModel CarModel) {
        this.mCarModel = CarModel;
        synchronized(this) {
            // 0x2 is only in mask 0x7, so a new car model updates the two price texts but leaves
            // the name, description and visibility alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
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
            mDirtyFlags = 0;
        }
        InspectionCourse course = mCourse;
        InspectionCourseCarModel carModel = mCarModel;
        int discountVisibility = 0;
        java.lang.String courseDesc = null;
        java.lang.String regularPriceString;
        java.lang.String discountedPriceString;
        java.lang.String courseName;

        if ((dirtyFlags & 0x7L) != 0) {
            // A null course or a missing discount price unboxes to 0 below, which means no
            // discount.
            java.lang.Integer coursePriceDiscount = course != null ? course.getDiscountPrice() : null;
            int priceOfCourse;
            // Without a car model the price is 0, so both price texts show zero.
            if (carModel != null) {
                priceOfCourse = carModel.getPriceOf(course);
            } else {
                priceOfCourse = 0;
            }
            int discount = ViewDataBinding.safeUnbox(coursePriceDiscount);
            // Example: a price of 12345 with a discount of 2000 gives "12,345" and "10,345", each
            // followed by the same fixed suffix. %,d groups digits according to the default
            // locale.
            regularPriceString = String.format("%,d\u5186", Integer.valueOf(priceOfCourse));
            discountedPriceString = String.format("%,d\u5186", priceOfCourse - discount);
            if ((dirtyFlags & 0x5L) != 0) {
                // A zero or negative discount counts as none. A discount of 0 sets GONE, while a
                // discount of 500 keeps the initial 0, which is View.VISIBLE.
                boolean hasDiscount = discount > 0;
                if ((dirtyFlags & 0x5L) != 0) {
                    dirtyFlags |= hasDiscount ? 0x10L : 0x8L;
                }
                // the discount views are only shown for a positive discount
                if (!hasDiscount) {
                    discountVisibility = View.GONE;
                }
            }
            // Name and description are read only when the course changed. Otherwise courseName is
            // null but is never applied, because the apply step uses the same 0x5 mask.
            if ((dirtyFlags & 0x5L) != 0 && course != null) {
                courseName = course.getName();
                courseDesc = course.getDesc();
            } else {
                courseName = null;
            }
        } else {
            // When nothing is dirty, the values stay null and no view is touched, because both
            // apply masks fail.
            courseName = null;
            discountedPriceString = null;
            regularPriceString = null;
        }
        // The discounted price and its label get the same visibility value, so they show or hide
        // as a pair.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.descText, courseDesc);
            this.discountedPriceText.setVisibility(discountVisibility);
            this.discountLabel.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.nameText, courseName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.discountedPriceText, discountedPriceString);
            TextViewBindingAdapter.setText(this.regularPriceText, regularPriceString);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x4 before the first
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): carModel
        flag 2 (0x4L): all
        flag 3 (0x8L): discount is not positive
        flag 4 (0x10L): discount is positive
    flag mapping end*/
}
