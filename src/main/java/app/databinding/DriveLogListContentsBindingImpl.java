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
        // The include table has 25 slots, one per bound view index 0–24; the root (index 0) holds
        // three includes at indices 7, 8 and 9.
        INCLUDES = new ViewDataBinding.IncludedLayouts(25);
        INCLUDES.setIncludes(0, 
            new String[] {"driving_app_api_connection_error", "driving_log_reward_btn", "driving_log_reward_point_sign"},
            new int[] {7, 8, 9},
            new int[] {jp.co.valvilio.carlifeapp.R.layout.driving_app_api_connection_error, jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_btn,
                jp.co.valvilio.carlifeapp.R.layout.driving_log_reward_point_sign});
        // Maps view ids that carry no binding expression to fixed slots 10–24 so the base class
        // can still hold references to them.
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
     * The bindings array is indexed by slot; each cast must match the view type placed at that
     * slot, and the 14 passed up is the number of observed local fields (ids 0–13 in
     * onFieldChange).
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
        // Clearing the tags removes the layout markers used during mapBindings so they are not
        // left on the live views.
        this.headerLayout.setTag(null);
        this.rewardLayout.setTag(null);
        this.averageText.setTag(null);
        this.totalText.setTag(null);
        this.driveLogRecycler.setTag(null);
        this.contentScroll.setTag(null);
        // Registering each include as a contained binding lets its pending state and lifecycle
        // owner follow this binding.
        setContainedBinding(this.connectionErrorView);
        this.loadingProgress.setTag(null);
        setContainedBinding(this.rewardButton);
        this.mboundView9 = (StatusTextBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    public DriveLogListContentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Sets only bit 0x10000, the "all" bit; each block in executeBindings tests a mask containing
     * it, so every block runs once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Includes keep their own dirty flags and must be invalidated separately, or they would
        // keep stale values.
        connectionErrorView.invalidateAll();
        rewardButton.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the three includes still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Variable id 20 is the drive log item and 92 the view model; any other id returns false so
     * callers know it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * Bit 0x4000 only drives the retry listener block (mask 0x14000).
     */
    @Override
    public void setDriveLogItem(@Nullable BackPressHandler DriveLogItem) {
        this.mDriveLogItem = DriveLogItem;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 is in every view-model mask (0x18xxx), so a new view model rereads every observed
     * value.
     */
    @Override
    public void setViewModel(@Nullable DriveLogListContentsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    /**
     * Includes need the same owner, otherwise their LiveData observers would never be active.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        connectionErrorView.setLifecycleOwner(lifecycleOwner);
        rewardButton.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each local field id matches the id passed to updateLiveDataRegistration; returning true
     * marks the binding dirty and schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDriveTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeReward((DriveLogRewardBtnBinding) object, fieldId);
            case 3 :
                return onChangeViewModelEmptyFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelHasPoints((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelSignVisible((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelShowError((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelListTitle((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelVisibleFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeConnectionErrorInclude((AbstractRetryBinding) object, fieldId);
            case 11 :
                return onChangeViewModelInteger((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelResultsList((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelRewardPoints((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the dirty bit 1 << localFieldId only for fieldId 0, the whole-value
     * change; other field ids are ignored.
     */
    private boolean onChangeViewModelDriveTitle(androidx.lifecycle.LiveData ViewModelDriveTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReward(DriveLogRewardBtnBinding Reward, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyFlag(androidx.lifecycle.LiveData ViewModelEmptyFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPoints(androidx.lifecycle.LiveData ViewModelHasPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignVisible(androidx.lifecycle.LiveData ViewModelSignVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowError(androidx.lifecycle.LiveData ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListTitle(androidx.lifecycle.LiveData ViewModelListTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibleFlag(androidx.lifecycle.LiveData ViewModelVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConnectionErrorInclude(AbstractRetryBinding ConnectionErrorInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInteger(androidx.lifecycle.LiveData ViewModelInteger, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultsList(androidx.lifecycle.LiveData ViewModelResultsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRewardPoints(androidx.lifecycle.LiveData ViewModelRewardPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty flags are copied and cleared under the lock so changes arriving during the bind are
     * kept for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BackPressHandler driveLogItem = mDriveLogItem;
        DriveLogListContentsViewModel viewModel = mViewModel;
        int viewModelEmptyFlagVisibility = 0;
        java.lang.Boolean viewModelHasPoints = null;
        java.lang.Boolean viewModelShowError = null;
        List viewModelResultsListDrivingLogResponseData = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelListTitle = null;
        java.lang.String viewModelResultsListDisplayTotalDrivingPoint = null;
        java.lang.String viewModelDriveTitle = null;
        java.lang.Boolean viewModelLoading = null;
        int viewModelVisibleFlagVisibility = 0;
        java.lang.String viewModelRewardPoints = null;
        int viewModelIntegerVisibility = 0;
        java.lang.Boolean viewModelSignVisible = null;

        // 0x1bbfb is the union of every view-model mask; bits 0x4 and 0x400, raised by the reward
        // and connection-error includes, are left out because those includes rebind themselves.
        if ((dirtyFlags & 0x1bbfbL) != 0) {
            if ((dirtyFlags & 0x18001L) != 0) {
                androidx.lifecycle.LiveData viewModelDriveTitleGet = null;
                if (viewModel != null) {
                    // read viewModel.driveTitle
                    viewModelDriveTitleGet = viewModel.getRewardTitle();
                }
                // Registration runs even when the view model is null so any earlier observer is
                // dropped.
                updateLiveDataRegistration(0, viewModelDriveTitleGet);
                if (viewModelDriveTitleGet != null) {
                    viewModelDriveTitle = (java.lang.String) viewModelDriveTitleGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                androidx.lifecycle.LiveData viewModelLoadingGet = null;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoadingGet = viewModel.getRewardProgressFlag();
                }
                updateLiveDataRegistration(1, viewModelLoadingGet);
                if (viewModelLoadingGet != null) {
                    viewModelLoading = (java.lang.Boolean) viewModelLoadingGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                androidx.lifecycle.LiveData viewModelEmptyFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.emptyFlag
                    viewModelEmptyFlagGet = viewModel.getRewardButtonEnabled();
                }
                updateLiveDataRegistration(3, viewModelEmptyFlagGet);
                // safeUnbox turns a null LiveData or null value into false, so the scroll view
                // becomes INVISIBLE rather than throwing.
                boolean viewModelEmptyFlag = ViewDataBinding.safeUnbox(viewModelEmptyFlagGet != null ? (java.lang.Boolean) viewModelEmptyFlagGet.getValue() : null);
                // The extra 0x20000/0x40000 bits only record which branch was taken; no later
                // block tests them.
                if((dirtyFlags & 0x18008L) != 0) {
                    if(viewModelEmptyFlag) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                viewModelEmptyFlagVisibility = viewModelEmptyFlag ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                androidx.lifecycle.LiveData viewModelHasPointsGet = null;
                if (viewModel != null) {
                    // read viewModel.hasPoints
                    viewModelHasPointsGet = viewModel.getRetryButtonVisible();
                }
                updateLiveDataRegistration(4, viewModelHasPointsGet);
                if (viewModelHasPointsGet != null) {
                    viewModelHasPoints = (java.lang.Boolean) viewModelHasPointsGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                androidx.lifecycle.LiveData viewModelSignVisibleGet = null;
                if (viewModel != null) {
                    // read viewModel.signVisible
                    viewModelSignVisibleGet = viewModel.getRewardCompletedFlag();
                }
                updateLiveDataRegistration(5, viewModelSignVisibleGet);
                if (viewModelSignVisibleGet != null) {
                    viewModelSignVisible = (java.lang.Boolean) viewModelSignVisibleGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                androidx.lifecycle.LiveData viewModelTitleGet = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitleGet = viewModel.getRewardText();
                }
                updateLiveDataRegistration(6, viewModelTitleGet);
                if (viewModelTitleGet != null) {
                    viewModelTitle = (java.lang.String) viewModelTitleGet.getValue();
                }
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                androidx.lifecycle.LiveData viewModelShowErrorGet = null;
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowErrorGet = viewModel.getRewardVisibleFlag();
                }
                updateLiveDataRegistration(7, viewModelShowErrorGet);
                if (viewModelShowErrorGet != null) {
                    viewModelShowError = (java.lang.Boolean) viewModelShowErrorGet.getValue();
                }
            }
            // List title and results list share one block (bits 0x100 and 0x1000) because both
            // feed updateDriveLogs.
            if ((dirtyFlags & 0x19100L) != 0) {
                androidx.lifecycle.LiveData viewModelListTitleGet = null;
                androidx.lifecycle.LiveData viewModelResultsListGet = null;
                if (viewModel != null) {
                    // read viewModel.listTitle and viewModel.resultsList
                    viewModelListTitleGet = viewModel.getRewardMessage();
                    viewModelResultsListGet = viewModel.getDrivingLogResults();
                }
                updateLiveDataRegistration(8, viewModelListTitleGet);
                updateLiveDataRegistration(12, viewModelResultsListGet);
                if (viewModelListTitleGet != null) {
                    viewModelListTitle = (java.lang.String) viewModelListTitleGet.getValue();
                }
                DrivingLogResponseResults viewModelResultsList = null;
                if (viewModelResultsListGet != null) {
                    viewModelResultsList = (DrivingLogResponseResults) viewModelResultsListGet.getValue();
                }
                viewModelResultsListDrivingLogResponseData = viewModelResultsList != null ? viewModelResultsList.getDrivingLogResponseData() : null;
                // The point text only depends on the results list (0x1000), so a title-only change
                // skips displayTotalDrivingPoint.
                if ((dirtyFlags & 0x19000L) != 0 && viewModelResultsList != null) {
                    // read viewModel.resultsList.get().displayTotalDrivingPoint()
                    viewModelResultsListDisplayTotalDrivingPoint = viewModelResultsList.displayTotalDrivingPoint();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                androidx.lifecycle.LiveData viewModelVisibleFlagGet = null;
                if (viewModel != null) {
                    // read viewModel.visibleFlag
                    viewModelVisibleFlagGet = viewModel.getRewardLoadingFlag();
                }
                updateLiveDataRegistration(9, viewModelVisibleFlagGet);
                boolean viewModelVisibleFlag = ViewDataBinding.safeUnbox(viewModelVisibleFlagGet != null ? (java.lang.Boolean) viewModelVisibleFlagGet.getValue() : null);
                if((dirtyFlags & 0x18200L) != 0) {
                    if(viewModelVisibleFlag) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                viewModelVisibleFlagVisibility = viewModelVisibleFlag ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                androidx.lifecycle.LiveData viewModelIntegerGet = null;
                if (viewModel != null) {
                    // read viewModel.integer
                    viewModelIntegerGet = viewModel.getRewardCount();
                }
                updateLiveDataRegistration(11, viewModelIntegerGet);
                // The value is used directly as a visibility constant; a null value unboxes to 0,
                // which is View.VISIBLE.
                viewModelIntegerVisibility = ViewDataBinding.safeUnbox(viewModelIntegerGet != null ? (java.lang.Integer) viewModelIntegerGet.getValue() : null);
            }
            if ((dirtyFlags & 0x1a000L) != 0) {
                androidx.lifecycle.LiveData viewModelRewardPointsGet = null;
                if (viewModel != null) {
                    // read viewModel.rewardPoints
                    viewModelRewardPointsGet = viewModel.getRewardDescription();
                }
                updateLiveDataRegistration(13, viewModelRewardPointsGet);
                if (viewModelRewardPointsGet != null) {
                    viewModelRewardPoints = (java.lang.String) viewModelRewardPointsGet.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.rewardLayout.setVisibility(viewModelVisibleFlagVisibility);
        }
        // Static bindings run only on a full invalidate: the fixed title string and the reward
        // click listener.
        if ((dirtyFlags & 0x10000L) != 0) {
            java.lang.String titleTextString = this.averageText.getResources().getString(2131886155);
            ViewBindingAdapters.setHtmlText(this.averageText, titleTextString);
            this.rewardButton.getRoot().setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, viewModelResultsListDisplayTotalDrivingPoint);
        }
        if ((dirtyFlags & 0x19100L) != 0) {
            DriveLogViewUtils.updateDriveLogs(this.driveLogRecycler, viewModelListTitle, viewModelResultsListDrivingLogResponseData);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.contentScroll.setVisibility(viewModelEmptyFlagVisibility);
        }
        if ((dirtyFlags & 0x14000L) != 0) {
            this.connectionErrorView.setRetryHandler(driveLogItem);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.connectionErrorView.setMessage(viewModelRewardPoints);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.connectionErrorView.setShowEmpty(viewModelHasPoints);
        }
        if ((dirtyFlags & 0x18001L) != 0) {
            this.connectionErrorView.setCaption(viewModelDriveTitle);
        }
        if ((dirtyFlags & 0x18002L) != 0) {
            this.connectionErrorView.setShowLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.connectionErrorView.setShowRetryButton(viewModelShowError);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            this.loadingProgress.setVisibility(viewModelIntegerVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            this.rewardButton.setVisibleFlag(viewModelSignVisible);
            this.mboundView9.setFlag(viewModelSignVisible);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.mboundView9.setLabel(viewModelTitle);
        }
        // Includes are executed after their inputs are set so they see the new values in the same
        // pass.
        executeBindingsOn(connectionErrorView);
        executeBindingsOn(rewardButton);
        executeBindingsOn(mboundView9);
    }

    /**
     * Called for source id 1, the reward root click; nothing happens while no view model is set.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        DriveLogListContentsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onRewardButtonClicked();
        }
    }

}
