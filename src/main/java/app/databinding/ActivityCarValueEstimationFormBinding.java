/*
 * Binds the car value estimation form layout. The layout is a drawer root whose container in slot
 * 1 holds six included input and option layouts, plus a title text and a left panel that act as
 * buttons. Construction maps the view tree into 19 slots, registers the includes and sets the
 * full-invalidation bit. executeBindings then wires the two click callbacks and six labels and
 * runs each include's own bindings. Clicks return through _internalCallbackOnClick to the view
 * model given to setViewModel. A single long of dirty bits, guarded by synchronized(this), is
 * shared by the setters, the change handlers and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormViewModel;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class ActivityCarValueEstimationFormBinding extends NavDrawerBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(19);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final View.OnClickListener mCallback1;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark the six included bindings (local fields 0 to 5), bit 64
     * marks a new view model and bit 128 marks a full invalidation.
     */
    private long mDirtyFlags;

    static {
        // The six include names, their target slots 4 to 9 and their layout resources are parallel
        // arrays, matched by position. Slots 4, 5, 8 and 9 get the input-area layout and slots 6
        // and 7 get the option layout.
        sIncludes.setIncludes(1, new String[]{"car_value_estimation_input_area", "car_value_estimation_input_area", "car_value_estimation_input_area_option", "car_value_estimation_input_area_option", "car_value_estimation_input_area", "car_value_estimation_input_area"}, new int[]{4, 5, 6, 7, 8, 9}, new int[]{R.layout.car_value_estimation_input_area, R.layout.car_value_estimation_input_area, R.layout.car_value_estimation_input_area_option, R.layout.car_value_estimation_input_area_option, R.layout.car_value_estimation_input_area, R.layout.car_value_estimation_input_area});
        // Views found by id rather than by a binding tag go into slots 10 to 18, so mapBindings
        // can place them in the array passed to the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
        sViewsWithIds.put(R.id.drawerHandle, 12);
        sViewsWithIds.put(R.id.left_panel, 13);
        sViewsWithIds.put(R.id.revision_area, 14);
        sViewsWithIds.put(R.id.revision, 15);
        sViewsWithIds.put(R.id.cancel, 16);
        sViewsWithIds.put(R.id.drawer_layout, 17);
        sViewsWithIds.put(R.id.nav_view_content, 18);
    }

    public ActivityCarValueEstimationFormBinding(DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the root and fills a 19-element array, one entry per slot, which the
        // private constructor then casts into typed fields.
        this(component, root, ViewDataBinding.mapBindings(component, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityCarValueEstimationFormBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 6 matches the six cases in onFieldChange. Slot 0 is the root
        // DrawerLayout, and slots 2 and 3 are the title text and left panel that become click
        // targets.
        super(component, root, 6, (View) bindings[13], (TextView) bindings[2], (RelativeLayout) bindings[3], (RelativeLayout) bindings[15], (TextView) bindings[16], (DrawerLayout) bindings[0], (ExpandableListView) bindings[18], (TextView) bindings[12], (NavigationView) bindings[17], (Toolbar) bindings[10], (SpinnerBindingBase) bindings[6], (TextView) bindings[11], (SpinnerLayoutBinding) bindings[4], (SpinnerLayoutBinding) bindings[9], (SpinnerLayoutBinding) bindings[5], (View) bindings[14], (SpinnerBindingBase) bindings[7], (SpinnerLayoutBinding) bindings[8]);
        // Starts with every bit set; invalidateAll below then replaces the value with 128.
        this.mDirtyFlags = -1L;
        // Clearing the tags left on these views by mapBindings keeps the views from being treated
        // as still unbound.
        this.titleText.setTag(null);
        this.leftPanel.setTag(null);
        this.drawerLayout.setTag(null);
        // Each include is registered as contained in this binding, so that its changes are
        // reported back here.
        setContainedBinding(this.secondInclude);
        setContainedBinding(this.firstInclude);
        setContainedBinding(this.thirdInclude);
        setContainedBinding(this.fourthInclude);
        setContainedBinding(this.headerInclude);
        setContainedBinding(this.footerInclude);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 are the sourceId values that _internalCallbackOnClick switches on.
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets bit 128 and schedules the first binding pass, which attaches the click listeners
        // and labels.
        invalidateAll();
    }

    /**
     * Only field id 0, which signals a change to the whole observed object, marks anything dirty.
     * Any other id returns false and leaves the flags unchanged. The sibling handlers below follow
     * the same rule with their own bits.
     */
    private boolean onOptionTwoChanged(SpinnerBindingBase obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 8L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onInputAreaThreeChanged(SpinnerLayoutBinding obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 16L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onInputAreaOneChanged(SpinnerLayoutBinding obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 2L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onInputAreaTwoChanged(SpinnerLayoutBinding obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 4L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onOptionOneChanged(SpinnerBindingBase obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 1L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    private boolean onInputAreaFourChanged(SpinnerLayoutBinding obj, int idx) {
        if (idx == 0) {
            synchronized (this) {
                this.mDirtyFlags = 32L | this.mDirtyFlags;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1:
                CarValueEstimationFormViewModel presenter = this.mViewModel;
                if (presenter != null) {
                    presenter.clearSelections();
                    return;
                }
                return;
            case 2:
                CarValueEstimationFormViewModel presenter2 = this.mViewModel;
                if (presenter2 != null) {
                    presenter2.submitEstimation();
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public void setViewModel(@Nullable CarValueEstimationFormViewModel variable) {
        this.mViewModel = variable;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 128 has a branch here, so listeners and labels are set only after
        // invalidateAll. Bits 1 to 64 are cleared without further work in this method.
        if ((128 & dirtyFlags) != 0) {
            this.titleText.setOnClickListener(this.mCallback1);
            this.leftPanel.setOnClickListener(this.mCallback2);
            // Labels are read by numeric string resource id through the root view's resources, so
            // they follow the device locale at binding time.
            this.secondInclude.setTitle(getRoot().getResources().getString(2131886180));
            this.firstInclude.setTitle(getRoot().getResources().getString(2131886182));
            this.thirdInclude.setTitle(getRoot().getResources().getString(2131886183));
            this.fourthInclude.setTitle(getRoot().getResources().getString(2131886184));
            this.headerInclude.setText(getRoot().getResources().getString(2131886192));
            this.footerInclude.setText(getRoot().getResources().getString(2131886195));
        }
        // Runs each include's pending bindings now, after the labels were passed in above, so the
        // labels reach their views within this same pass.
        executeBindingsOn(this.firstInclude);
        executeBindingsOn(this.fourthInclude);
        executeBindingsOn(this.secondInclude);
        executeBindingsOn(this.headerInclude);
        executeBindingsOn(this.footerInclude);
        executeBindingsOn(this.thirdInclude);
    }

    /**
     * True if this binding has any dirty bit, or if any of the six includes reports pending work.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstInclude.hasPendingBindings() || this.fourthInclude.hasPendingBindings() || this.secondInclude.hasPendingBindings() || this.headerInclude.hasPendingBindings() || this.footerInclude.hasPendingBindings() || this.thirdInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns 128 rather than ORing, dropping other bits. Each include is also invalidated so the
     * whole tree is rebound together.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        this.firstInclude.invalidateAll();
        this.fourthInclude.invalidateAll();
        this.secondInclude.invalidateAll();
        this.headerInclude.invalidateAll();
        this.footerInclude.invalidateAll();
        this.thirdInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the same lifecycle owner to every include, so the includes observe data with the
     * owner this binding uses.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.firstInclude.setLifecycleOwner(lifecycleOwner);
        this.fourthInclude.setLifecycleOwner(lifecycleOwner);
        this.secondInclude.setLifecycleOwner(lifecycleOwner);
        this.headerInclude.setLifecycleOwner(lifecycleOwner);
        this.footerInclude.setLifecycleOwner(lifecycleOwner);
        this.thirdInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only variable id 63 is accepted; other ids return false. A value that is not a
     * CarValueEstimationFormViewModel makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (63 == variableId) {
            setViewModel((CarValueEstimationFormViewModel) variable);
            return true;
        }
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed local field to its dirty bit: 0 to 1, 1 to 2, 2 to 4, 3 to 8, 4 to 16
        // and 5 to 32. For example, local field 4 with field id 0 ORs in 16 and returns true.
        switch (localFieldId) {
            case 0:
                return onOptionOneChanged((SpinnerBindingBase) object, fieldId);
            case 1:
                return onInputAreaOneChanged((SpinnerLayoutBinding) object, fieldId);
            case 2:
                return onInputAreaTwoChanged((SpinnerLayoutBinding) object, fieldId);
            case 3:
                return onOptionTwoChanged((SpinnerBindingBase) object, fieldId);
            case 4:
                return onInputAreaThreeChanged((SpinnerLayoutBinding) object, fieldId);
            case 5:
                return onInputAreaFourChanged((SpinnerLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }
}
