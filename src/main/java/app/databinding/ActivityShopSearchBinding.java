/*
 * Concrete binding for the shop search screen. It fills the ShopSearchBinding view fields from a
 * 22-slot array, watches nine observable properties of a ShopSearchViewModel, and copies their
 * values into the visibility, text, text color and background of the result views. Setters and
 * field-change callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads only the properties whose bits are set,
 * re-registers listeners on them and applies the values. Two click callbacks send taps on
 * emptyText to the menu handler's onBackClick and taps on menuIcon to the view model's
 * startVoicePlaceSearch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.driving.BackClickHandler;
import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel;
import jp.co.valvilio.carlifeapp.ui.ShopSearchMapView;

/**
 * Implementing OnClickListener.Listener lets the two callback objects route clicks back into
 * _internalCallbackOnClick together with their source ids.
 */
public class ActivityShopSearchBinding extends ShopSearchBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids that carry no binding expressions to their slot in the bindings array. Slots 0
     * to 8 hold the views that do carry expressions and are handled in the constructor.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * Listener with source id 1. It is attached to emptyText during a full rebind and reused
     * across rebinds because it is final.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Listener with source id 2, attached to menuIcon under the same full-rebind condition.
     */
    private final android.view.View.OnClickListener mCallback2;

    static {
        includes = null;
        // Ids here take slots 9 to 21, after the expression views at 0 to 8. That is 22 slots in
        // all, which matches the size given to mapBindings.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.filterBar, 9);
        viewIdToIndex.put(R.id.addressText, 10);
        viewIdToIndex.put(R.id.mapPin, 11);
        viewIdToIndex.put(R.id.noPin, 12);
        viewIdToIndex.put(R.id.mapBrand, 13);
        viewIdToIndex.put(R.id.noBrand, 14);
        viewIdToIndex.put(R.id.map, 15);
        viewIdToIndex.put(R.id.mapTabs, 16);
        viewIdToIndex.put(R.id.drawerLayout, 17);
        viewIdToIndex.put(R.id.menuList, 18);
        viewIdToIndex.put(R.id.resultRecyclerView, 19);
        viewIdToIndex.put(R.id.navigation_view, 20);
        viewIdToIndex.put(R.id.materialToolbar, 21);
    }

    public ActivityShopSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills the 22-slot array. The private constructor
        // then casts each slot into its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIdToIndex));
    }

    private ActivityShopSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable fields, local ids 0 to 8, used by updateRegistration and
        // onFieldChange. Each cast must match the view type at that slot, or building the binding
        // throws ClassCastException.
        super(bindingComponent, root, 9
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.ExpandableListView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (ShopSearchMapView) bindings[15]
                , (com.google.android.material.navigation.NavigationView) bindings[20]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.google.android.material.tabs.TabItem) bindings[11]
                , (com.google.android.material.tabs.TabItem) bindings[13]
                , (com.google.android.material.tabs.TabItem) bindings[14]
                , (com.google.android.material.tabs.TabItem) bindings[12]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.Toolbar) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        );
        // Clears the tags on the nine expression views. setRootTag then stores this binding on
        // root so it can be looked up from the view.
        this.emptyText.setTag(null);
        this.nearbyText.setTag(null);
        this.drawer.setTag(null);
        this.coordinator.setTag(null);
        this.sortText.setTag(null);
        this.resultCountText.setTag(null);
        this.tabContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.menuIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Marks the full-invalidate bit, so the first pass reads all nine properties and attaches
        // both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 sits above the nine field bits 0x1 to 0x100 and the variable bits 0x200
                // and 0x400. Plain assignment is enough here because each mask tested in
                // executeBindings includes 0x800.
                mDirtyFlags = 0x800L;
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
        if (63 == variableId) {
            setViewModel((ShopSearchViewModel) variable);
        }
        else if (74 == variableId) {
            setMenuViewModel((BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShopSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Notifies observers of this binding that property 63 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setMenuViewModel(@Nullable BackClickHandler MenuViewModel) {
        this.mMenuViewModel = MenuViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBannerVisibility((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelBackgroundColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelDefaultVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelBottomSheetHandleVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelTitleResource((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelInfoWindowVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelNoResultVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelResultsVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << localFieldId. For example, local id 6, the info window
     * visibility, sets 0x40. Only fieldId BR._all marks the bit; other ids return false and cause
     * no rebind.
     */
    private boolean onChangeViewModelBannerVisibility(androidx.lifecycle.LiveData ViewModelBannerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.databinding.ObservableInt ViewModelBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultVisibility(androidx.databinding.ObservableInt ViewModelDefaultVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleColor(androidx.databinding.ObservableInt ViewModelTitleColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBottomSheetHandleVisibility(androidx.databinding.ObservableInt ViewModelBottomSheetHandleVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleResource(androidx.databinding.ObservableInt ViewModelTitleResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoWindowVisibility(androidx.databinding.ObservableInt ViewModelInfoWindowVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoResultVisibility(androidx.databinding.ObservableInt ViewModelNoResultVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 8 maps to bit 0x100, the highest field bit, which sits just below the view-model
     * bit 0x200.
     */
    private boolean onChangeViewModelResultsVisibility(androidx.databinding.ObservableInt ViewModelResultsVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDefaultVisibilityGet = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelBannerVisibilityGetValue = 0;
        androidx.lifecycle.LiveData viewModelBannerVisibility = null;
        int viewModelTitleColorGet = 0;
        int viewModelTitleResourceGet = 0;
        int viewModelBottomSheetHandleVisibilityGet = 0;
        java.lang.Integer viewModelBannerVisibilityGetValue = null;
        androidx.databinding.ObservableInt viewModelDefaultVisibility = null;
        androidx.databinding.ObservableInt viewModelTitleColor = null;
        androidx.databinding.ObservableInt viewModelTitleResource = null;
        androidx.databinding.ObservableInt viewModelNoResultVisibility = null;
        androidx.databinding.ObservableInt viewModelBackgroundColor = null;
        androidx.databinding.ObservableInt viewModelResultsVisibility = null;
        androidx.databinding.ObservableInt viewModelBottomSheetHandleVisibility = null;
        int viewModelBackgroundColorGet = 0;
        androidx.databinding.ObservableInt viewModelInfoWindowVisibility = null;
        int viewModelResultsVisibilityGet = 0;
        int viewModelNoResultVisibilityGet = 0;
        int viewModelInfoWindowVisibilityGet = 0;
        // The view model is read once into a local, so the whole pass uses a single instance. If
        // it is null, each value stays 0 and null is registered, which drops the previous
        // observables.
        ShopSearchViewModel viewModel = mViewModel;

        // 0xbff covers the full, view-model and all nine field bits. When only 0x400 is set, the
        // read section is skipped.
        if ((dirtyFlags & 0xbffL) != 0) {


            // 0xa01 is full invalidate (0x800), new view model (0x200) or bannerVisibility changed (0x1).
            // The other field blocks follow the same pattern with their own bit.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bannerVisibility
                        viewModelBannerVisibility = viewModel.getBannerVisibility();
                    }
                    // Registration runs even for a null LiveData, so the previous one is released.
                    // With a LiveData present, its changes come back through onFieldChange with
                    // local id 0.
                    updateLiveDataRegistration(0, viewModelBannerVisibility);


                    if (viewModelBannerVisibility != null) {
                        // read ViewModel.bannerVisibility.getValue()
                        viewModelBannerVisibilityGetValue = (java.lang.Integer) viewModelBannerVisibility.getValue();
                    }

                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.bannerVisibility.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelBannerVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBannerVisibilityGetValue);
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
                    // Slot 1 matches case 1 in onFieldChange. Registering a new ObservableInt
                    // moves the listener off the old instance.
                    updateRegistration(1, viewModelBackgroundColor);


                    if (viewModelBackgroundColor != null) {
                        // read ViewModel.backgroundColor.get()
                        viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                    }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.defaultVisibility
                        viewModelDefaultVisibility = viewModel.getDefaultVisibility();
                    }
                    updateRegistration(2, viewModelDefaultVisibility);


                    if (viewModelDefaultVisibility != null) {
                        // read ViewModel.defaultVisibility.get()
                        viewModelDefaultVisibilityGet = viewModelDefaultVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.titleColor
                        viewModelTitleColor = viewModel.getTitleColor();
                    }
                    updateRegistration(3, viewModelTitleColor);


                    if (viewModelTitleColor != null) {
                        // read ViewModel.titleColor.get()
                        viewModelTitleColorGet = viewModelTitleColor.get();
                    }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.bottomSheetHandleVisibility
                        viewModelBottomSheetHandleVisibility = viewModel.getBottomSheetHandleVisibility();
                    }
                    updateRegistration(4, viewModelBottomSheetHandleVisibility);


                    if (viewModelBottomSheetHandleVisibility != null) {
                        // read ViewModel.bottomSheetHandleVisibility.get()
                        viewModelBottomSheetHandleVisibilityGet = viewModelBottomSheetHandleVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.titleResource
                        viewModelTitleResource = viewModel.getTitleResource();
                    }
                    updateRegistration(5, viewModelTitleResource);


                    if (viewModelTitleResource != null) {
                        // read ViewModel.titleResource.get()
                        viewModelTitleResourceGet = viewModelTitleResource.get();
                    }
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.infoWindowVisibility
                        viewModelInfoWindowVisibility = viewModel.getInfoWindowVisibility();
                    }
                    updateRegistration(6, viewModelInfoWindowVisibility);


                    if (viewModelInfoWindowVisibility != null) {
                        // read ViewModel.infoWindowVisibility.get()
                        viewModelInfoWindowVisibilityGet = viewModelInfoWindowVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.noResultVisibility
                        viewModelNoResultVisibility = viewModel.getNoResultVisibility();
                    }
                    updateRegistration(7, viewModelNoResultVisibility);


                    if (viewModelNoResultVisibility != null) {
                        // read ViewModel.noResultVisibility.get()
                        viewModelNoResultVisibilityGet = viewModelNoResultVisibility.get();
                    }
            }
            // 0xb00 is the results bit 0x100 plus the full and view-model bits.
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.resultsVisibility
                        viewModelResultsVisibility = viewModel.getResultsVisibility();
                    }
                    updateRegistration(8, viewModelResultsVisibility);


                    if (viewModelResultsVisibility != null) {
                        // read ViewModel.resultsVisibility.get()
                        viewModelResultsVisibilityGet = viewModelResultsVisibility.get();
                    }
            }
        }
        // The click listeners depend on no property, so they are set only on a full invalidate and
        // not on each change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.emptyText.setOnClickListener(mCallback1);
            this.menuIcon.setOnClickListener(mCallback2);
        }
        // Worked case: if only 0x1 is set because the banner LiveData changed, this is the only
        // view update whose mask matches, so nearbyText is the only view touched.
        if ((dirtyFlags & 0xa01L) != 0) {

            this.nearbyText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelBannerVisibilityGetValue);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            this.coordinator.setVisibility(viewModelResultsVisibilityGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            this.sortText.setVisibility(viewModelNoResultVisibilityGet);
        }
        // resultCountText takes four properties, each with its own bit. A change to titleColor
        // alone (0x8) re-applies only the color and leaves the text, background and visibility as
        // they are.
        if ((dirtyFlags & 0xa02L) != 0) {

            ViewBindingAdapters.setTextBackgroundRes(this.resultCountText, viewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            ViewBindingAdapters.setTextColorFromRes(this.resultCountText, viewModelTitleColorGet);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            this.resultCountText.setText(viewModelTitleResourceGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            this.resultCountText.setVisibility(viewModelDefaultVisibilityGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            this.tabContainer.setVisibility(viewModelBottomSheetHandleVisibilityGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            this.tabLayout.setVisibility(viewModelInfoWindowVisibilityGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View ignored) {
        // The id comes from the listener's constructor: 1 is the emptyText listener and 2 is the
        // menuIcon listener. The clicked view itself is not used.
        switch(sourceId) {
            case 1 : {
                // localize variables for thread safety
                // menuViewModel
                BackClickHandler menuViewModel = mMenuViewModel;
                // menuViewModel != null

                if (menuViewModel != null) {
                    // If no menu handler has been set, the tap does nothing.
                    menuViewModel.onBackClick();
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                // viewModel
                ShopSearchViewModel viewModel = mViewModel;
                // viewModel != null

                if (viewModel != null) {
                    // If no view model has been set, the tap does nothing.
                    viewModel.startVoicePlaceSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
