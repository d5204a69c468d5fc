/*
 * Binds a shop-search map overlay to a ShopSearchViewModel, making the search bar clickable only
 * while the view model's campaign-visible LiveData holds true. Setting the view model or a
 * LiveData change sets a dirty bit and requests a rebind. executeBindings then re-registers the
 * LiveData and applies its value. The ripple, scan and clear views are only collected into fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;

import jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel;

public class ShopSearchMapViewBinding extends ShopSearchMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Three ids map to slots 2 to 4. Slots 0 and 1, the root frame and the search bar, are
        // found by their tags.
        sViewsWithIds.put(2131363820, 2);
        sViewsWithIds.put(2131363818, 3);
        sViewsWithIds.put(2131363819, 4);
    }

    /**
     * Held here because the base class has no field for the root.
     */
    @NonNull
    private final FrameLayout rootFrame;
    private long mDirtyFlags = -1L;

    public ShopSearchMapViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings((DataBindingComponent) bindingComponent, root, (int) 5, (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private ShopSearchMapViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the search bar, slot 3 the ripple, slot 4 the scan button and slot 2 the clear
        // button. One observer slot is reserved for the LiveData.
        super((DataBindingComponent) bindingComponent, (View) root, (int) 1, (RelativeLayout) bindings[1], (RippleBackground) bindings[3], (RelativeLayout) bindings[4], (RelativeLayout) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.searchBar.setTag(null);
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
            // Bit 4 forces a full rebind. Bit 1 marks a LiveData change and bit 2 a new view
            // model, and mask 7 covers all three.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the campaign-visible LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0: {
                return this.onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLiveData(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 63 is the only one accepted, and others return false.
        if (63 == variableId) {
            this.setViewModel((ShopSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShopSearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass fetch the LiveData from the new view model and re-register
            // slot 0.
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Boolean campaignVisibleLiveData_1 = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock keeps a change that arrives mid-pass for the next
            // run.
            this.mDirtyFlags = 0L;
        }
        ShopSearchViewModel viewModel = this.viewModel;
        boolean safeUnbox = false;
        if ((dirtyFlags & 7L) != 0L) {
            androidx.lifecycle.LiveData campaignVisibleLiveData = viewModel != null ? viewModel.getCampaignVisible() : null;
            // Points slot 0 at the current view model's LiveData, so its later changes reach
            // onFieldChange.
            this.updateLiveDataRegistration(0, campaignVisibleLiveData);
            if (campaignVisibleLiveData != null) {
                campaignVisibleLiveData_1 = (Boolean) campaignVisibleLiveData.getValue();
            }
            // A null view model, LiveData or value all unbox to false.
            safeUnbox = ViewDataBinding.safeUnbox(campaignVisibleLiveData_1);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // For example, a value of true makes the search bar clickable, while false or null
            // makes it non-clickable.
            this.searchBar.setClickable(safeUnbox);
        }
    }
}
