/*
 * Builds a binding for a layout with a RelativeLayout root and pushes one String, the title, into
 * the inherited titleText view. The public constructor has mapBindings collect five views and
 * gives them to the superclass, and invalidateAll schedules the first pass. setTitle and
 * setVariable set dirty bits under the object lock and request a rebind. executeBindings later
 * takes those bits and applies the text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds one String variable, the title, into titleText. The other mapped views are only looked up
 * and never bound.
 */
public class CarValueEstimationInputAreaBinding extends app.databinding.SpinnerLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Three views that have ids but no binding expressions get slots 2, 3 and 4 in the array that
     * mapBindings fills.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362209, 2);
        sViewsWithIds.put(2131362211, 3);
        sViewsWithIds.put(2131362210, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public CarValueEstimationInputAreaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarValueEstimationInputAreaBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, and slots 2 to 4 hold the id-only views above; the 0 says this
        // binding observes no fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones, and replaces that with
        // only the full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 59 returns false, so the caller can tell this binding does not take
        // that variable.
        if (59 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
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
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, so a setTitle that arrives during
            // the pass sets a fresh bit for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // The mask 0x3 covers both the title bit and the full-rebind bit. After invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the text is set even if setTitle was never called
        // and mTitle is still null.
        if ((dirtyFlags & 0x3L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, Title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
