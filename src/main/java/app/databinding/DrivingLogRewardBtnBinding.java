/*
 * Binds a reward button layout's visibility to the Boolean visibleFlag variable, showing the root
 * layout when the flag is true and hiding it otherwise. setVisibleFlag records the value, marks
 * bit 1 and requests a rebind. executeBindings applies the result to the root. The label and both
 * icons are only collected into fields, not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DrivingLogRewardBtnBinding extends DriveLogRewardBtnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids map to slots 1 to 3. The root in slot 0 is found by its tag.
        sViewsWithIds.put(2131362499, 1);
        sViewsWithIds.put(2131362500, 2);
        sViewsWithIds.put(2131362498, 3);
    }

    private long mDirtyFlags = -1L;

    public DrivingLogRewardBtnBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings((DataBindingComponent) bindingComponent, root, (int) 4, (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private DrivingLogRewardBtnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes labelText and slots 1 and 2 become iconLeft and iconRight, following the
        // base constructor's argument order.
        super((DataBindingComponent) bindingComponent, (View) root, (int) 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2]);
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
            // Bit 2 is the full-rebind bit. Together with bit 1 for the flag, it forms mask 3 used
            // in executeBindings.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observer slots, no field change ever needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 77 is stored. Other ids return false.
        if (77 == variableId) {
            this.setVisibleFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisibleFlag(@Nullable Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        synchronized (this) {
            // Notifies listeners of the new value, then schedules executeBindings to apply it.
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int rootLayoutVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean visibleFlag = this.visibleFlag;
        if ((3L & dirtyFlags) != 0L) {
            // A null visibleFlag unboxes to false.
            boolean visibleFlag_1 = ViewDataBinding.safeUnbox(visibleFlag);
            if ((dirtyFlags & 3L) != 0L) {
                dirtyFlags = visibleFlag_1 ? dirtyFlags | 8L : dirtyFlags | 4L;
            }
            // A true flag gives 0 (View.VISIBLE). A false or null flag gives 8 (View.GONE), which
            // removes the button from the layout.
            rootLayoutVisibility = visibleFlag_1 ? 0 : 8;
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Runs on a full rebind or a new flag value, and is skipped when bits 1 and 2 are both
            // clear.
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
    }
}
