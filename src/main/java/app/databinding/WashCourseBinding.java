/*
 * Binds a WashCourse to the views of one LinearLayout-rooted layout. The constructor finds the
 * views with mapBindings and requests a first bind; setCourse, also reached through setVariable,
 * stores the course, sets a dirty bit and requests another bind. executeBindings takes and clears
 * the bits under the lock. When bit 0x1 or 0x2 is set, it writes the course's desc and name to two
 * text views, shows or hides two views by whether discountRate is above zero, and hands the course
 * to ContentBindingAdapter.setEstimatedTime with the image view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.wash.ContentBindingAdapter;

import jp.co.valvilio.carlifeapp.R;

public class WashCourseBinding extends WashCourseBindingBase {

    /**
     * Null, so mapBindings is given no included layouts to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 6 to 12 of the bindings array; slots 0 to 5 are filled instead
        // from the binding tags that mapBindings reads in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.remark_text, 6);
        sViewsWithIds.put(R.id.remark, 7);
        sViewsWithIds.put(R.id.campaign_layout, 8);
        sViewsWithIds.put(R.id.campaign_text, 9);
        sViewsWithIds.put(R.id.newComer_text, 10);
        sViewsWithIds.put(R.id.plan, 11);
        sViewsWithIds.put(R.id.price, 12);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public WashCourseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each index 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WashCourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no objects, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // mapBindings located these views by their layout tags; clearing the tags leaves those
        // views untagged once binding is set up.
        this.rootLayout.setTag(null);
        this.description.setTag(null);
        this.discount.setTag(null);
        this.discountType.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        // Tags the root so DataBindingUtil.getBinding(root) can return this binding later.
        setRootTag(root);
        // Replaces the all-ones initial value of the field with the single 0x2 bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2 rather than ORing it in; since executeBindings tests 0x3, this
                // bit alone rebinds every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the variable id routed to setCourse, and any other id returns false. A value for
        // 14 that is not a WashCourse throws ClassCastException from the cast.
        if (14 == variableId) {
            setCourse((jp.co.valvilio.carlifeapp.data.firestore.WashCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable jp.co.valvilio.carlifeapp.data.firestore.WashCourse Course) {
        this.mCourse = Course;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for id 14 to callbacks registered on this binding, then asks for a
        // rebind.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setCourse arriving during binding
            // sets a fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // course
        jp.co.valvilio.carlifeapp.data.firestore.WashCourse course = this.mCourse;
        // course.discountRate
        java.lang.Integer courseDiscountRate = null;
        // course.desc
        java.lang.String courseDesc = null;
        // course.name
        java.lang.String courseName = null;
        // course.discountRate >0? View.VISIBLE: View.GONE
        int courseDiscountRateIntValueViewVISIBLEViewGONE = 0;
        // course.discountRate >0
        boolean courseDiscountRateIntValue0 = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null course leaves the locals null. safeUnbox then turns the null discountRate
                // into 0, so the discount views go GONE and both texts are set to null.
                if (course != null) {
                    // read course.discountRate
                    courseDiscountRate = course.getDiscountRate();
                    // read course.name
                    courseName = course.getName();
                    // read course.desc
                    courseDesc = course.getDesc();
                }


                // read course.discountRate >0
                courseDiscountRateIntValue0 = androidx.databinding.ViewDataBinding.safeUnbox(courseDiscountRate) > 0;
            // Example: a discountRate of 15 gives true and VISIBLE, while 0, a negative value or
            // null gives GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(courseDiscountRateIntValue0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read course.discountRate >0? View.VISIBLE: View.GONE
                courseDiscountRateIntValueViewVISIBLEViewGONE = ((courseDiscountRateIntValue0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, courseDesc);
            this.discount.setVisibility(courseDiscountRateIntValueViewVISIBLEViewGONE);
            this.discountType.setVisibility(courseDiscountRateIntValueViewVISIBLEViewGONE);
            // The whole course, possibly null, goes to this adapter, not just one of its
            // properties.
            ContentBindingAdapter.setEstimatedTime(this.image, course);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, courseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
        flag 2 (0x4L): course.discountRate >0? View.VISIBLE: View.GONE
        flag 3 (0x8L): course.discountRate >0? View.VISIBLE: View.GONE
    flag mapping end*/
}
