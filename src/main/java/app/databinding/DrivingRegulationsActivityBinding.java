/*
 * Binds the driving regulations screen. The title is styled from a DrivingRegulationsType through
 * DrivingRegulationsBindingAdapter, and a click on the icon calls
 * DrivingRegulationsAction.onClick. The setters mark 0x1 for the listener and 0x2 for the type,
 * and invalidateAll sets 0x4. executeBindings reapplies the title when the type bit or the full
 * bit is set, and attaches the icon listener only on a full pass. The listener itself is fetched
 * at click time.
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

import regulations.DrivingRegulationsAction;
import regulations.DrivingRegulationsBindingAdapter;
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingRegulationsType;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Binding of the driving regulations activity.
 * */
public class DrivingRegulationsActivityBinding extends DrivingRegulationsBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 (toolbar) and 4 (content frame) are found by view id.
        sViewsWithIds.put(2131362557, 3);
        sViewsWithIds.put(2131362556, 4);
    }
    // views
    private final ConstraintLayout root;
    // listeners
    private final View.OnClickListener clickListener;

    public DrivingRegulationsActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: 0 root layout, 1 icon, 2 title, 3 toolbar, 4 content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DrivingRegulationsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (FrameLayout) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.title.setTag(null);
        this.icon.setTag(null);
        // The root is kept in this class because the base class has no field for it.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit, which also replaces the all-ones start value of dirtyFlags.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 74 selects the listener and 30 the type; other ids are declined with false.
        if (74 == variableId) {
            setListener((DrivingRegulationsAction) variable);
        }
        else if (30 == variableId) {
            setDrivingRegulationsType((DrivingRegulationsType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(DrivingRegulationsAction Listener) {
        this.listener = Listener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public void setDrivingRegulationsType(DrivingRegulationsType DrivingRegulationsType) {
        this.drivingRegulationsType = DrivingRegulationsType;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DrivingRegulationsType drivingRegulationsType = this.drivingRegulationsType;

        // The mask 0x6 combines the type bit 0x2 and the full bit 0x4. The adapter receives the
        // type even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            DrivingRegulationsBindingAdapter.setDrivingRegulationsType(this.title, drivingRegulationsType);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.icon.setOnClickListener(this.clickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        DrivingRegulationsAction listener = this.listener;

        if (listener != null) {
            // With no listener set, the click is ignored.
            listener.onClick();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
