/*
 * Wires a toolbar's back button to a back-click handler. The constructor creates one click
 * listener and invalidates, so the first executeBindings attaches it. Taps then reach
 * _internalCallbackOnClick, which reads whatever handler is stored at that moment. Because the
 * handler is read on each tap, setViewModel only needs to store it, and no view is rewritten when
 * it changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.driving.BackClickHandler;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class ToolbarBindingImpl extends ToolbarBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view keys to slots 2, 3 and 4, which become the toolbar, the title text and the
     * container. Slots 0 and 1 are the tagged root and back button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the handler was replaced, and bit 2 means a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362470, 2);
        sViewsWithIds.put(2131362464, 3);
        sViewsWithIds.put(2131362459, 4);
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (FrameLayout) bindings[4], (AppCompatTextView) bindings[3], (Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        this.backButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so the listener is attached only after
            // an invalidation.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 74:
                setViewModel((BackClickHandler) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(BackClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // A handler change (flags 1) passes through here without work, since the listener reads
        // the handler when the button is tapped.
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Ignores sourceId because only listener id 1 exists. A tap before any handler is set is
     * ignored.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BackClickHandler viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onBackClick();
        }
    }
}
