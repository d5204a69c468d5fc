/*
 * Binds a favorite-shop list screen to a FavoriteShopViewModel: the view model's hasFavorites flag
 * decides whether the shop list or the distance text is shown, the view model's shop-list LiveData
 * feeds the RecyclerView through FavoriteShopBindingAdapter, and a click on the image calls
 * goBack. Setters and observer callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and refreshes only the views they touch. Clicks come back
 * through the OnClickListener.Listener interface to _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import bindingadapter.FavoriteShopBindingAdapter;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopViewModel;

public class ActivityFavoriteShopListBinding extends ActivityFavoriteShopListBindingBase implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Lets mapBindings find the view in slot 4 by its id. The other slots are found by their
        // layout tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362667, 4);
    }

    @Nullable
    private final View.OnClickListener clickCallback;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the hasFavorites observable changed, bit 2 the shop-list LiveData, bit 4 the
     * view model, and bit 8 a full rebind. It starts as all ones until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivityFavoriteShopListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects five views. Slot 0 is the root layout, slots 1 to 3 are the image, distance
        // text and list, and slot 4 is the TextView mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings((DataBindingComponent) bindingComponent, root, (int) 5, (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private ActivityFavoriteShopListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots: slot 0 for the ObservableBoolean and slot 1 for the
        // LiveData, matching onFieldChange and executeBindings.
        super((DataBindingComponent) bindingComponent, (View) root, (int) 2, (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[2], (RecyclerView) bindings[3]);
        this.shopImage.setTag(null);
        this.distanceText.setTag(null);
        this.shopList.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Source id 1 is handed back to _internalCallbackOnClick. The listener is only attached
        // during a full rebind.
        this.clickCallback = new OnClickListener(this, 1);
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
            // Assigns rather than ORs, because bit 8 lies inside every mask that executeBindings
            // tests (13, 14 and 15), so it alone refreshes everything.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one given to updateRegistration or updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0: {
                return this.onChangeObservableFlag((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return this.onChangeLiveData((androidx.lifecycle.LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeObservableFlag(ObservableBoolean observableFlag, int fieldId) {
        // Any fieldId other than 0 is ignored and reports no change.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        return true;
    }

    private boolean onChangeLiveData(androidx.lifecycle.LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 63 is accepted. Any other id returns false, leaving the binding
        // unchanged.
        if (63 == variableId) {
            this.setViewModel((FavoriteShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavoriteShopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = 4L | this.mDirtyFlags;
        }
        // Notifies listeners of the variable first, then schedules executeBindings. Bit 4 makes
        // that run re-read both observables from the new view model.
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int distanceTextVisibility = 0;
        int shopListVisibility = 0;
        int distanceTextVisibility2 = 0;
        int shopListVisibility_1 = 0;
        List shopList = null;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits and gets its own later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FavoriteShopViewModel viewModel = this.viewModel;
        if ((15L & dirtyFlags) != 0L) {
            // Mask 13 (8|4|1) covers a full rebind, a new view model, or a hasFavorites change. A
            // null view model or null observable counts as false.
            if ((dirtyFlags & 13L) != 0L) {
                ObservableBoolean hasFavorites = viewModel != null ? viewModel.getHasFavorites() : null;
                this.updateRegistration(0, hasFavorites);
                boolean hasFavorites_1 = hasFavorites != null ? hasFavorites.get() : false;
                if ((dirtyFlags & 13L) != 0L) {
                    dirtyFlags = hasFavorites_1 ? dirtyFlags | 0xA0L : dirtyFlags | 0x50L;
                }
                // With hasFavorites true, the list gets 0 (View.VISIBLE) and the distance text
                // gets 8 (View.GONE). With false, the two are swapped.
                shopListVisibility_1 = hasFavorites_1 ? 0 : 8;
                distanceTextVisibility2 = hasFavorites_1 ? 8 : 0;
            }
            // Mask 14 (8|4|2) re-reads the list when the view model or its LiveData changes.
            // shopList stays null if either is null.
            if ((dirtyFlags & 14L) != 0L) {
                androidx.lifecycle.LiveData shopList_1 = viewModel != null ? viewModel.getShopList() : null;
                this.updateLiveDataRegistration(1, shopList_1);
                if (shopList_1 != null) {
                    shopList = (List) shopList_1.getValue();
                }
            }
            if ((dirtyFlags & 13L) != 0L) {
                distanceTextVisibility = distanceTextVisibility2;
                shopListVisibility = shopListVisibility_1;
            }
        }
        if ((8L & dirtyFlags) != 0L) {
            // The listener object never changes, so it is set only on a full rebind.
            this.shopImage.setOnClickListener(this.clickCallback);
        }
        if ((13L & dirtyFlags) != 0L) {
            this.distanceText.setVisibility(distanceTextVisibility);
            this.shopList.setVisibility(shopListVisibility);
        }
        if ((dirtyFlags & 14L) != 0L) {
            FavoriteShopBindingAdapter.setShopList(this.shopList, shopList);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // sourceId is not checked, since only one callback exists. The click does nothing while no
        // view model is set.
        FavoriteShopViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.goBack();
        }
    }
}
