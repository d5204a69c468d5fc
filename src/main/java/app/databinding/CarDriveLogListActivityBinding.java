/*
 * Binds a drive-log list screen that has a drawer, toolbar, navigation view and expandable list,
 * with no variables or observables. Its only job is to collect those views into the fields of
 * DriveLogListBinding. The dirty-flag methods just keep the usual rebind cycle working without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class CarDriveLogListActivityBinding extends DriveLogListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six view ids map to slots 1 to 6. Slot 0 is the DrawerLayout root, which is found by its
        // tag instead.
        sViewsWithIds.put(2131362124, 1);
        sViewsWithIds.put(2131362105, 2);
        sViewsWithIds.put(2131362106, 3);
        sViewsWithIds.put(2131362275, 4);
        sViewsWithIds.put(2131362110, 5);
        sViewsWithIds.put(2131362102, 6);
    }

    private long mDirtyFlags = -1L;

    public CarDriveLogListActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings((DataBindingComponent) bindingComponent, root, (int) 7, (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private CarDriveLogListActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observer slots exist, so onFieldChange is never given
        // anything to handle.
        super((DataBindingComponent) bindingComponent, (View) root, (int) 0, (DrawerLayout) bindings[0], (ExpandableListView) bindings[6], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (NavigationView) bindings[5], (Toolbar) bindings[1], (FrameLayout) bindings[4]);
        this.drawerLayout.setTag(null);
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
            // Bit 1 only marks that a rebind is pending. executeBindings does nothing with it
            // beyond clearing it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Clearing the flags is all a rebind does here. It lets hasPendingBindings report
            // false afterwards.
            this.mDirtyFlags = 0L;
        }
    }
}
