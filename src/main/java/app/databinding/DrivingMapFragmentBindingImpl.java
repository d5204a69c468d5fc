package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.ViewPropertyAdapters;
import androidx.lifecycle.LiveData;
import app.action.ActionState;
import app.util2.ViewBindingAdapters;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.DrivingStatus;
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Binds the driving map layout to a DrivingMapViewModel. mDirtyFlags holds one bit per value to
 * refresh: bits 0x1 to 0x20000 stand for the eighteen observed LiveData fields (local ids 0 to
 * 17), 0x80000 for the view model, and 0x100000 for a full rebind.
 */
public class DrivingMapFragmentBindingImpl extends DrivingMapFragmentBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    /**
     * Always null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array. Slots 21 to 35 are views that carry an id but
     * get no bound expression, so they are found by id instead of by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Click listener with source id 2, which calls onResumeTapped. The field suffix does not
     * match the source id; the ids in _internalCallbackOnClick are what count.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 4, which fires pauseTooltipClosedEvent.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Source id 3, which calls onStopTapped.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Source id 1, which calls onSuspendTapped.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x100000.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGuideline_5dp, 21);
        sViewsWithIds.put(R.id.rightGuideline_5dp, 22);
        sViewsWithIds.put(R.id.top_guideline_controller_view, 23);
        sViewsWithIds.put(R.id.bottom_guideline_controller_view, 24);
        sViewsWithIds.put(R.id.fab_damage_report, 25);
        sViewsWithIds.put(R.id.action_error, 26);
        sViewsWithIds.put(R.id.error_message, 27);
        sViewsWithIds.put(R.id.progressbar, 28);
        sViewsWithIds.put(R.id.credit_paint_layout, 29);
        sViewsWithIds.put(R.id.action_reset, 30);
        sViewsWithIds.put(R.id.reset_message, 31);
        sViewsWithIds.put(R.id.progressbar_reset, 32);
        sViewsWithIds.put(R.id.tv_reset, 33);
        sViewsWithIds.put(R.id.driving_map_fragment_guidelineLeft, 34);
        sViewsWithIds.put(R.id.driving_map_fragment_guidelineRight, 35);
    }

    public DrivingMapFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array. It must be larger than the highest slot used, 35,
        // or mapBindings cannot place every view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private DrivingMapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observed local fields. It must match the 0..17 cases in
        // onFieldChange and the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 18
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.view.View) bindings[30]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[25]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.view.View) bindings[26]
                , (android.widget.ProgressBar) bindings[1]
                , (android.view.View) bindings[35]
                , (android.view.View) bindings[28]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (android.view.View) bindings[27]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]);
        // Clears the tags that mapBindings used to find bound views, so the tags are not read as
        // data later.
        this.container.setTag(null);
        this.backgroundView.setTag(null);
        this.backImage.setTag(null);
        this.distanceText.setTag(null);
        this.endIcon.setTag(null);
        this.endText.setTag(null);
        this.emptyView.setTag(null);
        this.divider.setTag(null);
        this.distanceIcon.setTag(null);
        this.durationText.setTag(null);
        this.closeImage.setTag(null);
        this.routeIcon.setTag(null);
        this.routeLine.setTag(null);
        this.routeTimeText.setTag(null);
        this.speedIcon.setTag(null);
        this.routeText.setTag(null);
        this.loadingIndicator.setTag(null);
        this.timerText.setTag(null);
        this.resumeText.setTag(null);
        this.progressBar.setTag(null);
        this.routeDistanceText.setTag(null);
        // Links the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        // Each wrapper forwards to _internalCallbackOnClick with its source id. The ids must stay
        // distinct and match the switch there.
        mCallback6 = new OnClickListener(this, 1);
        // Schedules the first full bind, so every view gets a value even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x100000 is part of every mask in
                // executeBindings and so already forces every branch to run.
                mDirtyFlags = 0x100000L;
        }
        // Defers the work to executeBindings on the next frame instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full rebind bit, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter. Returns false for ids this layout does not declare, so a
     * caller can tell an unknown variable apart from one that was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The casts throw ClassCastException if a value of another type is passed for these ids.
        if (74 == variableId) {
            setUiState((ActionState) variable);
        }
        else if (63 == variableId) {
            setViewModel((DrivingMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set here, and no bound expression reads mUiState.
     */
    public void setUiState(@Nullable ActionState UiState) {
        this.mError = UiState;
    }

    @Override
    public void setViewModel(@Nullable DrivingMapViewModel ViewModel) {
        // Assigned before the bit is set, so a rebind that sees 0x80000 also sees the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80000 is in every per-field mask, so a new view model makes executeBindings fetch
            // and re-register all eighteen LiveData fields.
            mDirtyFlags |= 0x80000L;
        }
        // 63 is the same id that setVariable routes to setViewModel.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDirty1((LiveData) object, fieldId);
            case 1 :
                return markDirty2((LiveData) object, fieldId);
            case 2 :
                return markDirty4((LiveData) object, fieldId);
            case 3 :
                return markDirty8((LiveData) object, fieldId);
            case 4 :
                return markDirty10((LiveData) object, fieldId);
            case 5 :
                return markDirty20((LiveData) object, fieldId);
            case 6 :
                return markDirty40((LiveData) object, fieldId);
            case 7 :
                return markDirty80((LiveData) object, fieldId);
            case 8 :
                return markDirty100((LiveData) object, fieldId);
            case 9 :
                return markDirty200((LiveData) object, fieldId);
            case 10 :
                return markDirty400((LiveData) object, fieldId);
            case 11 :
                return markDirty800((LiveData) object, fieldId);
            case 12 :
                return markDirty1000((LiveData) object, fieldId);
            case 13 :
                return markDirty2000((LiveData) object, fieldId);
            case 14 :
                return markDirty4000((LiveData) object, fieldId);
            case 15 :
                return markDirty8000((LiveData) object, fieldId);
            case 16 :
                return markDirty10000((LiveData) object, fieldId);
            case 17 :
                return markDirty20000((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice, which is what a LiveData change reports, marks the field dirty. Any
     * other fieldId is ignored and returns false.
     */
    private boolean markDirty1(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty2(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty4(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty8(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty10(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty20(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty40(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty80(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty100(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty200(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Typed as LiveData rather than LiveData, but it follows the same rule: only BR._all
     * sets a bit.
     */
    private boolean markDirty400(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty800(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty1000(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty2000(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty4000(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty8000(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty10000(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean markDirty20000(LiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a copy and clears the flags under the lock. A change that arrives during this pass
        // sets new bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel call during the pass cannot mix two view models.
        DrivingMapViewModel viewModel = mViewModel;
        java.lang.Integer actionErrorVisibleValue = null;
        java.lang.String extraInfo = null;
        int didEndTripVisibility = 0;
        java.lang.Integer centerIcon = null;
        boolean startVisible = false;
        int centerBtnBackground = 0;
        java.lang.Integer sourceIcon = null;
        int actionEnabledBackground = 0;
        int connectedVisibility = 0;
        java.lang.Integer actionEnabledTextColor = null;
        DrivingStatus currentStatus = null;
        java.lang.Integer testModeSettingsBg = null;
        java.lang.Integer centerIconTint = null;
        java.lang.Double galderaPoint = null;
        double galderaPointValue = 0.0;
        int creditPaintBackground = 0;
        int drivingPanelVisibility = 0;
        int placeStartVisibility = 0;
        boolean actionEnabled = false;

        // 0x1bffff is the eighteen field bits 0x3ffff plus 0x80000 plus 0x100000, so any dirty bit
        // enters the fetch stage.
        if ((dirtyFlags & 0x1bffffL) != 0) {
            if ((dirtyFlags & 0x180001L) != 0) {
                LiveData viewModelIsActionErrorVisible = null;
                if (viewModel != null) {
                    viewModelIsActionErrorVisible = viewModel.getResumeTintData();
                }
                // Runs even when the view model is null. A null LiveData drops the old observer,
                // so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelIsActionErrorVisible);

                if (viewModelIsActionErrorVisible != null) {
                    // A null view model or a null value leaves this null, and it is passed to the
                    // adapter as null.
                    actionErrorVisibleValue = (java.lang.Integer) viewModelIsActionErrorVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                LiveData viewModelOExtraInfo = null;
                if (viewModel != null) {
                    viewModelOExtraInfo = viewModel.getDistanceTextData();
                }
                updateLiveDataRegistration(1, viewModelOExtraInfo);

                if (viewModelOExtraInfo != null) {
                    extraInfo = (java.lang.String) viewModelOExtraInfo.getValue();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                LiveData viewModelDidEndTrip = null;
                if (viewModel != null) {
                    viewModelDidEndTrip = viewModel.getHasDrivingRoute();
                }
                updateLiveDataRegistration(2, viewModelDidEndTrip);

                // safeUnbox turns a null Boolean into false, so a missing value makes the third
                // button INVISIBLE.
                boolean didEndTrip = ViewDataBinding.safeUnbox(viewModelDidEndTrip != null ? (java.lang.Boolean) viewModelDidEndTrip.getValue() : null);
                if ((dirtyFlags & 0x180004L) != 0) {
                    // These higher bits are set only on the local copy and are never stored back
                    // to mDirtyFlags. They record which branch the value took.
                    if (didEndTrip) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // INVISIBLE, not GONE, so the third button keeps its space in the layout while
                // hidden.
                didEndTripVisibility = ((didEndTrip) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x180008L) != 0) {
                LiveData viewModelCenterIcon = null;
                if (viewModel != null) {
                    viewModelCenterIcon = viewModel.getSuspendTintData();
                }
                updateLiveDataRegistration(3, viewModelCenterIcon);

                if (viewModelCenterIcon != null) {
                    centerIcon = (java.lang.Integer) viewModelCenterIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                LiveData viewModelIsStartVisible = null;
                if (viewModel != null) {
                    viewModelIsStartVisible = viewModel.getSuspendButtonVisibleData();
                }
                updateLiveDataRegistration(4, viewModelIsStartVisible);

                startVisible = ViewDataBinding.safeUnbox(viewModelIsStartVisible != null ? (java.lang.Boolean) viewModelIsStartVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                LiveData viewModelCenterBtnBackground = null;
                if (viewModel != null) {
                    viewModelCenterBtnBackground = viewModel.getResumeIconData();
                }
                updateLiveDataRegistration(5, viewModelCenterBtnBackground);

                // safeUnbox turns null into 0, which setBackgroundResource treats as removing the
                // background.
                centerBtnBackground = ViewDataBinding.safeUnbox(viewModelCenterBtnBackground != null ? (java.lang.Integer) viewModelCenterBtnBackground.getValue() : null);
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                LiveData viewModelSourceIcon = null;
                if (viewModel != null) {
                    viewModelSourceIcon = viewModel.getIconLiveData();
                }
                updateLiveDataRegistration(6, viewModelSourceIcon);

                if (viewModelSourceIcon != null) {
                    sourceIcon = (java.lang.Integer) viewModelSourceIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                LiveData viewModelActionEnabledBackground = null;
                if (viewModel != null) {
                    viewModelActionEnabledBackground = viewModel.getMessageTextData();
                }
                updateLiveDataRegistration(7, viewModelActionEnabledBackground);

                // The value is later passed to setText(int), so it must be a string resource id
                // despite its name.
                actionEnabledBackground = ViewDataBinding.safeUnbox(viewModelActionEnabledBackground != null ? (java.lang.Integer) viewModelActionEnabledBackground.getValue() : null);
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                LiveData viewModelIsConnected = null;
                if (viewModel != null) {
                    viewModelIsConnected = viewModel.getProgressLiveData();
                }
                updateLiveDataRegistration(8, viewModelIsConnected);

                boolean connected = ViewDataBinding.safeUnbox(viewModelIsConnected != null ? (java.lang.Boolean) viewModelIsConnected.getValue() : null);
                if ((dirtyFlags & 0x180100L) != 0) {
                    if (connected) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // A null or false value hides the loading progress with GONE.
                connectedVisibility = ((connected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                LiveData viewModelActionEnabledTextColor = null;
                if (viewModel != null) {
                    viewModelActionEnabledTextColor = viewModel.getSuspendTintData();
                }
                updateLiveDataRegistration(9, viewModelActionEnabledTextColor);

                if (viewModelActionEnabledTextColor != null) {
                    actionEnabledTextColor = (java.lang.Integer) viewModelActionEnabledTextColor.getValue();
                }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                LiveData viewModelIsActionEnabled = null;
                if (viewModel != null) {
                    viewModelIsActionEnabled = viewModel.getDrivingStatusSource();
                }
                updateLiveDataRegistration(10, viewModelIsActionEnabled);

                if (viewModelIsActionEnabled != null) {
                    // The DrivingStatus feeds the button status adapters.
                    currentStatus = (DrivingStatus) viewModelIsActionEnabled.getValue();
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                LiveData viewModelTestModeSettingsBg = null;
                if (viewModel != null) {
                    viewModelTestModeSettingsBg = viewModel.getEndTintData();
                }
                updateLiveDataRegistration(11, viewModelTestModeSettingsBg);

                if (viewModelTestModeSettingsBg != null) {
                    testModeSettingsBg = (java.lang.Integer) viewModelTestModeSettingsBg.getValue();
                }
            }
            if ((dirtyFlags & 0x181000L) != 0) {
                LiveData viewModelCenterIconTint = null;
                if (viewModel != null) {
                    viewModelCenterIconTint = viewModel.getEndTintLiveData();
                }
                updateLiveDataRegistration(12, viewModelCenterIconTint);

                if (viewModelCenterIconTint != null) {
                    centerIconTint = (java.lang.Integer) viewModelCenterIconTint.getValue();
                }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                LiveData viewModelGalderaPointOnTitleBar = null;
                if (viewModel != null) {
                    viewModelGalderaPointOnTitleBar = viewModel.getDistanceLiveData();
                }
                updateLiveDataRegistration(13, viewModelGalderaPointOnTitleBar);

                if (viewModelGalderaPointOnTitleBar != null) {
                    galderaPoint = (java.lang.Double) viewModelGalderaPointOnTitleBar.getValue();
                }
                // The boxed value goes to setPointValue and may be null, while the progress
                // adapter gets the unboxed one, where null becomes 0.0.
                galderaPointValue = ViewDataBinding.safeUnbox(galderaPoint);
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                LiveData viewModelGalderaCreditPaintOnTitleBar = null;
                if (viewModel != null) {
                    viewModelGalderaCreditPaintOnTitleBar = viewModel.getSuspendIconData();
                }
                updateLiveDataRegistration(14, viewModelGalderaCreditPaintOnTitleBar);

                // null becomes 0, which removes the first button's background.
                creditPaintBackground = ViewDataBinding.safeUnbox(viewModelGalderaCreditPaintOnTitleBar != null ? (java.lang.Integer) viewModelGalderaCreditPaintOnTitleBar.getValue() : null);
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                LiveData viewModelIsDrivingPanelVisible = null;
                if (viewModel != null) {
                    viewModelIsDrivingPanelVisible = viewModel.isPauseTooltipVisible();
                }
                updateLiveDataRegistration(15, viewModelIsDrivingPanelVisible);

                boolean drivingPanelVisible = ViewDataBinding.safeUnbox(viewModelIsDrivingPanelVisible != null ? (java.lang.Boolean) viewModelIsDrivingPanelVisible.getValue() : null);
                if ((dirtyFlags & 0x188000L) != 0) {
                    if (drivingPanelVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                drivingPanelVisibility = ((drivingPanelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                LiveData viewModelIsPlaceStartVisible = null;
                if (viewModel != null) {
                    viewModelIsPlaceStartVisible = viewModel.getRouteEndDrivingTimer();
                }
                updateLiveDataRegistration(16, viewModelIsPlaceStartVisible);

                boolean placeStartVisible = ViewDataBinding.safeUnbox(viewModelIsPlaceStartVisible != null ? (java.lang.Boolean) viewModelIsPlaceStartVisible.getValue() : null);
                if ((dirtyFlags & 0x190000L) != 0) {
                    if (placeStartVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                placeStartVisibility = ((placeStartVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                LiveData viewModelGetIsActionEnabled = null;
                if (viewModel != null) {
                    viewModelGetIsActionEnabled = viewModel.getResumeButtonVisibleData();
                }
                updateLiveDataRegistration(17, viewModelGetIsActionEnabled);

                // Controls whether the first and second buttons can be clicked.
                actionEnabled = ViewDataBinding.safeUnbox(viewModelGetIsActionEnabled != null ? (java.lang.Boolean) viewModelGetIsActionEnabled.getValue() : null);
            }
        }
        // Both the root layout and the progress bar read the same point value, so they always
        // update together.
        if ((dirtyFlags & 0x182000L) != 0) {
            ViewPropertyAdapters.setPointValue(this.container, galderaPoint);
            ViewPropertyAdapters.setPointProgress(this.progressBar, galderaPointValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.backgroundView.setBackgroundResource(creditPaintBackground);
        }
        // One DrivingStatus drives the first button, the second button and the status text, so
        // they cannot disagree.
        if ((dirtyFlags & 0x180400L) != 0) {
            ViewPropertyAdapters.setFirstButtonStatus(this.backgroundView, currentStatus);
            ViewPropertyAdapters.setFirstButtonStatus(this.backImage, currentStatus);
            ViewPropertyAdapters.setFirstButtonStatus(this.distanceText, currentStatus);
            ViewPropertyAdapters.setSecondButtonStatus(this.divider, currentStatus);
            ViewPropertyAdapters.setSecondButtonStatus(this.distanceIcon, currentStatus);
            ViewPropertyAdapters.setSecondButtonStatus(this.durationText, currentStatus);
            ViewPropertyAdapters.setStatusText(this.resumeText, currentStatus);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            // The third argument sets whether the view is clickable. When it is false, the view is
            // made not clickable.
            ViewBindingAdapter.setOnClick(this.backgroundView, mCallback6, actionEnabled);
            ViewBindingAdapter.setOnClick(this.divider, mCallback3, actionEnabled);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            ViewBindingAdapters.tintImageWithColor(this.backImage, centerIcon);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.distanceText, actionEnabledTextColor);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.endIcon.setVisibility(didEndTripVisibility);
            this.endText.setVisibility(didEndTripVisibility);
            this.emptyView.setVisibility(didEndTripVisibility);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            // The same value tints the icon and colours the text of the third button.
            ViewBindingAdapters.tintImageWithColor(this.endIcon, centerIconTint);
            ViewBindingAdapters.setTextColorFromRes(this.endText, centerIconTint);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            ViewBindingAdapters.setBackgroundTintFromRes(this.emptyView, testModeSettingsBg);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            ViewBindingAdapter.setOnClick(this.emptyView, mCallback5, startVisible);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.divider.setBackgroundResource(centerBtnBackground);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // Despite its name, actionErrorVisibleValue is used here as a colour resource for the
            // second button's icon and text.
            ViewBindingAdapters.tintImageWithColor(this.distanceIcon, actionErrorVisibleValue);
            ViewBindingAdapters.setTextColorFromRes(this.durationText, actionErrorVisibleValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            ViewBindingAdapters.setImageResourceOrHide(this.closeImage, sourceIcon);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            this.routeIcon.setVisibility(drivingPanelVisibility);
            this.routeLine.setVisibility(drivingPanelVisibility);
            this.routeTimeText.setVisibility(drivingPanelVisibility);
            this.speedIcon.setVisibility(drivingPanelVisibility);
            this.routeText.setVisibility(drivingPanelVisibility);
        }
        // Only the full rebind bit is tested, because the panel listener never changes after the
        // first bind.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.routeLine.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            this.loadingIndicator.setVisibility(connectedVisibility);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            // Uses the int setText overload, which looks up a string resource by id.
            this.timerText.setText(actionEnabledBackground);
        }
        // messageText gets its text and its visibility from two separate values, each refreshed
        // under its own mask.
        if ((dirtyFlags & 0x190000L) != 0) {
            this.timerText.setVisibility(placeStartVisibility);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // A null extraInfo clears the text.
            TextViewBindingAdapter.setText(this.routeDistanceText, extraInfo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onResumeTapped();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onSuspendTapped();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.getPauseTooltipClosedEvent().clearValue();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNotNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNotNull) {
                    viewModel.onStopTapped();
                }
                break;
            }
        }
    }
}
