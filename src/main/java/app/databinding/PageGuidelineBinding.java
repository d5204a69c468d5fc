/*
 * Binds a layout with no variables or expressions: it maps eight views and a NestedScrollView root
 * into an array, passes the eight to the base class and keeps the root. Its binding pass only
 * clears the dirty flag, so hasPendingBindings is true just between construction or invalidateAll
 * and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

public class PageGuidelineBinding extends PageGuidelineBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 come from view ids; slot 0 is the root, which needs no entry here.
        sViewsWithIds.put(2131362267, 1);
        sViewsWithIds.put(2131362265, 2);
        sViewsWithIds.put(2131362263, 3);
        sViewsWithIds.put(2131362260, 4);
        sViewsWithIds.put(2131362264, 5);
        sViewsWithIds.put(2131362266, 6);
        sViewsWithIds.put(2131362261, 7);
        sViewsWithIds.put(2131362262, 8);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public PageGuidelineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PageGuidelineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means onFieldChange never runs; a widget of another type in a
        // slot makes the cast throw here.
        super(bindingComponent, root, 0
            , (Guideline) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (Guideline) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (Guideline) bindings[2]
            , (AppCompatTextView) bindings[6]
            , (Guideline) bindings[1]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises 0x1, so hasPendingBindings reports work until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on data, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
