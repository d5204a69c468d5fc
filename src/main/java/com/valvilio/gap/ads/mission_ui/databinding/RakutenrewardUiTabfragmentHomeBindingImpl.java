/*
 * Binds the home tab layout, whose root is a ScrollView holding two fragment containers, a custom
 * web view and a linear layout. The public constructor has mapBindings collect the views into a
 * five-slot array. The private constructor hands slots 1 to 4 to the superclass and keeps slot 0
 * as the root. One dirty-flag field, guarded by the instance lock, tracks whether a rebind is
 * pending. The layout binds no variables, so executeBindings only clears that flag.
 */
package com.valvilio.gap.ads.mission_ui.databinding;

import com.valvilio.gap.ads.mission_core.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;


public class RakutenrewardUiTabfragmentHomeBindingImpl extends RakutenrewardUiTabfragmentHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    private final android.widget.ScrollView mRootScrollView;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rakutenreward_currentpoint_fragment_component, 1);
        sViewsWithIds.put(R.id.rakutenreward_unclaim_fragment_component, 2);
        sViewsWithIds.put(R.id.rakutenreward_home_webview, 3);
        sViewsWithIds.put(R.id.rakutenreward_home_layout, 4);
    }

    public RakutenrewardUiTabfragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root, and 1 to 4 as assigned in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RakutenrewardUiTabfragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
                , (androidx.fragment.app.FragmentContainerView) bindings[2]
        );
        this.mRootScrollView = (android.widget.ScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a rebind, which ends in executeBindings setting it back
        // to 0.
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
        return variableSet;
    }
}
