/*
 * Binds a driving screen layout to a DrivingMapViewModel with the Android Data Binding library. It
 * observes eighteen LiveData registrations on the view model and writes their values into colours,
 * icons, texts, visibilities, click state and a progress value on the views. All pending work
 * lives in one bit mask, mDirtyFlags. onFieldChange and setViewModel set bits in it, invalidateAll
 * sets the bit that forces everything, and executeBindings snapshots and clears it, then reads and
 * writes only what the set bits cover. Four click listeners built in the constructor send taps
 * back through _internalCallbackOnClick to the view model, chosen by source id. The constructor
 * ends with invalidateAll so the first pass reads every value and attaches the fixed tooltip
 * listener.
 */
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
 * Implements the abstract DrivingMapFragmentBinding and the click callback interface. The bits of
 * mDirtyFlags are laid out as follows: 0x1 through 0x20000 are local fields 0 through 17, 0x80000
 * is the view model and 0x100000 is a full invalidate.
 */
public class DrivingMapFragmentBindingImpl extends DrivingMapFragmentBinding implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bound expressions to their slots 21 to 35 in the
     * bindings array. Slots 0 to 20 hold the views that the binding pass writes to.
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
     * Starts at -1, with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x100000. After construction, every read and write happens inside synchronized(this), so a
     * change reported on another thread cannot interleave with the snapshot-and-clear in
     * executeBindings.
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

    /**
     * mapBindings walks root and fills a 36-slot array, indexes 0 to 35, which the private
     * constructor then casts into the typed view fields.
     */
    public DrivingMapFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view type in the layout at that slot, or construction fails with a
     * ClassCastException. The 18 passed to the base class is the number of LiveData slots
     * observed, matching the local field ids 0 to 17 used by updateLiveDataRegistration and
     * onFieldChange.
     */
    private DrivingMapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Clears the tags on the 21 bound views, slots 0 to 20, once mapBindings has located them.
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
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        // Each listener hands its id back to _internalCallbackOnClick, so changing an id here
        // changes which view model action that view triggers. Id 1 goes on backgroundView, 2 on
        // divider, 3 on emptyView and 4 on routeLine, in executeBindings.
        mCallback4 = new OnClickListener(this, 4);
        mCallback5 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        // Schedules the first pass with the full-invalidate bit set. Without it, the views keep
        // their layout defaults until a LiveData or the view model changes.
        invalidateAll();
    }

    /**
     * Marks everything stale and asks for a rebind, taking the lock so the write cannot race with
     * the snapshot in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bit rather than ORing it, so any field bits already pending are
                // dropped. That loses nothing, because every read mask in executeBindings includes
                // 0x100000 and the next pass re-reads all values.
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set. executeBindings zeroes the mask, so this
     * returns false right after a pass until a LiveData, the view model or invalidateAll sets a
     * bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 74 goes to setUiState and 63 to setViewModel. Any other id
     * returns false so the caller can tell the variable does not belong to this layout. A value of
     * the wrong type fails its cast with a ClassCastException, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    public void setUiState(@Nullable ActionState UiState) {
        this.mError = UiState;
    }

    /**
     * Sets the view model bit 0x80000, which is part of every LiveData read mask, so the next pass
     * fetches all eighteen LiveData from the new model and moves every observer onto them.
     * notifyPropertyChanged reports id 63, the same id setVariable routes here, and requestRebind
     * schedules the pass.
     */
    @Override
    public void setViewModel(@Nullable DrivingMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Called when the LiveData observed in slot localFieldId changes. Slot n sets bit 1 << n; for
     * example, slot 13 (the distance value) reaches markDirty2000 and sets 0x2000. Returning true
     * tells the base class that a rebind is needed, and any slot outside 0 to 17 returns false.
     */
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
     * Only a change reported as BR._all marks the slot, and any other fieldId leaves the mask
     * alone and returns false. Every markDirty method below follows this pattern with its own
     * single bit.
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

    /**
     * Runs one binding pass in two halves. The first half reads values for the set bits, and the
     * second writes the views tied to those bits.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, and the rest of the pass works on the local
        // copy. A change that arrives mid-pass therefore sets a fresh bit in mDirtyFlags for the
        // next pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every getter in this pass uses the same view model. When it is
        // null, each LiveData below stays null, the registrations drop their observers, and values
        // fall back to null, false or 0.
        DrivingMapViewModel viewModel = mViewModel;
        java.lang.Integer resumeTint = null;
        java.lang.String distanceTextValue = null;
        int hasDrivingRouteVisibility = 0;
        java.lang.Integer suspendTint = null;
        boolean suspendButtonVisible = false;
        int resumeIcon = 0;
        java.lang.Integer iconLive = null;
        int messageTextValue = 0;
        int progressLiveVisibility = 0;
        java.lang.Integer suspendTintForText = null;
        DrivingStatus currentStatus = null;
        java.lang.Integer endTint = null;
        java.lang.Integer endTintLive = null;
        java.lang.Double distanceLive = null;
        double distanceLiveValue = 0.0;
        int suspendIcon = 0;
        int pauseTooltipVisibility = 0;
        int routeEndDrivingTimerVisibility = 0;
        boolean resumeButtonVisible = false;

        // 0x1bffff is the union of the eighteen field bits, the view model bit and the
        // full-invalidate bit, so no LiveData is read when none of them is set.
        if ((dirtyFlags & 0x1bffffL) != 0) {
            // Each block fetches its LiveData, registers it in its slot so later changes reach
            // onFieldChange, then reads its current value. Each mask is the slot's bit plus
            // 0x180000, so a view model swap or a full invalidate refreshes every slot.
            if ((dirtyFlags & 0x180001L) != 0) {
                LiveData viewModelResumeTintData = null;
                if (viewModel != null) {
                    viewModelResumeTintData = viewModel.getResumeTintData();
                }
                updateLiveDataRegistration(0, viewModelResumeTintData);

                if (viewModelResumeTintData != null) {
                    resumeTint = (java.lang.Integer) viewModelResumeTintData.getValue();
                }
            }
            if ((dirtyFlags & 0x180002L) != 0) {
                LiveData viewModelDistanceTextData = null;
                if (viewModel != null) {
                    viewModelDistanceTextData = viewModel.getDistanceTextData();
                }
                updateLiveDataRegistration(1, viewModelDistanceTextData);

                if (viewModelDistanceTextData != null) {
                    distanceTextValue = (java.lang.String) viewModelDistanceTextData.getValue();
                }
            }
            if ((dirtyFlags & 0x180004L) != 0) {
                LiveData viewModelHasDrivingRoute = null;
                if (viewModel != null) {
                    viewModelHasDrivingRoute = viewModel.getHasDrivingRoute();
                }
                updateLiveDataRegistration(2, viewModelHasDrivingRoute);

                // safeUnbox turns a null Boolean into false, so a missing value hides endIcon,
                // endText and emptyView. INVISIBLE, unlike the GONE used for the other flags,
                // keeps their space in the layout.
                boolean hasDrivingRoute = ViewDataBinding.safeUnbox(viewModelHasDrivingRoute != null ? (java.lang.Boolean) viewModelHasDrivingRoute.getValue() : null);
                if ((dirtyFlags & 0x180004L) != 0) {
                    if (hasDrivingRoute) {
                            // These high bits only record the chosen branch in the local copy.
                            // mDirtyFlags is not touched by them.
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                hasDrivingRouteVisibility = ((hasDrivingRoute) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // The boxed Integer is kept as is, so a null value reaches tintImageWithColor for
            // backImage unchanged.
            if ((dirtyFlags & 0x180008L) != 0) {
                LiveData viewModelSuspendTintData = null;
                if (viewModel != null) {
                    viewModelSuspendTintData = viewModel.getSuspendTintData();
                }
                updateLiveDataRegistration(3, viewModelSuspendTintData);

                if (viewModelSuspendTintData != null) {
                    suspendTint = (java.lang.Integer) viewModelSuspendTintData.getValue();
                }
            }
            if ((dirtyFlags & 0x180010L) != 0) {
                LiveData viewModelSuspendButtonVisibleData = null;
                if (viewModel != null) {
                    viewModelSuspendButtonVisibleData = viewModel.getSuspendButtonVisibleData();
                }
                updateLiveDataRegistration(4, viewModelSuspendButtonVisibleData);

                // Null becomes false, which later sets emptyView unclickable through setOnClick.
                suspendButtonVisible = ViewDataBinding.safeUnbox(viewModelSuspendButtonVisibleData != null ? (java.lang.Boolean) viewModelSuspendButtonVisibleData.getValue() : null);
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                LiveData viewModelResumeIconData = null;
                if (viewModel != null) {
                    viewModelResumeIconData = viewModel.getResumeIconData();
                }
                updateLiveDataRegistration(5, viewModelResumeIconData);

                // A null icon id unboxes to 0, and setBackgroundResource(0) then removes divider's
                // background.
                resumeIcon = ViewDataBinding.safeUnbox(viewModelResumeIconData != null ? (java.lang.Integer) viewModelResumeIconData.getValue() : null);
            }
            if ((dirtyFlags & 0x180040L) != 0) {
                LiveData viewModelIconLiveData = null;
                if (viewModel != null) {
                    viewModelIconLiveData = viewModel.getIconLiveData();
                }
                updateLiveDataRegistration(6, viewModelIconLiveData);

                // Kept boxed, so null reaches setImageResourceOrHide for closeImage unchanged.
                if (viewModelIconLiveData != null) {
                    iconLive = (java.lang.Integer) viewModelIconLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x180080L) != 0) {
                LiveData viewModelMessageTextData = null;
                if (viewModel != null) {
                    viewModelMessageTextData = viewModel.getMessageTextData();
                }
                updateLiveDataRegistration(7, viewModelMessageTextData);

                // The value is later passed to setText(int), so it must be a string resource id.
                messageTextValue = ViewDataBinding.safeUnbox(viewModelMessageTextData != null ? (java.lang.Integer) viewModelMessageTextData.getValue() : null);
            }
            if ((dirtyFlags & 0x180100L) != 0) {
                LiveData viewModelProgressLiveData = null;
                if (viewModel != null) {
                    viewModelProgressLiveData = viewModel.getProgressLiveData();
                }
                updateLiveDataRegistration(8, viewModelProgressLiveData);

                // Null becomes false, which gives GONE for loadingIndicator.
                boolean progressLive = ViewDataBinding.safeUnbox(viewModelProgressLiveData != null ? (java.lang.Boolean) viewModelProgressLiveData.getValue() : null);
                if ((dirtyFlags & 0x180100L) != 0) {
                    if (progressLive) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                progressLiveVisibility = ((progressLive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x180200L) != 0) {
                LiveData viewModelSuspendTintData = null;
                if (viewModel != null) {
                    viewModelSuspendTintData = viewModel.getSuspendTintData();
                }
                // Slot 9 registers the same getSuspendTintData getter as slot 3. Slot 3's value
                // tints backImage and slot 9's value colours distanceText, each refreshed by its
                // own bit.
                updateLiveDataRegistration(9, viewModelSuspendTintData);

                if (viewModelSuspendTintData != null) {
                    suspendTintForText = (java.lang.Integer) viewModelSuspendTintData.getValue();
                }
            }
            if ((dirtyFlags & 0x180400L) != 0) {
                LiveData viewModelDrivingStatusSource = null;
                if (viewModel != null) {
                    viewModelDrivingStatusSource = viewModel.getDrivingStatusSource();
                }
                updateLiveDataRegistration(10, viewModelDrivingStatusSource);

                // Stays null when the source holds no status, and the status adapters then receive
                // null.
                if (viewModelDrivingStatusSource != null) {
                    // The DrivingStatus feeds the button status adapters.
                    currentStatus = (DrivingStatus) viewModelDrivingStatusSource.getValue();
                }
            }
            if ((dirtyFlags & 0x180800L) != 0) {
                LiveData viewModelEndTintData = null;
                if (viewModel != null) {
                    viewModelEndTintData = viewModel.getEndTintData();
                }
                updateLiveDataRegistration(11, viewModelEndTintData);

                if (viewModelEndTintData != null) {
                    endTint = (java.lang.Integer) viewModelEndTintData.getValue();
                }
            }
            // getEndTintLiveData (slot 12) and getEndTintData (slot 11) are separate sources. The
            // first colours endIcon and endText, and the second tints emptyView's background.
            if ((dirtyFlags & 0x181000L) != 0) {
                LiveData viewModelEndTintLiveData = null;
                if (viewModel != null) {
                    viewModelEndTintLiveData = viewModel.getEndTintLiveData();
                }
                updateLiveDataRegistration(12, viewModelEndTintLiveData);

                if (viewModelEndTintLiveData != null) {
                    endTintLive = (java.lang.Integer) viewModelEndTintLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182000L) != 0) {
                LiveData viewModelDistanceLiveData = null;
                if (viewModel != null) {
                    viewModelDistanceLiveData = viewModel.getDistanceLiveData();
                }
                updateLiveDataRegistration(13, viewModelDistanceLiveData);

                if (viewModelDistanceLiveData != null) {
                    distanceLive = (java.lang.Double) viewModelDistanceLiveData.getValue();
                }
                // The boxed value, possibly null, goes to container, while this unboxed copy, 0.0
                // when null, drives progressBar. Both are written under bit 0x2000.
                distanceLiveValue = ViewDataBinding.safeUnbox(distanceLive);
            }
            if ((dirtyFlags & 0x184000L) != 0) {
                LiveData viewModelSuspendIconData = null;
                if (viewModel != null) {
                    viewModelSuspendIconData = viewModel.getSuspendIconData();
                }
                updateLiveDataRegistration(14, viewModelSuspendIconData);

                // Null becomes 0, which removes backgroundView's background.
                suspendIcon = ViewDataBinding.safeUnbox(viewModelSuspendIconData != null ? (java.lang.Integer) viewModelSuspendIconData.getValue() : null);
            }
            if ((dirtyFlags & 0x188000L) != 0) {
                LiveData viewModelPauseTooltipVisible = null;
                if (viewModel != null) {
                    viewModelPauseTooltipVisible = viewModel.isPauseTooltipVisible();
                }
                updateLiveDataRegistration(15, viewModelPauseTooltipVisible);

                // Null becomes false, which hides all five tooltip views with GONE.
                boolean pauseTooltipVisible = ViewDataBinding.safeUnbox(viewModelPauseTooltipVisible != null ? (java.lang.Boolean) viewModelPauseTooltipVisible.getValue() : null);
                if ((dirtyFlags & 0x188000L) != 0) {
                    if (pauseTooltipVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                pauseTooltipVisibility = ((pauseTooltipVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x190000L) != 0) {
                LiveData viewModelRouteEndDrivingTimer = null;
                if (viewModel != null) {
                    viewModelRouteEndDrivingTimer = viewModel.getRouteEndDrivingTimer();
                }
                updateLiveDataRegistration(16, viewModelRouteEndDrivingTimer);

                // This flag controls only timerText's visibility. Its text comes from slot 7, so
                // text and visibility update independently of each other.
                boolean routeEndDrivingTimer = ViewDataBinding.safeUnbox(viewModelRouteEndDrivingTimer != null ? (java.lang.Boolean) viewModelRouteEndDrivingTimer.getValue() : null);
                if ((dirtyFlags & 0x190000L) != 0) {
                    if (routeEndDrivingTimer) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                routeEndDrivingTimerVisibility = ((routeEndDrivingTimer) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1a0000L) != 0) {
                LiveData viewModelResumeButtonVisibleData = null;
                if (viewModel != null) {
                    viewModelResumeButtonVisibleData = viewModel.getResumeButtonVisibleData();
                }
                // Null becomes false, so backgroundView and divider both end up unclickable.
                updateLiveDataRegistration(17, viewModelResumeButtonVisibleData);

                // Controls whether the first and second buttons can be clicked.
                resumeButtonVisible = ViewDataBinding.safeUnbox(viewModelResumeButtonVisibleData != null ? (java.lang.Boolean) viewModelResumeButtonVisibleData.getValue() : null);
            }
        }
        // From here each block writes only the views tied to the bits set in this pass. For
        // example, a change in slot 13 alone sets 0x2000, so only container and progressBar are
        // touched.
        if ((dirtyFlags & 0x182000L) != 0) {
            ViewPropertyAdapters.setPointValue(this.container, distanceLive);
            ViewPropertyAdapters.setPointProgress(this.progressBar, distanceLiveValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.backgroundView.setBackgroundResource(suspendIcon);
        }
        // A new DrivingStatus restyles three views through setFirstButtonStatus, three through
        // setSecondButtonStatus, and the status text on resumeText.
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
            // setOnClick attaches the listener and sets clickability from the flag. The suspend
            // tap on backgroundView and the resume tap on divider both follow the single
            // resumeButtonVisible value.
            ViewBindingAdapter.setOnClick(this.backgroundView, mCallback6, resumeButtonVisible);
            ViewBindingAdapter.setOnClick(this.divider, mCallback3, resumeButtonVisible);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            ViewBindingAdapters.tintImageWithColor(this.backImage, suspendTint);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.distanceText, suspendTintForText);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.endIcon.setVisibility(hasDrivingRouteVisibility);
            this.endText.setVisibility(hasDrivingRouteVisibility);
            this.emptyView.setVisibility(hasDrivingRouteVisibility);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            ViewBindingAdapters.tintImageWithColor(this.endIcon, endTintLive);
            ViewBindingAdapters.setTextColorFromRes(this.endText, endTintLive);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            ViewBindingAdapters.setBackgroundTintFromRes(this.emptyView, endTint);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            // The stop tap on emptyView is gated by the suspend button flag from slot 4, not by
            // the resume flag.
            ViewBindingAdapter.setOnClick(this.emptyView, mCallback5, suspendButtonVisible);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.divider.setBackgroundResource(resumeIcon);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // resumeTint is used here as a colour resource for the second button's icon and
            // text.
            ViewBindingAdapters.tintImageWithColor(this.distanceIcon, resumeTint);
            ViewBindingAdapters.setTextColorFromRes(this.durationText, resumeTint);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            ViewBindingAdapters.setImageResourceOrHide(this.closeImage, iconLive);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            this.routeIcon.setVisibility(pauseTooltipVisibility);
            this.routeLine.setVisibility(pauseTooltipVisibility);
            this.routeTimeText.setVisibility(pauseTooltipVisibility);
            this.speedIcon.setVisibility(pauseTooltipVisibility);
            this.routeText.setVisibility(pauseTooltipVisibility);
        }
        // Only the full-invalidate bit attaches this listener, because mCallback4 never changes
        // after construction. A view model swap does not re-run this block.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.routeLine.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            this.loadingIndicator.setVisibility(progressLiveVisibility);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            // setText with an int looks up a string resource.
            this.timerText.setText(messageTextValue);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            // Applied after the text, but under its own bit, so either one can change without the
            // other.
            this.timerText.setVisibility(routeEndDrivingTimerVisibility);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            // A null distanceTextValue clears the text.
            TextViewBindingAdapter.setText(this.routeDistanceText, distanceTextValue);
        }
    }

    /**
     * Receives the id each listener was built with and runs the matching view model action. Id 1
     * suspends, 2 resumes, 3 stops, and 4 clears the value of the event from
     * getPauseTooltipClosedEvent. A null view model turns the tap into a no-op, and an id with no
     * case does nothing.
     */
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
