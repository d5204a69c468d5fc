/*
 * Binds a row layout of six views that has no variables and no observed fields. The public
 * constructor has mapBindings collect the root and the five id-mapped views into an array, and the
 * private constructor hands them to the superclass by index. invalidateAll sets the single dirty
 * bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.ui.ImageTextView;

public class ImageTextRowBinding extends TabBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // and these numbers must match the indices cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer_start, 1);
        sViewsWithIds.put(R.id.spacer_end, 2);
        sViewsWithIds.put(R.id.icon_row_3, 3);
        sViewsWithIds.put(R.id.icon_row_4, 4);
        sViewsWithIds.put(R.id.icon_row_5, 5);
    }

    public ImageTextRowBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, ImageTextRowBinding.sIncludes, ImageTextRowBinding.sViewsWithIds));
    }

    private ImageTextRowBinding(final DataBindingComponent dataBindingComponent, final View root, final Object[] array) {
        // The 0 passed on is the observable slot count, because nothing is observed. Slots 1 and 2
        // go in as ImageViews and slots 3 to 5 as ImageTextViews.
        super(dataBindingComponent, root, 0, (LinearLayout) array[0], (ImageTextView) array[3], (ImageTextView) array[4], (ImageTextView) array[5], (ImageView) array[1], (ImageView) array[2]);
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    public boolean setVariable(final int n, final Object o) {
        // Reports every variable id as handled without storing anything, because this binding
        // keeps no variable fields.
        return true;
    }
}
