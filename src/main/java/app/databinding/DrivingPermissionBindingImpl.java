/*
 * Binds a dialog layout of 27 mapped views to a view model that exposes three LiveData values: a
 * background colour resource, an icon resource and a scrolled-to-bottom flag. Setting the view
 * model, or a change in an observed LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of the flags and clears them, re-reads only the affected
 * values and re-registers their LiveData observers. All three values go to the single view
 * checkboxText. The constructor hands all mapped views to the base class and calls invalidateAll,
 * so the first pass refreshes everything.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingWeeklyPermissionDialogViewModel;
import androidx.lifecycle.MutableLiveData;

public class DrivingPermissionBindingImpl extends DrivingPermissionBinding  {

    /**
     * There are no included layouts, so mapBindings finds views only by their binding tags and by
     * the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * Pairs view ids with slots in the bindings array for views that have an id but take no bound
     * value. Slots 0 and 1 (rootLayout and checkboxText) are not listed; the constructor clears
     * their tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362642, 2);
        sViewsWithIds.put(2131362643, 3);
        sViewsWithIds.put(2131362640, 4);
        sViewsWithIds.put(2131362641, 5);
        sViewsWithIds.put(2131362622, 6);
        sViewsWithIds.put(2131362621, 7);
        sViewsWithIds.put(2131362624, 8);
        sViewsWithIds.put(2131362623, 9);
        sViewsWithIds.put(2131362626, 10);
        sViewsWithIds.put(2131362625, 11);
        sViewsWithIds.put(2131362628, 12);
        sViewsWithIds.put(2131362627, 13);
        sViewsWithIds.put(2131362630, 14);
        sViewsWithIds.put(2131362629, 15);
        sViewsWithIds.put(2131362632, 16);
        sViewsWithIds.put(2131362631, 17);
        sViewsWithIds.put(2131362634, 18);
        sViewsWithIds.put(2131362633, 19);
        sViewsWithIds.put(2131362618, 20);
        sViewsWithIds.put(2131362617, 21);
        sViewsWithIds.put(2131362639, 22);
        sViewsWithIds.put(2131362638, 23);
        sViewsWithIds.put(2131362620, 24);
        sViewsWithIds.put(2131362637, 25);
        sViewsWithIds.put(2131362636, 26);
    }

    public DrivingPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 27 is the size of the bindings array. It must be larger than the highest slot used,
        // which is 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludedLayouts, sViewsWithIds));
    }
    private DrivingPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable fields. It matches the LiveData registration
        // slots 0, 1 and 2 used in executeBindings.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.view.View) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[25]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (android.widget.ScrollView) bindings[3]
        );
        // Clears the tags that mapBindings used to find these bound views, so they no longer carry
        // the binding marker.
        this.rootLayout.setTag(null);
        this.checkboxText.setTag(null);
        setRootTag(root);
        // Forces a full first bind. Without it, no value would reach checkboxText until a variable
        // or a LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "all" bit 0x10. Every read and apply mask (0x19, 0x1a, 0x1c)
                // includes it, so every branch runs.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a bit set by a LiveData change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 63 is accepted and routed to setViewModel. Any other id returns false,
        // which tells the caller that this layout does not use the variable.
        if (63 == variableId) {
            setViewModel((DrivingWeeklyPermissionDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DrivingWeeklyPermissionDialogViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks, so a new view model refreshes every value and
            // moves each LiveData registration to the new model's objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot used in executeBindings: 0 is backgroundColorRes,
        // 1 is iconRes and 2 is scrolledToBottom. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onBackgroundColorResChanged((MutableLiveData) object, fieldId);
            case 1 :
                return onIconResChanged((MutableLiveData) object, fieldId);
            case 2 :
                return onScrolledToBottomChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onBackgroundColorResChanged(MutableLiveData Observable, int fieldId) {
        // Only fieldId 0 marks the flag. Any other id returns false and schedules no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconResChanged(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onScrolledToBottomChanged(MutableLiveData Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DrivingWeeklyPermissionDialogViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData viewModelBackgroundColorRes = null;
        androidx.lifecycle.LiveData viewModelIconRes = null;
        java.lang.Integer iconRes = null;
        java.lang.Boolean viewModelScrolledToBottomGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScrolledToBottomGetValue = false;
        java.lang.Integer viewModelBackgroundColorResGetValue = null;
        androidx.lifecycle.LiveData viewModelScrolledToBottom = null;

        // 0x1f covers all five flags. If none is set nothing is read, and each apply step below
        // also fails its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a new backgroundColorRes value sets 0x1. 0x1 & 0x19 is non-zero, while 0x1
            // & 0x1a and 0x1 & 0x1c are zero, so only this block and the background apply step
            // run.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backgroundColorRes
                        viewModelBackgroundColorRes = viewModel.getBackgroundColorRes();
                    }
                    // This is called even with null, so the LiveData of a previous view model is
                    // unregistered when the model is cleared or replaced.
                    updateLiveDataRegistration(0, viewModelBackgroundColorRes);


                    if (viewModelBackgroundColorRes != null) {
                        // read viewModel.backgroundColorRes value
                        viewModelBackgroundColorResGetValue = (java.lang.Integer) viewModelBackgroundColorRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                    }
                    updateLiveDataRegistration(1, viewModelIconRes);


                    if (viewModelIconRes != null) {
                        // read viewModel.iconRes value
                        iconRes = (java.lang.Integer) viewModelIconRes.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scrolledToBottom
                        viewModelScrolledToBottom = viewModel.getScrolledToBottom();
                    }
                    updateLiveDataRegistration(2, viewModelScrolledToBottom);


                    if (viewModelScrolledToBottom != null) {
                        // read viewModel.scrolledToBottom value
                        viewModelScrolledToBottomGetValue = (java.lang.Boolean) viewModelScrolledToBottom.getValue();
                    }


                    // a missing value counts as false
                    androidxDatabindingViewDataBindingSafeUnboxViewModelScrolledToBottomGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScrolledToBottomGetValue) ? true : false;
            }
        }
        // The apply steps reuse the read masks, so each view property is touched only when its
        // source or the view model changed.
        if ((dirtyFlags & 0x1cL) != 0) {
            // With no view model or no value, the unboxed flag is false and the view is not
            // clickable.
            this.checkboxText.setClickable(androidxDatabindingViewDataBindingSafeUnboxViewModelScrolledToBottomGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // iconRes stays null when the view model or its value is missing, and the adapter
            // receives that null as it is.
            ViewBindingAdapters.setImageResourceWithVisibility(this.checkboxText, iconRes);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.setTextBackgroundRes(this.checkboxText, viewModelBackgroundColorResGetValue);
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces this with
     * 0x10 before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backgroundColorRes
        flag 1 (0x2L): viewModel.iconRes
        flag 2 (0x4L): viewModel.scrolledToBottom
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
    flag mapping end*/
}
