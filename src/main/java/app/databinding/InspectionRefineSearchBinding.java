/*
 * Binds a refine-search screen to a RefineSearchViewModel: three observable ints from the view
 * model drive two icons and a divider's visibility, four click listeners send taps back to view
 * model actions, and two included layouts get the same view model. Observable callbacks and
 * setViewModel record what changed as bits in dirtyFlags. executeBindings takes a snapshot of
 * those bits, clears them and updates only the views whose bits are set. The included bindings are
 * invalidated, rebound and given the lifecycle owner along with this one, so their pending work
 * counts as pending here too.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.form.RefineSearchViewModel;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class InspectionRefineSearchBinding extends InspectionRefineSearchBindingBase implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout slot 3 (searchGroup1Container) holds two included layouts whose bindings land at
        // array indices 9 and 10, out of the 16 slots that mapBindings fills in the public
        // constructor.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(3,
                new String[] {"inspection_refine_search_group1", "inspection_refine_search_group2"},
                new int[] {9, 10},
                new int[] {R.layout.inspection_refine_search_group1,
                        R.layout.inspection_refine_search_group2});
        // Views that have ids but no binding expressions get fixed slots 11 to 15, so the
        // constructor can take them out of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.textViewScrollHeaderGestureA, 12);
        sViewsWithIds.put(R.id.scrollViewRefineSearch, 13);
        sViewsWithIds.put(R.id.imageViewArrowToSelectCarName, 14);
        sViewsWithIds.put(R.id.imageView3, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout searchGroup1Container;
    @NonNull
    private final android.widget.LinearLayout searchGroup2Container;
    @NonNull
    private final android.widget.LinearLayout searchGroup3Container;
    @NonNull
    private final app.databinding.RadioFilterBinding group1Binding;
    @NonNull
    private final app.databinding.RefineSearchServiceBinding group2Binding;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;
    @Nullable
    private final android.view.View.OnClickListener clickListener4;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    /**
     * Bit 0x1 is the sort icon, 0x2 the filter panel visibility, 0x4 the filter icon, 0x8 the view
     * model and 0x10 a full rebind. Starting at all ones marks everything pending until the first
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    private InspectionRefineSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration below: 0 for the sort
        // icon, 1 for the filter panel visibility and 2 for the filter icon. The array casts rely
        // on the slot layout fixed by sViewsWithIds and sIncludes.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ScrollView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clearing the tags removes the markers mapBindings used to find these views; setRootTag
        // then ties the root view to this binding.
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.closeButton.setTag(null);
        this.divider.setTag(null);
        this.titleThird.setTag(null);
        this.searchGroup1Container = (android.widget.LinearLayout) bindings[3];
        this.searchGroup1Container.setTag(null);
        this.group1Binding = (app.databinding.RadioFilterBinding) bindings[9];
        setContainedBinding(this.group1Binding);
        this.group2Binding = (app.databinding.RefineSearchServiceBinding) bindings[10];
        setContainedBinding(this.group2Binding);
        this.searchGroup2Container = (android.widget.LinearLayout) bindings[4];
        this.searchGroup2Container.setTag(null);
        this.searchGroup3Container = (android.widget.LinearLayout) bindings[7];
        this.searchGroup3Container.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new OnClickListener(this, 1);
        clickListener2 = new OnClickListener(this, 2);
        clickListener4 = new OnClickListener(this, 4);
        clickListener3 = new OnClickListener(this, 3);
        // Schedules the first full binding pass for this binding and both included bindings.
        invalidateAll();
    }

    public InspectionRefineSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flags are read under the lock, while the included bindings are asked
        // outside it, since each guards its own state.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (group1Binding.hasPendingBindings()) {
            return true;
        }
        if (group2Binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x10 is part of every mask in executeBindings, so this
                // bit alone forces every step, listener wiring included.
                dirtyFlags = 0x10L;
        }
        group1Binding.invalidateAll();
        group2Binding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        RefineSearchViewModel viewModel = this.mViewModel;

        switch(sourceId) {
            // sourceId 2 comes from titleThird, 3 from searchGroup2Container, 1 from closeButton
            // and 4 from searchGroup3Container, matching the setOnClickListener calls in
            // executeBindings.
            case 2: {
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.saveAndFinish();
                }
                break;
            }
            case 3: {
                boolean viewModelJavaLangObjectNull1 = false;
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.toggleSortPanel();
                }
                break;
            }
            case 1: {
                boolean viewModelJavaLangObjectNull2 = false;
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.close();
                }
                break;
            }
            case 4: {
                boolean viewModelJavaLangObjectNull3 = false;
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.toggleFilterPanel();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means bits set by changes during this pass
        // are kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        RefineSearchViewModel viewModel = this.mViewModel;
        // These stay 0 when the view model or its observable is null, and that 0 then goes to
        // setImageResource and setVisibility (0 is View.VISIBLE).
        int sortIconGet = 0;
        int filterPanelVisibilityGet = 0;
        int filterIconGet = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a sort icon change sets only 0x1, so 0x19 matches while 0x1a and 0x1c do
            // not. Only getSortIcon is read, and only imageSecond is updated.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt sortIcon = null;
                if (viewModel != null) {
                    sortIcon = viewModel.getSortIcon();
                }
                // Registering slot 0 again moves the observer to the current observable. A null
                // observable leaves the slot unregistered, so a replaced model no longer triggers
                // rebinds.
                updateRegistration(0, sortIcon);
                if (sortIcon != null) {
                    sortIconGet = sortIcon.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt filterPanelVisibility = null;
                if (viewModel != null) {
                    filterPanelVisibility = viewModel.getFilterPanelVisibility();
                }
                updateRegistration(1, filterPanelVisibility);
                if (filterPanelVisibility != null) {
                    filterPanelVisibilityGet = filterPanelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableInt filterIcon = null;
                if (viewModel != null) {
                    filterIcon = viewModel.getFilterIcon();
                }
                updateRegistration(2, filterIcon);
                if (filterIcon != null) {
                    filterIconGet = filterIcon.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            this.imageFirst.setImageResource(filterIconGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.imageSecond.setImageResource(sortIconGet);
        }
        // Listeners are wired only on a full rebind. A new view model alone (0x8) skips this step,
        // because the listeners read mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(clickListener1);
            this.titleThird.setOnClickListener(clickListener2);
            this.searchGroup2Container.setOnClickListener(clickListener3);
            this.searchGroup3Container.setOnClickListener(clickListener4);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.divider.setVisibility(filterPanelVisibilityGet);
        }
        // Included layouts get the view model when it changes or on a full rebind. They are then
        // executed on every pass, so their own dirty bits are flushed too.
        if ((dirtyFlags & 0x18L) != 0) {
                this.group1Binding.setViewModel(viewModel);
                this.group2Binding.setViewModel(viewModel);
        }
        executeBindingsOn(group1Binding);
        executeBindingsOn(group2Binding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSortIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeFilterPanelVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeFilterIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSortIcon(androidx.databinding.ObservableInt object, int fieldId) {
        // Only BR._all, the id an ObservableInt reports when its value is set, marks the icon
        // dirty; any other id is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterPanelVisibility(androidx.databinding.ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterIcon(androidx.databinding.ObservableInt object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RefineSearchViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new model. 63 is the same variable id that setVariable accepts.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included bindings observe LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        group1Binding.setLifecycleOwner(lifecycleOwner);
        group2Binding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (63 == variableId) {
            setViewModel((RefineSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
