/*
 * Fills a single text view with a version line and the build time; it has no bindable variables.
 * Only invalidateAll sets the one dirty bit, so the text is written on each full rebind. The same
 * pass then hides the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import build.BuildInfo;

public class VersionBindingImpl extends AbstractVersionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No entries map an id to a slot; the two slots, 0 root frame and 1 title, come from the
        // layout's binding tags.
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout rootFrame;

    public VersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private VersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The switch has no cases, so variableSet stays true: every id is reported as set while
        // nothing is stored.
        switch(variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                dirtyFlags |= 0x2L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Formats a fixed version name and number with the build time into two lines, a
            // version line and then a Built at line; BuildInfo.buildTime must be non-null, or
            // toString throws NullPointerException.
            TextViewBindingAdapter.setText(this.titleText, String.format("Version %s(%d)\nBuilt at %s", "3.2.6", Integer.valueOf(121), BuildInfo.buildTime.toString()));
            // Runs right after the text is set, so on every pass the version line is filled but
            // hidden.
            this.titleText.setVisibility(android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
