/*
 * Binds a wash-guide view model to a button: the button's text follows the model's observable
 * title, and a tap is passed on to the model. Setting the model, or a change in the title, sets
 * bits in mDirtyFlags and asks for a rebind. executeBindings later takes a copy of those bits,
 * clears them, re-registers the title observer and writes the text. It attaches the click listener
 * only on a full invalidation. Taps come in through the generated OnClickListener, which calls
 * _internalCallbackOnClick on this object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import jp.co.valvilio.carlifeapp.help.washGuide.WashGuideViewModel;

public class ButtonPagerBindingImpl extends ButtonPagerBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view key to bindings slot 2, which the constructor casts to the pager. Slots 0 and
     * 1 are the tagged root and button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private final RelativeLayout rootLayout;
    /**
     * Bit 1 means the title field changed, bit 2 means the view model was replaced, and bit 4
     * means a full invalidation. Every read and write is guarded by synchronizing on this.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131364131, 2);
    }

    public ButtonPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observer count: slot 0 watches the title field that executeBindings
        // registers.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[1], (ViewPager) bindings[2]);
        this.mDirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and reused. It is only attached in executeBindings, when
        // the invalidate bit is set.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the invalidate bit rather than ORing it in. Because mask 7
            // includes bit 4, the next executeBindings runs every step, including attaching the
            // click listener.
            this.mDirtyFlags = 4;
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
            case 63:
                setViewModel((WashGuideViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(WashGuideViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change. Any other property id is ignored and reports no change.
     */
    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        ObservableField observableField = null;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WashGuideViewModel washGuideViewModel = this.viewModel;
        // Mask 7 covers all three bits. For example, after a title change alone (flags 1) the
        // title is re-read and the text rewritten, while the listener step below is skipped
        // because bit 4 is clear.
        if ((dirtyFlags & 7) != 0) {
            if (washGuideViewModel != null) {
                observableField = washGuideViewModel.getTitle();
            }
            // Called even when the field is null. This drops the earlier observer in slot 0, and a
            // new title field, if there is one, is watched instead.
            updateRegistration(0, observableField);
            if (observableField != null) {
                title = (String) observableField.get();
            }
        }
        if ((dirtyFlags & 4) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            // With no model or no field, title stays null and is still passed on to the adapter.
            TextViewBindingAdapter.setText(this.button, title);
        }
    }

    /**
     * Ignores sourceId because only one listener, with id 1, is ever created. A tap before any
     * model is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        WashGuideViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onButtonClick();
        }
    }
}
