/*
 * Collects the views of a bottom-sheet layout with several titled RecyclerView sections, dividers
 * and guidelines into the fields of ShopResultBinding. No data is bound: there are no variables or
 * observer slots. The rebind methods only manage the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class HomeAllServiceListBottomSheetDialogBinding extends ShopResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Twenty-two view ids map to slots 1 to 22, so mapBindings finds each of them by id. Only
        // the root in slot 0 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362826, 1);
        sViewsWithIds.put(2131363466, 2);
        sViewsWithIds.put(2131362832, 3);
        sViewsWithIds.put(2131362831, 4);
        sViewsWithIds.put(2131362827, 5);
        sViewsWithIds.put(2131362822, 6);
        sViewsWithIds.put(2131362834, 7);
        sViewsWithIds.put(2131362833, 8);
        sViewsWithIds.put(2131362819, 9);
        sViewsWithIds.put(2131362817, 10);
        sViewsWithIds.put(2131362818, 11);
        sViewsWithIds.put(2131362816, 12);
        sViewsWithIds.put(2131362814, 13);
        sViewsWithIds.put(2131362815, 14);
        sViewsWithIds.put(2131362830, 15);
        sViewsWithIds.put(2131362828, 16);
        sViewsWithIds.put(2131362829, 17);
        sViewsWithIds.put(2131362823, 18);
        sViewsWithIds.put(2131362820, 19);
        sViewsWithIds.put(2131362821, 20);
        sViewsWithIds.put(2131362825, 21);
        sViewsWithIds.put(2131362824, 22);
    }

    private long mDirtyFlags = -1L;

    public HomeAllServiceListBottomSheetDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-three slots: the root plus the 22 views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings((DataBindingComponent) bindingComponent, root, (int) 23, (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private HomeAllServiceListBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in ShopResultBinding's parameter order, not in slot order. For
        // example, slot 13 becomes recyclerList and slot 2 becomes frameContainer, so changing
        // either order changes which field holds which view.
        super((DataBindingComponent) bindingComponent, (View) root, (int) 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[13], (View) bindings[14], (AppCompatTextView) bindings[12], (RecyclerView) bindings[10], (View) bindings[11], (AppCompatTextView) bindings[9], (RecyclerView) bindings[19], (View) bindings[20], (ConstraintLayout) bindings[6], (AppCompatTextView) bindings[18], (RecyclerView) bindings[22], (AppCompatTextView) bindings[21], (Guideline) bindings[1], (NestedScrollView) bindings[5], (RecyclerView) bindings[16], (View) bindings[17], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[3], (Guideline) bindings[8], (Guideline) bindings[7], (FrameLayout) bindings[2]);
        // Clears the root's tag once it has been read, leaving the view as the layout would have
        // it.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used, and it just marks that a rebind is pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so there is never a field change to handle.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The whole rebind is clearing the flags, since no view depends on data.
            this.mDirtyFlags = 0L;
        }
    }
}
