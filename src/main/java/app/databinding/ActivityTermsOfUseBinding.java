/*
 * Binds the terms-of-use screen's toolbar. Its only binding expression puts a click listener on
 * the back icon, and that listener forwards taps to the BackClickHandler held in mNavigator.
 * setHandler stores the handler and sets a dirty bit, but executeBindings attaches the listener
 * only on a full rebind. The click path reads mNavigator when the tap happens, so replacing the
 * handler later needs no view update.
 */
package app.databinding;

import android.view.View;

import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class ActivityTermsOfUseBinding extends app.databinding.AbstractToolbarBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the views reached by id are listed here, at indexes 2 to 4. Index 0 is the root, and
     * index 1, the back icon, is found by mapBindings through its binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.toolbar, 2);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.toolbar_title, 3);
        sViewsWithIds.put(jp.co.valvilio.carlifeapp.R.id.toolbar_navigation, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback4;
    // bit 0x1: handler changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;

    public ActivityTermsOfUseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a five-slot array, indexes 0 through 4, which
        // the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTermsOfUseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four toolbar views go to AbstractToolbarBinding by index. Only index 1 also has its
        // tag cleared below, because it is the one view executeBindings touches.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backIcon.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it because this is the
        // only callback.
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 from the field initializer with only the full-rebind bit, so the
                // first pass attaches the click listener.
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
        // Any id other than 74 returns false, so the caller can tell the variable does not belong
        // to this layout.
        if (74 == variableId) {
            setHandler((app.driving.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(app.driving.BackClickHandler Handler) {
        this.mNavigator = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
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
            // The flags are read and cleared under the lock, so a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.backIcon.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        app.driving.BackClickHandler handler = mNavigator;



        // With no handler set, a tap on the back icon does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onBackClick();
        }
    }
}
