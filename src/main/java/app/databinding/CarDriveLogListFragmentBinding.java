/*
 * Connects the drive-log list layout to a CarDriveLogListViewModel and a BannerState. Five
 * LiveData values from the view model and the nested status binding are watched through six local
 * field slots, and each change sets its own dirty bit. Setting either model sets a broader bit.
 * executeBindings drains the bits and re-reads and re-registers only the LiveData whose mask
 * matches. It then pushes the values to the title, icon, button and status binding, and runs the
 * status binding last. invalidateAll and setLifecycleOwner are forwarded so both bindings rebind
 * and observe together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.lannoza.ui.BannerState;
import galdera.drivelog.list.DriveLogViewUtils;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListViewModel;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;

import org.joda.time.DateTime;

public class CarDriveLogListFragmentBinding extends CarDriveLogListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // One included layout: it sits under the root (index 0) and fills slot 4, which the
        // constructor casts to MemberWariItemBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"car_log_my_car_wari_status"}
            , new int[] {4}
            , new int[] {R.layout.car_log_my_car_wari_status});
        sViewsWithIds = new SparseIntArray();
        // pager has no expressions, so it is found by id into slot 5; an array size of 6 covers
        // slots 0 to 5.
        sViewsWithIds.put(R.id.pager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CarDriveLogListFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarDriveLogListFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, matching slots 0 to 5 that onFieldChange dispatches.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (MemberWariItemBinding) bindings[4]
            );
        this.title.setTag(null);
        this.icon.setTag(null);
        this.button.setTag(null);
        // Registers the nested binding as a child of this binding.
        setContainedBinding(this.statusBinding);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-bind bit and is part of every mask in executeBindings, so one
                // full pass reads every LiveData and sets every view.
                mDirtyFlags = 0x100L;
        }
        // The nested binding keeps its own flags, so it must be invalidated separately.
        statusBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, because executeBindings is
        // what flushes it.
        if (statusBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (63 == variableId) {
            setViewModel((CarDriveLogListViewModel) variable);
        }
        else if (64 == variableId) {
            setItemModel((BannerState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CarDriveLogListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every view-model mask (0x141, 0x144, 0x148, 0x150, 0x160), so a new view
            // model re-reads all five LiveData and moves their observers.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setItemModel(@Nullable BannerState ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            // 0x80 appears only in mask 0x180, so a new banner state only resets the status
            // listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData observation needs a lifecycle owner, so the nested binding gets the same one.
        statusBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 currentMonth, 2
        // emptyViewVisibility, 3 isLoading, 4 memberWariStatus, 5 lockedViewVisibility; case 1
        // goes to the nested binding handler.
        switch (localFieldId) {
            case 0 :
                return onTimeChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onStatusBindingChanged((MemberWariItemBinding) object, fieldId);
            case 2 :
                return onCountChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onEnabledChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onStatusChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onTimeChanged(androidx.lifecycle.LiveData TimeObservable, int fieldId) {
        // Only fieldId 0 sets the bit; returning true tells the base class to schedule a rebind,
        // and false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusBindingChanged(MemberWariItemBinding StatusBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.LiveData CountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.LiveData EnabledObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.LiveData StatusObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.LiveData VisibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear together under the lock, so changes that arrive during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelEmptyViewVisibility = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        int viewModelEmptyViewVisibilityGetValue = 0;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        CarDriveLogListViewModel viewModel = mViewModel;
        BannerState itemModel = mItemModel;
        int viewModelLockedViewVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<MemberWariStatus> viewModelMemberWariStatus = null;
        DateTime viewModelCurrentMonthGetValue = null;
        MemberWariStatus viewModelMemberWariStatusGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLockedViewVisibility = null;
        androidx.lifecycle.LiveData<DateTime> viewModelCurrentMonth = null;

        // 0x17d is the union of all view-model masks: 0x1, 0x4, 0x8, 0x10, 0x20, 0x40 and 0x100.
        // If only 0x2 or 0x80 is set, no LiveData is read.
        if ((dirtyFlags & 0x17dL) != 0) {


            // For example, a currentMonth change gives dirty 0x1; 0x1 & 0x141 = 0x1, so only the
            // month is re-read, and 0x1 & 0x144 = 0 skips the other values.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentMonth
                        viewModelCurrentMonth = viewModel.getCurrentMonth();
                    }
                    // Runs even when viewModel is null: registering null on slot 0 drops the old
                    // observer, so a replaced view model stops driving the title.
                    updateLiveDataRegistration(0, viewModelCurrentMonth);


                    if (viewModelCurrentMonth != null) {
                        // read viewModel.currentMonth.getValue()
                        viewModelCurrentMonthGetValue = viewModelCurrentMonth.getValue();
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emptyViewVisibility
                        viewModelEmptyViewVisibility = viewModel.getEmptyViewVisibility();
                    }
                    updateLiveDataRegistration(2, viewModelEmptyViewVisibility);


                    if (viewModelEmptyViewVisibility != null) {
                        // read viewModel.emptyViewVisibility.getValue()
                        viewModelEmptyViewVisibilityGetValue = safeUnbox(viewModelEmptyViewVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(3, viewModelIsLoading);


                    // Stays null if the view model or its value is missing; the null is passed on
                    // unchanged to setSelected.
                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.memberWariStatus
                        viewModelMemberWariStatus = viewModel.getMemberWariStatus();
                    }
                    updateLiveDataRegistration(4, viewModelMemberWariStatus);


                    if (viewModelMemberWariStatus != null) {
                        // read viewModel.memberWariStatus.getValue()
                        viewModelMemberWariStatusGetValue = viewModelMemberWariStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lockedViewVisibility
                        viewModelLockedViewVisibility = viewModel.getLockedViewVisibility();
                    }
                    updateLiveDataRegistration(5, viewModelLockedViewVisibility);


                    if (viewModelLockedViewVisibility != null) {
                        // read viewModel.lockedViewVisibility.getValue()
                        viewModelLockedViewVisibilityGetValue = safeUnbox(viewModelLockedViewVisibility.getValue());
                    }
            }
        }
        // The view writes use the same masks as the reads, so a view is set only when its value
        // was just read and never from the default-initialised local.
        if ((dirtyFlags & 0x141L) != 0) {
            DriveLogViewUtils.setDateText(this.title, viewModelCurrentMonthGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.icon.setVisibility(viewModelLockedViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            this.button.setVisibility(viewModelEmptyViewVisibilityGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.statusBinding.setSelected(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            this.statusBinding.setMemberWariStatus(viewModelMemberWariStatusGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Setters on the nested binding only flag it dirty; executeBindingsOn below applies
            // them in this same pass.
            this.statusBinding.setStatusListener(itemModel);
        }
        // Runs on every pass, so the nested binding also flushes changes it flagged itself.
        executeBindingsOn(statusBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentMonth
        flag 1 (0x2L): statusBinding
        flag 2 (0x4L): viewModel.emptyViewVisibility
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel.memberWariStatus
        flag 5 (0x20L): viewModel.lockedViewVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): itemModel
        flag 8 (0x100L): null
    flag mapping end*/
}
