/*
 * Implements the more tab binding for a layout rooted in a ConstraintLayout. The public
 * constructor has mapBindings gather the root and the three views mapped in sViewsWithIds into a
 * four-slot array. The private constructor passes slots 3, 2 and 1 to the superclass as logo, logo
 * layout and list. With no variables or observed fields, only the dirty flag changes, guarded by
 * the instance lock. invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class RakutenrewardUiTabfragmentMoreBindingImpl extends RakutenrewardUiTabfragmentMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rakutenreward_morelist, 1);
        sViewsWithIds.put(R.id.rakutenreward_logo_layout, 2);
        sViewsWithIds.put(R.id.rakutenreward_logo, 3);
    }

    public RakutenrewardUiTabfragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RakutenrewardUiTabfragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // This layout has no variables; the id and value are ignored and true is returned.
        return variableSet;
    }
}
