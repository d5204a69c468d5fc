/*
 * Binds a back button and a ViewPager2 to an InspectionDetailViewModel and tracks what changed in
 * a bit mask. A new view model, or a change in one of its two observables (the favorite icon field
 * and the loading flag), sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the mask and updates only the views whose bits are set. Because the observables
 * are registered inside executeBindings, onFieldChange reports changes only after a bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailViewModel;

public class InspectionDetailBindingImpl extends ActivityInspectionDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views without bound expressions to their slots in the mapped array; slots 0 to 2
     * are absent because they hold the root and the two bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final LinearLayout mboundView0;

    // bits: 0x1 icon field, 0x2 observable flag, 0x4 view model, 0x8 initial bind
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131363074, 3);
        sViewsWithIds.put(2131363129, 4);
        sViewsWithIds.put(2131363128, 5);
        sViewsWithIds.put(2131363088, 6);
        sViewsWithIds.put(2131363089, 7);
        sViewsWithIds.put(2131363090, 8);
    }

    public InspectionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots, indexes 0 to 8, taking slots 3 to 8 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, InspectionDetailBindingImpl.sIncludes, InspectionDetailBindingImpl.sViewsWithIds));
    }

    private InspectionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The 2 is the number of observable slots registered later: 0 for the favorite icon field
        // and 1 for the loading flag.
        super(bindingComponent, root, 2 , (AppCompatImageView) objects[1], (AppCompatImageView) objects[3], (LinearLayout) objects[6], (AppCompatImageView) objects[7], (AppCompatTextView) objects[8], (TabLayout) objects[5], (AppCompatTextView) objects[4], (ViewPager2) objects[2]);
        // The -1 is overwritten by invalidateAll below, which sets only 0x8; that bit alone still
        // runs every section of executeBindings, because 0xd, 0xe and 0x8 all include it.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to find the bound views.
        this.btnBack.setTag(null);
        this.pagerDetails.setTag(null);
        this.mboundView0 = (LinearLayout) objects[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, so any pending bits are dropped in favour of
                // a full pass.
                this.mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 63 is the only variable id handled; any other id returns false, and a value of the wrong
        // type under 63 throws ClassCastException at the cast.
        if (63 == variableId) {
            setInspectionViewModel((InspectionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInspectionViewModel(InspectionDetailViewModel InspectionViewModel) {
        this.mInspectionViewModel = InspectionViewModel;
        synchronized(this) {
            // 0x4 falls inside both 0xd and 0xe, so a new view model re-reads both observables and
            // moves both registrations onto its objects.
            this.mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeObservableFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelField(ObservableField<Integer> ViewModelField, int fieldId) {
        // Field id 0 is what an ObservableField or ObservableBoolean reports when its value is
        // set; returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeObservableFlag(ObservableBoolean ObservableFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ObservableField<Integer> viewModelField = null;
        ObservableBoolean observableFlag = null;
        boolean observableFlag1 = false;
        Integer viewModelFieldGet = null;
        boolean observableFlagGet = false;

        // Takes and clears the mask under the lock, so a change arriving mid-bind sets fresh bits
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        InspectionDetailViewModel inspectionViewModel = mInspectionViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd is icon, view model or full pass; a loading-only change (0x2) skips
                // re-reading the icon.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (inspectionViewModel != null) {
                            // read inspectionViewModel.getFavoriteIcon()
                            viewModelField = inspectionViewModel.getFavoriteIcon();
                        }
                        // Runs even when viewModelField is null, which drops the old listener in
                        // slot 0 once the view model is cleared.
                        updateRegistration(0, viewModelField);

                        if (viewModelField != null) {
                            // read inspectionViewModel.getFavoriteIcon().get()
                            viewModelFieldGet = viewModelField.get();
                        }
                }
                // 0xe is loading, view model or full pass, so an icon-only change (0x1) leaves the
                // clickable state alone.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (inspectionViewModel != null) {
                            // read inspectionViewModel.getLoading()
                            observableFlag = inspectionViewModel.getLoading();
                        }
                        updateRegistration(1, observableFlag);

                        // With no view model or no flag, observableFlagGet stays false, so
                        // observableFlag1 ends up true.
                        if (observableFlag != null) {
                            // read inspectionViewModel.getLoading().get()
                            observableFlagGet = observableFlag.get();
                        }
                    // read !inspectionViewModel.getLoading().get()
                    observableFlag1 = !observableFlagGet;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Clickable is the inverse of the disabled flag. For example, getLoading() at
            // true (loading) makes the button not clickable.
            this.btnBack.setClickable(observableFlag1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModelFieldGet may be null (no view model, no field or an unset field) and is
            // passed on unchanged.
            ViewBindingAdapters.setTagAndImageResource(this.btnBack, viewModelFieldGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // setUserInputEnabled(false) blocks user swipes on the pager; page changes made from
            // code still work.
            this.pagerDetails.setUserInputEnabled(false);
        }
    }
}
