/*
 * Binds a restaurant search filter to a spinner and an icon inside a frame. The filter's search
 * status supplies two observables. One is a flag whose value switches the icon state, the
 * spinner's enabled styling and its background drawable. The other is a budget-level field that is
 * handed to the position-selecting adapter. setViewModel, and changes in either observable, set
 * dirty bits and request a rebind. executeBindings takes a copy of the bits, re-registers both
 * observers and applies only the affected views. The view model and label are stored in fields
 * inherited from OptionRowPrimary.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.syberia.filter.RestaurantSearchFilter;
import app.syberia.filter.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus;
import androidx.appcompat.content.res.AppCompatResources;

public class GurunaviSpinnerBindingImpl extends OptionRowPrimary {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout container;
    private final ImageView icon;
    /**
     * Bit 1 means the enabled flag changed, bit 2 the budget field changed, bit 8 the model was
     * replaced, and bit 16 a full invalidation. Bits 32 and 64 only appear in the local copy
     * during executeBindings.
     */
    private long mDirtyFlags;

    public GurunaviSpinnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GurunaviSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observers: slot 0 for the enabled flag and slot 1 for the budget field.
        super(bindingComponent, root, 2, (Spinner) bindings[1]);
        this.mDirtyFlags = -1;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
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
            case 59:
                setLabel((String) variable);
                return true;
            case 63:
                setViewModel((RestaurantSearchFilter) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setViewModel(RestaurantSearchFilter viewModel) {
        this.mSelectedOption = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onGurunaviEnabledChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onMaxCostChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts as a change. It sets bit 1, which mask 25 in executeBindings picks up.
     */
    private boolean onGurunaviEnabledChanged(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Only fieldId 0 counts as a change. It sets bit 2, which mask 26 in executeBindings picks up.
     */
    private boolean onMaxCostChanged(ObservableField<RestaurantSearchStatus.BudgetLevel> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    protected void executeBindings() {
        boolean gurunaviEnabledGet = false;
        RestaurantSearchStatus restaurantSearchStatusGetSearchStatus;
        long dirtyFlags;
        ObservableBoolean observableBoolean = null;
        Drawable iconDrawable = null;
        ObservableField<RestaurantSearchStatus.BudgetLevel> observableField = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RestaurantSearchFilter myViewModel = this.mSelectedOption;
        // Mask 27 is every bit except 4, so the search status is fetched when the model, either
        // observable, or everything changed.
        if ((dirtyFlags & 27) != 0) {
            if (myViewModel != null) {
                restaurantSearchStatusGetSearchStatus = myViewModel.getSearchStatus();
            } else {
                restaurantSearchStatusGetSearchStatus = null;
            }
            // Mask 25 means enabled flag, model or invalidate. A null model or null status leaves
            // the flag null, and a null flag reads as false.
            if ((dirtyFlags & 25) != 0) {
                if (restaurantSearchStatusGetSearchStatus != null) {
                    observableBoolean = restaurantSearchStatusGetSearchStatus.getGurunaviEnabled();
                }
                updateRegistration(0, observableBoolean);
                gurunaviEnabledGet = observableBoolean != null ? observableBoolean.get() : false;
                if ((dirtyFlags & 25) != 0) {
                    if (gurunaviEnabledGet) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // The drawable is picked from the spinner's context, one resource for true and
                // another for false. It is therefore recomputed whenever the flag is.
                iconDrawable = AppCompatResources.getDrawable(this.spinner.getContext(), gurunaviEnabledGet ? 2131231580 : 2131231579);
            }
            // Mask 26 means budget field, model or invalidate. For example, a budget change alone
            // (flags 2) re-registers slot 1 and reselects the position without touching the icon.
            if ((dirtyFlags & 26) != 0) {
                if (restaurantSearchStatusGetSearchStatus != null) {
                    observableField = restaurantSearchStatusGetSearchStatus.getMaxAverageCost();
                }
                // Passing null drops the slot 1 observer when there is no status.
                updateRegistration(1, observableField);
                if (observableField != null) {
                    RestaurantSearchStatus.BudgetLevel budgetLevel = observableField.get();
                }
            }
        }
        // The enabled state is applied to both the icon and the spinner before the spinner's
        // background is replaced.
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAdapters.setImageIconEnabled(this.icon, gurunaviEnabledGet);
            ViewBindingAdapters.setBackgroundEnabledState(this.spinner, gurunaviEnabledGet);
            ViewBindingAdapter.setBackground(this.spinner, iconDrawable);
        }
        if ((dirtyFlags & 26) != 0) {
            // Receives the observable itself, which may be null, rather than its current value.
            ViewBindingAdapters.selectBudgetLevelPosition(this.spinner, observableField);
        }
    }
}
