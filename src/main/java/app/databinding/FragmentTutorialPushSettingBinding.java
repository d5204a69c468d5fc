/*
 * Forwards taps on a tutorial screen's two action texts to a TutorialPushSettingViewModel. The
 * layout has no observed values: there are zero observer slots and onFieldChange always returns
 * false. The only binding work is attaching both listeners on the all-bits pass 0x2 that
 * invalidateAll sets. setViewModel records the model and sets bit 0x1, which executeBindings does
 * not act on. Taps read viewModel when they happen, so a model set later still receives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTutorialPushSettingBinding extends TutorialPushSettingLayoutBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This table fills slots 3 to 15. Slots 0, 1 and 2 (the root layout and the two action
        // texts) are found by tag, and they are the only views whose tags are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363998, 3);
        sViewsWithIds.put(2131364007, 4);
        sViewsWithIds.put(2131364001, 5);
        sViewsWithIds.put(2131364004, 6);
        sViewsWithIds.put(2131364003, 7);
        sViewsWithIds.put(2131364002, 8);
        sViewsWithIds.put(2131364006, 9);
        sViewsWithIds.put(2131364012, 10);
        sViewsWithIds.put(2131364013, 11);
        sViewsWithIds.put(2131364010, 12);
        sViewsWithIds.put(2131364011, 13);
        sViewsWithIds.put(2131364008, 14);
        sViewsWithIds.put(2131364009, 15);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentTutorialPushSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, slots 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialPushSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observer slots, since nothing here is registered as a LiveData or observable
        // field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        this.rootLayout.setTag(null);
        this.actionTextFirst.setTag(null);
        this.actionTextSecond.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 2);
        mCallback1 = new jp.co.valvilio.carlifeapp.generated.callback.OnClickListener(this, 1);
        // This runs after both listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Only id 63 is accepted and cast to the tutorial view model; any other id returns false.
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings never tests it, so the pass requested here
            // changes no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mCallback1 goes on actionTextFirst and mCallback2 on actionTextSecond.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionTextFirst.setOnClickListener(mCallback1);
            this.actionTextSecond.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 (actionTextFirst) calls launchPushOnSetting, and source id 2
        // (actionTextSecond) calls launchLaterConfirm. With no view model set, the tap is ignored.
        switch(sourceId) {
            case 2: {

                jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel viewModel = this.viewModel;
                // viewModel.launchLaterConfirm()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.launchLaterConfirm();
                }
                break;
            }
            case 1: {

                jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel viewModel = this.viewModel;
                // viewModel.launchPushOnSetting()
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.launchPushOnSetting();
                }
                break;
            }
        }
        // Note: callbackArg_0 is only needed if there is method with one argument.
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
