/*
 * Binds a driving-guide screen to a DrivingGuideViewModel. The view model's title LiveData holds
 * an Integer that is set on the next button as a string resource id. Setting the view model or a
 * change in that LiveData sets a dirty bit and requests a rebind, and executeBindings then reads
 * the current value. The ViewPager2 is only found by id and collected, not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideViewModel;
import androidx.lifecycle.LiveData;

public class DrivingGuideFragmentBinding extends DrivingGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Lets mapBindings find the ViewPager2 in slot 2 by id. Slots 0 and 1 are tagged views.
        sViewsWithIds.put(2131362492, 2);
    }

    private long mDirtyFlags = -1L;

    public DrivingGuideFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings((DataBindingComponent) bindingComponent, root, (int) 3, (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private DrivingGuideFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot (slot 0) is reserved for the title LiveData.
        super((DataBindingComponent) bindingComponent, (View) root, (int) 1, (ConstraintLayout) bindings[0], (AppCompatButton) bindings[1], (ViewPager2) bindings[2]);
        this.rootLayout.setTag(null);
        this.nextButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit. Bit 1 marks a title change and bit 2 a new view model,
            // and mask 7 in executeBindings covers all three.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only slot, registered for the title LiveData in executeBindings.
                return this.onChangeLiveData((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeLiveData(LiveData liveData, int fieldId) {
        // Only fieldId 0 marks the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 63 is rejected with false.
        if (63 == variableId) {
            this.setViewModel((DrivingGuideViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DrivingGuideViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 2, so the next pass re-registers slot 0 against the new view model's
            // LiveData.
            this.mDirtyFlags = 2L | this.mDirtyFlags;
        }
        this.notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Integer title_1 = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A title change during the pass
            // therefore sets a bit for the next run.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DrivingGuideViewModel viewModel = this.mViewModel;
        int safeUnbox = 0;
        if ((dirtyFlags & 7L) != 0L) {
            androidx.lifecycle.LiveData title = viewModel != null ? viewModel.getTitle() : null;
            // Re-points slot 0 at the current LiveData, so later value changes arrive through
            // onFieldChange.
            this.updateLiveDataRegistration(0, title);
            if (title != null) {
                title_1 = (Integer) title.getValue();
            }
            // A null view model, LiveData or value all unbox to 0.
            safeUnbox = ViewDataBinding.safeUnbox(title_1);
        }
        if ((dirtyFlags & 7L) != 0L) {
            // TextView.setText(int) treats the number as a string resource id, not as text to
            // show.
            this.nextButton.setText(safeUnbox);
        }
    }
}
