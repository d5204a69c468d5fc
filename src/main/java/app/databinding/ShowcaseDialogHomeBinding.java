/*
 * Binds a static layout that has no variables or observed data. The constructor resolves 34 view
 * slots into the superclass fields and requests a bind. Each bind pass only clears the dirty flag,
 * because no expressions need evaluating. The root NestedScrollView is in slot 0, and the other 33
 * views are found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class ShowcaseDialogHomeBinding extends FragmentDriveLogListContentsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every non-root view is found by id into slots 1 to 33, so the array size of 34 passed to
        // mapBindings covers all of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_my_car, 1);
        sViewsWithIds.put(R.id.icon_close_again, 2);
        sViewsWithIds.put(R.id.icon_google, 3);
        sViewsWithIds.put(R.id.icon_recommend3, 4);
        sViewsWithIds.put(R.id.icon_recommend2, 5);
        sViewsWithIds.put(R.id.icon_closed, 6);
        sViewsWithIds.put(R.id.icon_recommend1, 7);
        sViewsWithIds.put(R.id.week_label, 8);
        sViewsWithIds.put(R.id.week_panel, 9);
        sViewsWithIds.put(R.id.week_daytime, 10);
        sViewsWithIds.put(R.id.week_receipt, 11);
        sViewsWithIds.put(R.id.week_cost, 12);
        sViewsWithIds.put(R.id.week_fuel_amount, 13);
        sViewsWithIds.put(R.id.week_divider, 14);
        sViewsWithIds.put(R.id.substandard_divider, 15);
        sViewsWithIds.put(R.id.icon_not, 16);
        sViewsWithIds.put(R.id.week_performance, 17);
        sViewsWithIds.put(R.id.tax_performance, 18);
        sViewsWithIds.put(R.id.icon_close, 19);
        sViewsWithIds.put(R.id.month_label, 20);
        sViewsWithIds.put(R.id.month_day, 21);
        sViewsWithIds.put(R.id.goal_icon, 22);
        sViewsWithIds.put(R.id.guideline_month_receipt, 23);
        sViewsWithIds.put(R.id.month_receipt, 24);
        sViewsWithIds.put(R.id.fuel_icon, 25);
        sViewsWithIds.put(R.id.month_cost, 26);
        sViewsWithIds.put(R.id.month_divider, 27);
        sViewsWithIds.put(R.id.month_fuel_amount, 28);
        sViewsWithIds.put(R.id.month_fuel_consumption, 29);
        sViewsWithIds.put(R.id.month_fuel_efficiency, 30);
        sViewsWithIds.put(R.id.recommended_car_button, 31);
        sViewsWithIds.put(R.id.google_icon, 32);
        sViewsWithIds.put(R.id.word_recommend, 33);
    }

    public ShowcaseDialogHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 must equal the highest slot plus one; a smaller size would leave the ids mapped above
        // it unresolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ShowcaseDialogHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in numeric order. Each cast
        // must match the type of the view at that id, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.view.View) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            );
        // The root is the only view here that carried a binding tag to clear.
        this.scrollContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single flag, and it stays set until the next executeBindings pass
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only between invalidateAll and the next bind pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (field count 0), so field changes never request a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag under the lock is all a pass does; there are no views to update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
