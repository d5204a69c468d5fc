/*
 * Concrete ScrollLayoutBinding that finds its views through a static id-to-index table and casts
 * them into the parent's constructor. It also runs a dirty-flag cycle that has nothing to bind.
 * mapBindings fills an array, and the private constructor passes its slots on. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollLayoutBindingImpl extends ScrollLayoutBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. The slots run from 1 to 17 with none
     * repeated, which leaves slot 0 for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362905, 1);
        sViewsWithIds.put(2131362904, 2);
        sViewsWithIds.put(2131362919, 3);
        sViewsWithIds.put(2131362918, 4);
        sViewsWithIds.put(2131362914, 5);
        sViewsWithIds.put(2131362903, 6);
        sViewsWithIds.put(2131362913, 7);
        sViewsWithIds.put(2131362910, 8);
        sViewsWithIds.put(2131362917, 9);
        sViewsWithIds.put(2131362907, 10);
        sViewsWithIds.put(2131362908, 11);
        sViewsWithIds.put(2131362909, 12);
        sViewsWithIds.put(2131362902, 13);
        sViewsWithIds.put(2131362912, 14);
        sViewsWithIds.put(2131362915, 15);
        sViewsWithIds.put(2131362916, 16);
        sViewsWithIds.put(2131362911, 17);
    }

    public ScrollLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the 17 mapped slots plus slot 0. The filled array goes straight to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ScrollLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the parent expects at that position. For example, slot 1
        // becomes rootLayout as a ConstraintLayout, and slot 0, the root, becomes scrollView. A
        // slot holding a view of another type would throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // Clears the tag on the root scroll view, and setRootTag then marks the root with this
        // binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation so that a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 under the lock marks the binding dirty before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and reports true for every id, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes a local field count of 0, so no field is observed and this never
        // reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. No variables exist, so no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
