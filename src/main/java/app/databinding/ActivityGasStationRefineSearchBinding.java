/*
 * Connects an expandable-list layout to an ExpandableListViewModel. The constructor places the
 * resolved views into the superclass fields, creates two click callbacks and requests a full bind.
 * setViewModel stores the model, sets a dirty bit and schedules a rebind. executeBindings drains
 * the dirty bits under the lock and attaches the listeners only on a full invalidation. Clicks
 * return through _internalCallbackOnClick, which reads the view model current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import expandablelist.ExpandableListViewModel;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class ActivityGasStationRefineSearchBinding extends ExpandableListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id go into slots 3 to 5 of the array that mapBindings fills; slots 0 to 2
        // are the root and the views cleared of their tags in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityGasStationRefineSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array and must cover the highest slot used, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGasStationRefineSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ExpandableListView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the lookup tags from views that are already resolved; the root gets its own tag
        // through setRootTag.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending viewModel bit is replaced by the full-bind bit
                // 0x2, the only bit executeBindings tests.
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
        // Only id 63 is accepted; any other id returns false so the caller knows nothing was
        // stored.
        if (63 == variableId) {
            setViewModel((ExpandableListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpandableListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 63 that setVariable accepts, so listeners on this binding are told of
        // the new model.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A new view model alone (0x1) changes no view, because the callbacks read mViewModel at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(mCallback1);
            this.title.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // source 1 is the icon, source 2 the title
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Reads the field into a local once, so the null check and the call act on the
                // same object.
                ExpandableListViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTitleClick();
                }
            }
        } else {
            ExpandableListViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onIconClick();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
