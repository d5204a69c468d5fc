/*
 * Binds a wash search view model to a radio group of five buttons and sends the user's choice back
 * to the model. A full pass fills the button texts from five fixed car model constants and
 * installs mCallback9 as the group's checked-change listener. Later passes only update the group's
 * visibility from the model's observable optionsVisibility and re-run checkCarModel when the model
 * itself changes. When the user picks a button, the listener calls
 * _internalCallbackOnCheckedChanged1, which passes the second callback argument to selectCarModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class WashCourseBindingImpl extends RadioGroupBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener1.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    /**
     * No view needs an id lookup; all six views are found by their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Created once in the constructor and attached to the group only when the "all" bit is set, so
     * ordinary rebinds do not reattach it.
     */
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback9;

    public WashCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots hold indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    private WashCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the observable optionsVisibility.
        super(bindingComponent, root, 1
                , (android.widget.RadioGroup) bindings[0]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
        );
        // Clears the binding tags on the group and all five buttons.
        this.firstRadioButton.setTag(null);
        this.fifthRadioButton.setTag(null);
        this.fourthRadioButton.setTag(null);
        this.radioGroup.setTag(null);
        this.secondRadioButton.setTag(null);
        this.thirdRadioButton.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first pass attaches it.
        // Source id 1 comes back as sourceId, which the handler does not check.
        mCallback9 = new jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener1(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in masks 0x7, 0x6 and 0x4, so a full pass runs every step, including
                // the one-time listener and texts.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 63 is accepted; any other id returns false.
        if (63 == variableId) {
            setViewModel((app.wash.search.WashSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(app.wash.search.WashSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 lies in 0x7 and 0x6. A new model re-registers optionsVisibility and re-runs
            // checkCarModel, while the texts and listener stay as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onCheckedIndexChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onCheckedIndexChanged(androidx.databinding.ObservableInt Observable, int fieldId) {
        // Only fieldId 0 marks 0x1. That bit lies only in mask 0x7, so a visibility change updates
        // visibility alone and does not re-run checkCarModel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.wash.search.WashSearchViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelOptionsVisibility = null;
        int viewModelOptionsVisibilityInt0 = 0;
        java.lang.String washCourseCarModelLDescription = null;
        java.lang.String washCourseCarModelLLDescription = null;
        java.lang.String washCourseCarModelSDescription = null;
        java.lang.String washCourseCarModelSSDescription = null;
        java.lang.String washCourseCarModelMDescription = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.optionsVisibility
                        viewModelOptionsVisibility = viewModel.getOptionsVisibility();
                    }
                    // Registered even when null, so the observer on a previous model's field is
                    // dropped.
                    updateRegistration(0, viewModelOptionsVisibility);


                    // With no model or no field, visibility stays 0, which is View.VISIBLE.
                    if (viewModelOptionsVisibility != null) {
                        // read viewModel.optionsVisibility.get()
                        viewModelOptionsVisibilityInt0 = viewModelOptionsVisibility.get();
                    }
            }
        }
        // The descriptions come from constants rather than the view model, so they are read only
        // on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

                // read WashCourseCarModel.L.desc
                washCourseCarModelLDescription = jp.co.valvilio.carlifeapp.domain.WashCourseCarModel.L.getDesc();
                // read WashCourseCarModel.LL.desc
                washCourseCarModelLLDescription = jp.co.valvilio.carlifeapp.domain.WashCourseCarModel.LL.getDesc();
                // read WashCourseCarModel.S.desc
                washCourseCarModelSDescription = jp.co.valvilio.carlifeapp.domain.WashCourseCarModel.S.getDesc();
                // read WashCourseCarModel.SS.desc
                washCourseCarModelSSDescription = jp.co.valvilio.carlifeapp.domain.WashCourseCarModel.SS.getDesc();
                // read WashCourseCarModel.M.desc
                washCourseCarModelMDescription = jp.co.valvilio.carlifeapp.domain.WashCourseCarModel.M.getDesc();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.radioGroup.setVisibility(viewModelOptionsVisibilityInt0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the model changes or on a full pass, but not on visibility changes. It
            // receives null when no model is set.
            app.wash.search.WashCarModelBinding.checkCarModel(this.radioGroup, viewModel);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A null inverse listener means the checked state is not bound two-way; selections
            // reach the model only through mCallback9.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, mCallback9, (androidx.databinding.InverseBindingListener)null);
            // The buttons are filled in the order L, LL, M, S, SS, which differs from the order in
            // which the constants are read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstRadioButton, washCourseCarModelLDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondRadioButton, washCourseCarModelLLDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdRadioButton, washCourseCarModelMDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthRadioButton, washCourseCarModelSDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthRadioButton, washCourseCarModelSSDescription);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged1(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        app.wash.search.WashSearchViewModel viewModel = mViewModel;


        // With no model set, the user's selection is dropped and nothing is recorded.
        if (viewModel != null) {
            viewModel.selectCarModel(callbackArg_1);
        }
    }
    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x4 before the first
     * bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.optionsVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
