/*
 * Binds a list-screen layout to a DriveLogListContentsViewModel. Each LiveData on the view model
 * is observed under its own local field id, and a change sets one bit in mDirtyFlags.
 * executeBindings takes and clears those bits. It reads only the LiveData whose own bit, the
 * view-model bit 0x8000 or the full-refresh bit 0x10000 is set, then pushes the values into its
 * views and three included bindings. The setters and invalidateAll mark bits and request a rebind,
 * and invalidation and the lifecycle owner are passed on to the included bindings. A click on the
 * reward button's root calls onRewardButtonClicked on whatever view model is current at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import app.driving.BackPressHandler;
import galdera.drivelog.list.DriveLogViewUtils;
import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.DriveLogListContentsViewModel;
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseResults;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class DriveLogListContentsBindingImpl extends DriveLogListContentsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized for all 25 slots. The three layouts included under the root (slot 0) land in slots
        // 7, 8 and 9, in the order of the names given.
        INCLUDES = new ViewDataBinding.IncludedLayouts(25);
        INCLUDES.setIncludes(0, 
            new String[] {"driving_app_api_connection_error", "driving_log_reward_btn", "driving_log_reward_point_sign"},
            new int[] {7, 8, 9},
            new int[] {jp.co.valvilio.carlifeapp.R.layout.driving_app_api_connection_error, jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_btn,
                jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_point_sign});
        // Slots 10–24 are found by view id; slots 1–6 have no entry and are located through their
        // binding tags.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.logHorizon, 10);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.point_end, 11);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.point_bottom, 12);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.contentScroll, 13);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.driveLogRecycler, 14);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.reward_horizon2, 15);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.reward_horizon3, 16);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.reward_layout, 17);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.point_register_barrier, 18);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.divider1, 19);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.logTitle, 20);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.rewardTitle, 21);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.rewardSubTitle, 22);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.rewardDescription, 23);
        VIEWS_WITH_IDS.put(jp.co.valvilio.carlifeapp.R.id.reward_indicator, 24);
    }
    // views
    @NonNull
    private final StatusTextBinding mboundView9;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback1;

    /**
     * The 14 given to super is the number of local observed fields, matching onFieldChange cases
     * 0–13. Each cast picks a slot from the mapped array, in the superclass constructor's
     * parameter order.
     */
    private DriveLogListContentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 14
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (android.view.View) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (AbstractRetryBinding) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (DriveLogRewardBtnBinding) bindings[8]
            );
        this.headerLayout.setTag(null);
        this.rewardLayout.setTag(null);
        this.averageText.setTag(null);
        this.totalText.setTag(null);
        this.driveLogRecycler.setTag(null);
        this.contentScroll.setTag(null);
        // Each included binding is registered as contained in this one, and this class also
        // invalidates it, checks its pending state, hands it the lifecycle owner and runs it at
        // the end of executeBindings.
        setContainedBinding(this.connectionErrorView);
        this.loadingProgress.setTag(null);
        setContainedBinding(this.rewardButton);
        // The slot-9 include is kept in this class's own field and treated like the other two
        // includes.
        this.mboundView9 = (StatusTextBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This runs after mCallback1 is created, because the first pass (bit 0x10000) attaches
        // that listener to the reward button.
        invalidateAll();
    }

    public DriveLogListContentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the total number of slots, including the included bindings and the views found by
        // id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x10000 is enough for a full refresh, because every read mask
                // and every update mask in executeBindings except 0x14000 includes that bit. It
                // also covers the one-time HTML text and click-listener step.
                mDirtyFlags = 0x10000L;
        }
        // The included bindings keep their own dirty flags, so each is invalidated separately.
        connectionErrorView.invalidateAll();
        rewardButton.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts here whether it sits in this binding's own bits or in any of the
        // three included bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (connectionErrorView.hasPendingBindings()) {
            return true;
        }
        if (rewardButton.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 92 are the same ids the two setters report through notifyPropertyChanged; any
        // other id returns false without changing state.
        if (20 == variableId) {
            setDriveLogItem((BackPressHandler) variable);
        }
        else if (92 == variableId) {
            setViewModel((DriveLogListContentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriveLogItem(@Nullable BackPressHandler DriveLogItem) {
        this.mDriveLogItem = DriveLogItem;
        synchronized(this) {
            // Bit 0x4000 appears only in the 0x14000 check, so a new drive-log item re-sets the
            // retry handler and reads no LiveData. For example, 0x4000 & 0x1bbfb is 0.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DriveLogListContentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 is in every view-model read mask. Replacing the view model therefore
            // re-reads all its LiveData and moves each observation to the new instance.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the included bindings observe their LiveData under the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        connectionErrorView.setLifecycleOwner(lifecycleOwner);
        rewardButton.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration for the changed
        // object, and each case sets one bit that executeBindings tests. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRewardTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelRewardProgressFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeReward((DriveLogRewardBtnBinding) object, fieldId);
            case 3 :
                return onChangeViewModelRewardButtonEnabled((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelRetryButtonVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelRewardCompletedFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelRewardText((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelRewardVisibleFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelRewardMessage((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelRewardLoadingFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeConnectionErrorInclude((AbstractRetryBinding) object, fieldId);
            case 11 :
                return onChangeViewModelRewardCount((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelDrivingLogResults((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelRewardDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRewardTitle(androidx.lifecycle.LiveData ViewModelRewardTitle, int fieldId) {
        // Only fieldId 0, a change to the whole value, marks the bit; any other field id is
        // reported as not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardProgressFlag(androidx.lifecycle.LiveData ViewModelRewardProgressFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is outside the 0x1bbfb read mask and is not tested on its own in executeBindings.
     * Setting it makes hasPendingBindings true and leads to a pass, which still runs
     * executeBindingsOn for each include.
     */
    private boolean onChangeReward(DriveLogRewardBtnBinding Reward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardButtonEnabled(androidx.lifecycle.LiveData ViewModelRewardButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRetryButtonVisible(androidx.lifecycle.LiveData ViewModelRetryButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardCompletedFlag(androidx.lifecycle.LiveData ViewModelRewardCompletedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardText(androidx.lifecycle.LiveData ViewModelRewardText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardVisibleFlag(androidx.lifecycle.LiveData ViewModelRewardVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardMessage(androidx.lifecycle.LiveData ViewModelRewardMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardLoadingFlag(androidx.lifecycle.LiveData ViewModelRewardLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like 0x4, bit 0x400 marks the binding pending but has no update step of its own in
     * executeBindings.
     */
    private boolean onChangeConnectionErrorInclude(AbstractRetryBinding ConnectionErrorInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives only the loadingProgress visibility step.
     */
    private boolean onChangeViewModelRewardCount(androidx.lifecycle.LiveData ViewModelRewardCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 feeds both the total-point text and the recycler update, so a single log-results
     * change refreshes both.
     */
    private boolean onChangeViewModelDrivingLogResults(androidx.lifecycle.LiveData ViewModelDrivingLogResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardDescription(androidx.lifecycle.LiveData ViewModelRewardDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so bits set by another thread
            // during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once so the whole pass sees a single view model and item, even if
        // a setter runs meanwhile.
        BackPressHandler driveLogItem = mDriveLogItem;
        DriveLogListContentsViewModel viewModel = mViewModel;
        // These defaults are used only when a value's read block is skipped. In that case the
        // matching view step is skipped too, because the read and the update use the same mask.
        int viewModelRewardButtonEnabledVisibility = 0;
        java.lang.Boolean viewModelRetryButtonVisible = null;
        java.lang.Boolean viewModelRewardVisibleFlag = null;
        List viewModelDrivingLogResultsDrivingLogResponseData = null;
        java.lang.String viewModelRewardText = null;
        java.lang.String viewModelRewardMessage = null;
        java.lang.String viewModelDrivingLogResultsDisplayTotalDrivingPoint = null;
        java.lang.String viewModelRewardTitle = null;
        java.lang.Boolean viewModelRewardProgressFlag = null;
        int viewModelRewardLoadingFlagVisibility = 0;
        java.lang.String viewModelRewardDescription = null;
        int viewModelRewardCountVisibility = 0;
        java.lang.Boolean viewModelRewardCompletedFlag = null;

        // Mask 0x1bbfb covers every LiveData bit except 0x4 and 0x400, plus 0x8000 and 0x10000. So
        // a pass caused only by the drive-log item or an include change skips all view-model
        // reads.
        if ((dirtyFlags & 0x1bbfbL) != 0) {
            // Each inner mask is the field's own bit plus 0x8000 and 0x10000. For example, 0x18001
            // is set by a title change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x18001L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardTitleGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardTitle
                    viewModelRewardTitleGet = viewModel.getRewardTitle();
                }
                // Registering on every read replaces the LiveData observed under local id 0. Once
                // the view model is swapped, changes arrive from the new one's LiveData; a null
                // view model leaves nothing observed under that id.
                updateLiveDataRegistration(0, viewModelRewardTitleGet);
                if (viewModelRewardTitleGet != null) {
                    viewModelRewardTitle = (java.lang.String) viewModelRewardTitleGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardProgressFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardProgressFlag
                    viewModelRewardProgressFlagGet = viewModel.getRewardProgressFlag();
                }
                updateLiveDataRegistration(1, viewModelRewardProgressFlagGet);
                if (viewModelRewardProgressFlagGet != null) {
                    viewModelRewardProgressFlag = (java.lang.Boolean) viewModelRewardProgressFlagGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardButtonEnabledGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardButtonEnabled
                    viewModelRewardButtonEnabledGet = viewModel.getRewardButtonEnabled();
                }
                updateLiveDataRegistration(3, viewModelRewardButtonEnabledGet);
                // safeUnbox maps a null LiveData or a null value to false, so a missing value
                // gives INVISIBLE rather than VISIBLE.
                boolean viewModelRewardButtonEnabled = ViewDataBinding.safeUnbox(viewModelRewardButtonEnabledGet != null ? (java.lang.Boolean) viewModelRewardButtonEnabledGet.getValue() : null);
                if((dirtyFlags & 0x18008L) != 0) {
                    if(viewModelRewardButtonEnabled) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // true gives VISIBLE and false gives INVISIBLE, which keeps the view's space in
                // the layout; the value is applied to contentScroll below.
                viewModelRewardButtonEnabledVisibility = viewModelRewardButtonEnabled ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                androidx.lifecycle.LiveData viewModelRetryButtonVisibleGet = null;
                if (viewModel != null) {
                    // read viewModel.retryButtonVisible
                    viewModelRetryButtonVisibleGet = viewModel.getRetryButtonVisible();
                }
                updateLiveDataRegistration(4, viewModelRetryButtonVisibleGet);
                if (viewModelRetryButtonVisibleGet != null) {
                    viewModelRetryButtonVisible = (java.lang.Boolean) viewModelRetryButtonVisibleGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardCompletedFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardCompletedFlag
                    viewModelRewardCompletedFlagGet = viewModel.getRewardCompletedFlag();
                }
                updateLiveDataRegistration(5, viewModelRewardCompletedFlagGet);
                if (viewModelRewardCompletedFlagGet != null) {
                    viewModelRewardCompletedFlag = (java.lang.Boolean) viewModelRewardCompletedFlagGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardTextGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardText
                    viewModelRewardTextGet = viewModel.getRewardText();
                }
                updateLiveDataRegistration(6, viewModelRewardTextGet);
                if (viewModelRewardTextGet != null) {
                    viewModelRewardText = (java.lang.String) viewModelRewardTextGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardVisibleFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardVisibleFlag
                    viewModelRewardVisibleFlagGet = viewModel.getRewardVisibleFlag();
                }
                updateLiveDataRegistration(7, viewModelRewardVisibleFlagGet);
                if (viewModelRewardVisibleFlagGet != null) {
                    viewModelRewardVisibleFlag = (java.lang.Boolean) viewModelRewardVisibleFlagGet.getValue();
                }
            }
            // Reward message and log results share one block (bits 0x100 and 0x1000) because both
            // feed updateDriveLogs.
            if ((dirtyFlags & 0x19100L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardMessageGet = null;
                androidx.lifecycle.LiveData viewModelDrivingLogResultsGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardMessage and viewModel.drivingLogResults
                    viewModelRewardMessageGet = viewModel.getRewardMessage();
                    viewModelDrivingLogResultsGet = viewModel.getDrivingLogResults();
                }
                // Both LiveData are registered whenever either of the two bits is set, so neither
                // observation is dropped when only the other one changes.
                updateLiveDataRegistration(8, viewModelRewardMessageGet);
                updateLiveDataRegistration(12, viewModelDrivingLogResultsGet);
                if (viewModelRewardMessageGet != null) {
                    viewModelRewardMessage = (java.lang.String) viewModelRewardMessageGet.getValue();
                }
                DrivingLogResponseResults viewModelDrivingLogResults = null;
                if (viewModelDrivingLogResultsGet != null) {
                    viewModelDrivingLogResults = (DrivingLogResponseResults) viewModelDrivingLogResultsGet.getValue();
                }
                // If the results value is null, a null list goes to updateDriveLogs, and the point
                // text stays null.
                viewModelDrivingLogResultsDrivingLogResponseData = viewModelDrivingLogResults != null ? viewModelDrivingLogResults.getDrivingLogResponseData() : null;
                // The point text depends only on the log results (0x1000), so a message-only change
                // skips displayTotalDrivingPoint.
                if ((dirtyFlags & 0x19000L) != 0 && viewModelDrivingLogResults != null) {
                    // read viewModel.drivingLogResults.get().displayTotalDrivingPoint()
                    viewModelDrivingLogResultsDisplayTotalDrivingPoint = viewModelDrivingLogResults.displayTotalDrivingPoint();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardLoadingFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardLoadingFlag
                    viewModelRewardLoadingFlagGet = viewModel.getRewardLoadingFlag();
                }
                updateLiveDataRegistration(9, viewModelRewardLoadingFlagGet);
                // As with the button flag, a null loading flag unboxes to false, and rewardLayout
                // becomes INVISIBLE.
                boolean viewModelRewardLoadingFlag = ViewDataBinding.safeUnbox(viewModelRewardLoadingFlagGet != null ? (java.lang.Boolean) viewModelRewardLoadingFlagGet.getValue() : null);
                if((dirtyFlags & 0x18200L) != 0) {
                    if(viewModelRewardLoadingFlag) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                viewModelRewardLoadingFlagVisibility = viewModelRewardLoadingFlag ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardCountGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardCount
                    viewModelRewardCountGet = viewModel.getRewardCount();
                }
                updateLiveDataRegistration(11, viewModelRewardCountGet);
                // The Integer is unboxed and used directly as the loadingProgress visibility; a
                // null value becomes 0, which is View.VISIBLE.
                viewModelRewardCountVisibility = ViewDataBinding.safeUnbox(viewModelRewardCountGet != null ? (java.lang.Integer) viewModelRewardCountGet.getValue() : null);
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardDescriptionGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardDescription
                    viewModelRewardDescriptionGet = viewModel.getRewardDescription();
                }
                updateLiveDataRegistration(13, viewModelRewardDescriptionGet);
                if (viewModelRewardDescriptionGet != null) {
                    viewModelRewardDescription = (java.lang.String) viewModelRewardDescriptionGet.getValue();
                }
            }
        }
        // Each view step below tests the same mask as the block that read its value, so a value is
        // never applied without being freshly read.
        if ((dirtyFlags & 0x18200L) != 0) {
            this.rewardLayout.setVisibility(viewModelRewardLoadingFlagVisibility);
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            // Only bit 0x10000 reaches this step, so the HTML text and the click listener are set
            // once after construction and again after each invalidateAll, not on LiveData changes.
            java.lang.String titleTextString = this.averageText.getResources().getString(2131886155);
            ViewBindingAdapters.setHtmlText(this.averageText, titleTextString);
            this.rewardButton.getRoot().setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelDrivingLogResultsDisplayTotalDrivingPoint);
        }
        if ((dirtyFlags & 0x19100L) != 0) {
            // The recycler gets the message and the list together, and the update is repeated when
            // either one changes.
            DriveLogViewUtils.updateDriveLogs(this.driveLogRecycler, viewModelRewardMessage, viewModelDrivingLogResultsDrivingLogResponseData);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.contentScroll.setVisibility(viewModelRewardButtonEnabledVisibility);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            // The handler comes from the drive-log item, not the view model, so it follows
            // setDriveLogItem (0x4000) or a full refresh.
            this.connectionErrorView.setRetryHandler(driveLogItem);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // The description, title, loading flag and retry flag are set as variables on the
            // included connection-error binding, which applies them when executeBindingsOn runs
            // below.
            this.connectionErrorView.setMessage(viewModelRewardDescription);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.connectionErrorView.setShowEmpty(viewModelRetryButtonVisible);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.connectionErrorView.setCaption(viewModelRewardTitle);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            this.connectionErrorView.setShowLoading(viewModelRewardProgressFlag);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.connectionErrorView.setShowRetryButton(viewModelRewardVisibleFlag);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.loadingProgress.setVisibility(viewModelRewardCountVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // One completed-flag value drives two includes: the reward button's visible flag and
            // the point sign's flag.
            this.rewardButton.setVisibleFlag(viewModelRewardCompletedFlag);
            this.mboundView9.setFlag(viewModelRewardCompletedFlag);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.mboundView9.setLabel(viewModelRewardText);
        }
        // The includes run last, after this pass has set their variables, so they show the new
        // values within this same pass.
        executeBindingsOn(connectionErrorView);
        executeBindingsOn(rewardButton);
        executeBindingsOn(mboundView9);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        // The view model is read when the click happens, so a click with no view model set does
        // nothing. Only one callback (id 1) exists here, so sourceId is not checked.
        DriveLogListContentsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onRewardButtonClicked();
        }
    }

}
