/*
 * Binds a wash-detail view model to a favorite button and a view pager. The model's icon field
 * sets the button's image and tag. Its progress flag makes the button clickable only while that
 * flag is false. setViewModel, and changes in either observable, set dirty bits and request a
 * rebind. executeBindings takes a copy of the bits, clears them, re-registers both observers and
 * updates only the affected views. On a full invalidation it also turns off swiping on the pager.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailViewModel;

public class WashDetailBinding extends WashDetailBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six view keys to slots 3 to 8. Slots 0 to 2 come from tagged views, with the root at
     * slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means the icon field changed, bit 2 the progress flag changed, bit 4 the model was
     * replaced, and bit 8 a full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131364039, 3);
        sViewsWithIds.put(2131364124, 4);
        sViewsWithIds.put(2131364118, 5);
        sViewsWithIds.put(2131364082, 6);
        sViewsWithIds.put(2131364083, 7);
        sViewsWithIds.put(2131364084, 8);
    }

    public WashDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WashDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observers: slot 0 for the icon field and slot 1 for the progress flag.
        super(bindingComponent, root, 2, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[6], (AppCompatImageView) bindings[7], (AppCompatTextView) bindings[8], (TabLayout) bindings[5], (AppCompatTextView) bindings[4], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.favoriteButton.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because masks 13, 14 and 8 in executeBindings all include it.
            this.mDirtyFlags = 8;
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
                setViewModel((WashDetailViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(WashDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCountChanged((ObservableField) object, fieldId);
            case 1:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change. It sets bit 1, which mask 13 reads.
     */
    private boolean onCountChanged(ObservableField<Integer> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Only fieldId 0 counts as a change. It sets bit 2, which mask 14 reads.
     */
    private boolean onEnabledChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WashDetailViewModel washDetailViewModel = this.mViewModel;
        ObservableBoolean loading = null;
        Integer iconResource = null;
        boolean clickable = false;
        // Mask 15 covers any bit; the nested masks then split the work by observable.
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 means icon field, model or invalidate. A null model leaves the field null,
            // so updateRegistration drops the slot 0 observer.
            if ((dirtyFlags & 13) != 0) {
                ObservableField iconField = null;
                if (washDetailViewModel != null) {
                    iconField = washDetailViewModel.getIconResId();
                }
                updateRegistration(0, iconField);
                if (iconField != null) {
                    iconResource = (Integer) iconField.get();
                }
            }
            // Mask 14 means progress flag, model or invalidate. Example: a progress flag of true
            // gives clickable false. With no model the flag counts as false, so the button stays
            // clickable.
            if ((dirtyFlags & 14) != 0) {
                if (washDetailViewModel != null) {
                    loading = washDetailViewModel.getProgressVisible();
                }
                updateRegistration(1, loading);
                // The button only reacts to clicks while nothing is loading
                clickable = !(loading != null ? loading.get() : false);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            this.favoriteButton.setClickable(clickable);
        }
        if ((dirtyFlags & 13) != 0) {
            // A null icon value is passed on to the adapter unchanged.
            ViewBindingAdapters.setTagAndImageResource(this.favoriteButton, iconResource);
        }
        // Only a full invalidation disables swiping, so this runs on the first bind and after
        // invalidateAll, but not on model or field changes.
        if ((dirtyFlags & 8) != 0) {
            this.viewPager.setUserInputEnabled(false);
        }
    }
}
