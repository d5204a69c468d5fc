/*
 * Binds a gasoline-guide layout to a GasolineGuideViewModel, whose message LiveData holds an
 * Integer that the button shows through TextView.setText(int), so the value is read as a string
 * resource id. Setting the view model or a change in the observed LiveData sets a dirty bit and
 * requests a rebind. executeBindings then reads the message, re-registers the LiveData in local
 * field slot 0 and updates the button. mDirtyFlags is shared by the setter, the LiveData callback
 * and executeBindings, and is only touched under the object's lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import androidx.lifecycle.LiveData;

public class ActivityGasolineGuideBinding extends GasolineGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are placed by id. R.id.bottom goes to slot 2 of the
        // three-slot array, which the super call casts to ViewPager.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGasolineGuideBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGasolineGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, used by the message LiveData that
        // executeBindings registers at index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // mapBindings found the bound views by their tags, and the tags are cleared once the views
        // are held in fields.
        this.button.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass must bind everything, so construction ends by marking the whole binding
        // invalid.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything, 0x1 a message change and 0x2 a new view model,
                // so the 0x7 mask in executeBindings covers all three.
                mDirtyFlags = 0x4L;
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
        // Only variable id 63 is accepted; any other id returns false so the caller knows it was
        // not set here, and a wrong type for 63 fails the cast.
        if (63 == variableId) {
            setViewModel((jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting the view model does not subscribe to its LiveData; that happens on the next
            // executeBindings pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...);
                // changes from any other slot are ignored.
                return onChangeViewModelGetMessage((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetMessage(LiveData ViewModelGetMessage, int fieldId) {
        switch (fieldId) {
            // Returning true tells the base class the field changed, so it schedules a rebind with
            // bit 0x1 set.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during the bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData viewModelGetMessage = null;
        int viewModelGetMessageValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelGetMessage = viewModel.getMessage();
                }
                // Called even with a null LiveData, so switching to a null or different view model
                // drops the old subscription before the value is read.
                updateLiveDataRegistration(0, viewModelGetMessage);
                // read the current message value
                viewModelGetMessageValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetMessage != null ? (java.lang.Integer) viewModelGetMessage.getValue() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.button.setText(viewModelGetMessageValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
