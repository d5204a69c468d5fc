/*
 * Binds a static guide layout that has no variables and no observed fields. The constructor
 * collects 29 views by layout id, plus the root, and passes them to the superclass. Because
 * nothing is bound, a rebind pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class DrivingGuide01Binding extends DrivingGuideFirstBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view other than the root is found by layout id, into slots 1 to 29; slot 0 is the
        // root, so mapBindings is asked for 30 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_14, 1);
        sViewsWithIds.put(R.id.guideline_12, 2);
        sViewsWithIds.put(R.id.accel_guidance_image_view, 3);
        sViewsWithIds.put(R.id.accel_guidance_text_view, 4);
        sViewsWithIds.put(R.id.accel_end_guidance_image_view, 5);
        sViewsWithIds.put(R.id.accel_end_guidance_text_view, 6);
        sViewsWithIds.put(R.id.accel_benefit_text_view, 7);
        sViewsWithIds.put(R.id.accel_guideline, 8);
        sViewsWithIds.put(R.id.accel_input_text_view, 9);
        sViewsWithIds.put(R.id.accel_back_guideline, 10);
        sViewsWithIds.put(R.id.accel_next_button, 11);
        sViewsWithIds.put(R.id.accel_next_guideline, 12);
        sViewsWithIds.put(R.id.accel_guidance_guideline, 13);
        sViewsWithIds.put(R.id.accel_image_view, 14);
        sViewsWithIds.put(R.id.accel_start_guidance_text_view, 15);
        sViewsWithIds.put(R.id.accel_menu_view, 16);
        sViewsWithIds.put(R.id.accel_menu_button, 17);
        sViewsWithIds.put(R.id.accel_standard_guideline, 18);
        sViewsWithIds.put(R.id.accel_guidance_title_text_view, 19);
        sViewsWithIds.put(R.id.accel_padding_view, 20);
        sViewsWithIds.put(R.id.accel_explanation_line_guideline, 21);
        sViewsWithIds.put(R.id.accel_back_image_view, 22);
        sViewsWithIds.put(R.id.accel_front_image_view, 23);
        sViewsWithIds.put(R.id.accel_explanation_text_view, 24);
        sViewsWithIds.put(R.id.accel_input_guideline, 25);
        sViewsWithIds.put(R.id.accel_share_image_view, 26);
        sViewsWithIds.put(R.id.accel_skip_button, 27);
        sViewsWithIds.put(R.id.accel_bottom_area_view, 28);
        sViewsWithIds.put(R.id.accel_status_text_view, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts all ones, so the binding reports pending work; invalidateAll in the constructor
     * replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DrivingGuide01Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, sViewsWithIds));
    }
    private DrivingGuide01Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields, which is why onFieldChange has no cases. Slot
        // order follows the superclass parameters, not rising slot numbers.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[28]
                , (Guideline) bindings[11]
                , (Guideline) bindings[17]
                , (AppCompatImageView) bindings[27]
                , (Guideline) bindings[10]
                , (AppCompatTextView) bindings[29]
                , (Guideline) bindings[9]
                , (Guideline) bindings[12]
                , (Guideline) bindings[8]
                , (Guideline) bindings[15]
                , (View) bindings[26]
                , (AppCompatTextView) bindings[23]
                , (AppCompatTextView) bindings[21]
                , (Guideline) bindings[18]
                , (Guideline) bindings[13]
                , (Guideline) bindings[7]
                , (AppCompatImageView) bindings[22]
                , (Guideline) bindings[3]
                , (AppCompatImageView) bindings[25]
                , (Guideline) bindings[6]
                , (Guideline) bindings[4]
                , (AppCompatTextView) bindings[24]
                , (Guideline) bindings[19]
                , (Guideline) bindings[5]
                , (View) bindings[20]
                , (Guideline) bindings[2]
                , (Guideline) bindings[16]
                , (Guideline) bindings[1]
                , (Guideline) bindings[14]
        );
        // The root ConstraintLayout is kept locally; its tag is cleared and setRootTag ties this
        // binding to the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value would do here; it only makes hasPendingBindings return true
                // until the next executeBindings.
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no id can match and every call returns false.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so the pass only clears the flag, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
