/*
 * Binds a screen with a ConstraintLayout root and wires two text views to a
 * BackgroundLocationSettingViewModel. Construction maps the inflated views into an array, passes
 * them to the base class, builds two click callbacks and schedules a first pass through
 * invalidateAll. That pass attaches the callbacks. After that, each click reads mViewModel at
 * click time and calls the primary or secondary handler, so a new view model needs no view
 * rebinding. mDirtyFlags is the only state shared between threads, and every read and write of it
 * happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingViewModel;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class BackgroundLocationBinding extends BackgroundLocationBindingBase   implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each entry pairs a view id in the layout with its slot in the bindings array. Slots 0 to
        // 2 are not listed; they hold the root and the two views that get listeners.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361908, 3);
        sViewsWithIds.put(2131361914, 4);
        sViewsWithIds.put(2131361912, 5);
        sViewsWithIds.put(2131361904, 6);
        sViewsWithIds.put(2131361903, 7);
        sViewsWithIds.put(2131361911, 8);
        sViewsWithIds.put(2131361905, 9);
        sViewsWithIds.put(2131361907, 10);
        sViewsWithIds.put(2131361913, 11);
        sViewsWithIds.put(2131361906, 12);
        sViewsWithIds.put(2131361910, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;

    public BackgroundLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots, indexes 0 to 13, which covers the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BackgroundLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is registered, so onFieldChange is
        // never reached. Each argument is picked by slot and cast, so if the layout puts a
        // different widget type in a slot, the cast throws here.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (Guideline) bindings[7]
            , (Guideline) bindings[6]
            , (Guideline) bindings[9]
            , (AppCompatTextView) bindings[12]
            , (AppCompatImageView) bindings[10]
            , (Guideline) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[13]
            , (Guideline) bindings[8]
            , (Guideline) bindings[5]
            , (AppCompatTextView) bindings[11]
            , (Guideline) bindings[4]
            );
        // Slots 1 and 2 went to actionText and statusText above; their tags and the root's are
        // cleared once the array is built.
        this.actionText.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so DataBindingUtil.getBinding can return it
        // later.
        setRootTag(root);
        // The second argument becomes the sourceId that _internalCallbackOnClick switches on: 1
        // leads to onPrimaryButtonClick and 2 to onSecondaryButtonClick.
        mCallback34 = new OnClickListener(this, 1);
        mCallback35 = new OnClickListener(this, 2);
        // Sets 0x2 and requests the first pass, which is what attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost, since
                // executeBindings acts only on 0x2.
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
        // 63 is the id setViewModel passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false. A null variable passes the cast and clears the view
        // model.
        if (63 == variableId) {
            setViewModel((BackgroundLocationSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BackgroundLocationSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raises 0x1, but executeBindings tests only 0x2, so the requested pass clears the
            // flag without touching a view. The new model takes effect when a click reads
            // mViewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any flag raised during this pass for the
            // next one. For example, setViewModel running after the copy leaves mDirtyFlags at
            // 0x1.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so listeners are attached on the first pass and after each
        // full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionText.setOnClickListener(mCallback34);
            this.statusText.setOnClickListener(mCallback35);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click before setViewModel, or after it was given null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPrimaryButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onSecondaryButtonClick();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, but the constructor body runs after field initializers and its
     * invalidateAll leaves 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
