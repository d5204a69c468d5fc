/*
 * Binds the car finder memo dialog layout, which has no data variables. mapBindings gathers the
 * root and eight id-tagged views into a nine-slot array. The private constructor casts those slots
 * and passes them to CarFinderMemoDialogBinding in that parent's parameter order. The dirty flag
 * only records whether a bind pass is still due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;

public class DialogCarFinderMemoBinding extends CarFinderMemoDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 1 to 8; slot 0 is the root, hence the count 9 in the public
        // constructor.
        sViewsWithIds.put(R.id.memoParent, 1);
        sViewsWithIds.put(R.id.memoNumberBadge, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
        sViewsWithIds.put(R.id.btnSave, 5);
        sViewsWithIds.put(R.id.dialogMainTitle, 6);
        sViewsWithIds.put(R.id.editMemo, 7);
        sViewsWithIds.put(R.id.deleteButton, 8);
    }
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public DialogCarFinderMemoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogCarFinderMemoBinding(DataBindingComponent bindingComponent, View root,
                                       Object[] bindings) {
        // Each cast must match the real class of the inflated view at that slot, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[6]
                , (EditText) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]);
        // rootLayout is inherited from CarFinderMemoDialogBinding, since this class does not
        // declare it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
