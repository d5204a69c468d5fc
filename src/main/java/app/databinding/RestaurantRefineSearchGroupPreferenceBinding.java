/*
 * Binds one group of restaurant search preferences to a search filter. The filter's search status
 * exposes three ObservableBooleans: an enabled flag and two option flags. executeBindings reads
 * those flags, registers each one as local field 0, 1 or 2, and pushes the values into two text
 * views and two switches. When an observable changes, onFieldChange sets that field's dirty bit,
 * so the next pass updates only the affected views. Toggling a switch calls back through
 * _internalCallbackOnCheckedChanged into the filter's setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnCheckedChangeListener;

public class RestaurantRefineSearchGroupPreferenceBinding extends OptionRowQuinary implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The TextViews in slots 1 and 3, which are enabled or disabled together with the switches.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    @NonNull
    private final CompoundButton.OnCheckedChangeListener mCallback2;
    /**
     * Bits 1, 2 and 4 mark the enabled, kid-friendly and private-rooms observables. Bit 8 marks a
     * new view model and bit 16 marks a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RestaurantRefineSearchGroupPreferenceBinding(DataBindingComponent component, @NonNull View root) {
        // There are five slots and no ids or includes. Every view is located by its binding tag:
        // slot 0 is the container, slots 2 and 4 are switches, and slots 1 and 3 are text views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private RestaurantRefineSearchGroupPreferenceBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 3 matches the three observables registered in executeBindings.
        // The switch in slot 4 becomes alertSwitch and the one in slot 2 becomes vibrateSwitch in
        // the base class.
        super(component, root, 3, (LinearLayout) bindings[0], (SwitchMaterial) bindings[4], (SwitchMaterial) bindings[2]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.alertSwitch.setTag(null);
        this.vibrateSwitch.setTag(null);
        setRootTag(root);
        // The values 2 and 1 are the sourceId values _internalCallbackOnCheckedChanged switches
        // on. Callback 2 is attached to alertSwitch and callback 1 to vibrateSwitch.
        this.mCallback2 = new OnCheckedChangeListener(this, 2);
        this.mCallback1 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Only field id 0 (the value of the ObservableBoolean changed) sets bit 1. The next pass then
     * re-reads the enabled flag.
     */
    private boolean onGurunaviEnabledChanged(ObservableBoolean obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 1L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onPrivateRoomsChanged(ObservableBoolean obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 4L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onKidFriendlyChanged(ObservableBoolean obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 2L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch (sourceId) {
            case 1:
                RestaurantSearchFilter presenter = this.mViewModel;
                if (presenter != null) {
                    presenter.setHasPrivateRooms(callbackArg_1);
                    return;
                }
                return;
            case 2:
                RestaurantSearchFilter presenter2 = this.mViewModel;
                if (presenter2 != null) {
                    presenter2.setKidFriendly(callbackArg_1);
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void setViewModel(@Nullable RestaurantSearchFilter variable) {
        this.mViewModel = variable;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // add_key_key holds the enabled flag and off_air_phone_key_key holds the kid-friendly
        // flag. Each defaults to false when the model, status or observable is null.
        boolean add_key_key = false;
        boolean off_air_phone_key_key = false;
        boolean privateRoomsChecked = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RestaurantSearchFilter viewModel = this.mViewModel;
        // 31 is bits 1 through 16, so the status is fetched on any change. Example: only
        // kid-friendly changed, so the flags equal 2. Then 25&2 is 0 and 26&2 is 2, so only
        // kid-friendly is re-read and only alertSwitch's checked state is set.
        if ((31 & dirtyFlags) != 0) {
            RestaurantSearchStatus searchStatus = viewModel != null ? viewModel.getSearchStatus() : null;
            if ((25 & dirtyFlags) != 0) {
                ObservableBoolean gurunaviEnabled = searchStatus != null ? searchStatus.getGurunaviEnabled() : null;
                // Subscribes to this observable as local field 0, replacing any earlier
                // registration. Passing null unregisters it, so an old status no longer triggers
                // updates.
                updateRegistration(0, gurunaviEnabled);
                add_key_key = gurunaviEnabled != null ? gurunaviEnabled.get() : false;
            }
            if ((26 & dirtyFlags) != 0) {
                ObservableBoolean kidFriendly = searchStatus != null ? searchStatus.isKidFriendly() : null;
                updateRegistration(1, kidFriendly);
                off_air_phone_key_key = kidFriendly != null ? kidFriendly.get() : false;
            }
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean hasPrivateRooms = searchStatus != null ? searchStatus.getHasPrivateRooms() : null;
                updateRegistration(2, hasPrivateRooms);
                privateRoomsChecked = hasPrivateRooms != null ? hasPrivateRooms.get() : false;
            }
        }
        // The single enabled flag drives both text views and both switches, so disabling it greys
        // out the whole group.
        if ((25 & dirtyFlags) != 0) {
            ViewBindingAdapters.setEnabledState(this.mboundView1, add_key_key);
            ViewBindingAdapters.setEnabledState(this.mboundView3, add_key_key);
            this.alertSwitch.setEnabled(add_key_key);
            this.vibrateSwitch.setEnabled(add_key_key);
        }
        if ((26 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.alertSwitch, off_air_phone_key_key);
        }
        // Listeners are attached only on a full invalidation (bit 16). The null argument means no
        // two-way attribute change listener is installed.
        if ((16 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.alertSwitch, this.mCallback2, null);
            CompoundButtonBindingAdapter.setListeners(this.vibrateSwitch, this.mCallback1, null);
        }
        // vibrateSwitch reflects hasPrivateRooms, matching callback 1, which writes to
        // setHasPrivateRooms.
        if ((28 & dirtyFlags) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.vibrateSwitch, privateRoomsChecked);
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        // Assigning 16 turns on every mask in executeBindings, because 25, 26, 28 and 31 all
        // include bit 16.
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Only variable id 63 is accepted; passing anything other than a RestaurantSearchFilter makes
     * the cast throw.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (63 == variableId) {
            setViewModel((RestaurantSearchFilter) variable);
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0, 1 and 2 correspond to the updateRegistration calls made in
        // executeBindings for the enabled, kid-friendly and private-rooms observables.
        switch (localFieldId) {
            case 0:
                return onGurunaviEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onKidFriendlyChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onPrivateRoomsChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }
}
