/*
 * Binds a single Integer count to countText. setCount stores the value, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits
 * under the lock; when either bit is set, it unboxes the count and passes it to setText. No
 * observable fields are registered, so field changes never mark anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class DriveLogCountBindingImpl extends CountBinding {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        // Maps view ids to slots in the bindings array; slots 0 and 1 are not listed, so
        // mapBindings finds those views by their tags instead.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.text_view, 2);
        // A raw id placed in slot 3, which the constructor casts to the image view.
        VIEWS_WITH_IDS.put(2131362836, 3);
    }
    // variables
    private long mDirtyFlags = -1L;

    /**
     * The order of the casts must match the superclass constructor's parameters. The 0 passed to
     * super is the count of observed local fields, which is why onFieldChange has nothing to
     * handle.
     */
    private DriveLogCountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        // Clearing the tags used by mapBindings leaves these views with no leftover binding tag.
        this.container.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as -1, but this call replaces it with exactly 0x2, so the first
        // executeBindings sees the 0x3 mask and sets the text once.
        invalidateAll();
    }

    public DriveLogCountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the container, the text, the guideline and the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending 0x1 is folded into 0x2, which both
                // update checks also accept.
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
        // 84 is the same id that setCount reports through notifyPropertyChanged; any other id
        // returns false so a caller can tell the variable was not taken.
        if (84 == variableId) {
            // The cast throws ClassCastException if the value is not an Integer; null passes
            // through.
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            // The bit is set under the lock so it cannot be lost while executeBindings is swapping
            // mDirtyFlags to zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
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
            // The snapshot and the reset happen together, so a setCount arriving during this pass
            // marks a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        int countJavaLangInteger = 0;

        // Mask 0x3 accepts both setCount (0x1) and invalidateAll (0x2). safeUnbox turns a null
        // count into 0, so setCount(null) ends as setText(0).
        if ((dirtyFlags & 0x3L) != 0) {

                // read count.intValue()
                countJavaLangInteger = androidx.databinding.ViewDataBinding.safeUnbox(count);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the count is used as a string resource id
            this.countText.setText(countJavaLangInteger);
        }
    }

}
