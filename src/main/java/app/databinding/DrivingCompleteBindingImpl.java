/*
 * Connects the driving complete screen to its view model. LiveData values such as distance, start
 * and end time, driving time, icon and saving state are read, observed and pushed into views and
 * into four included bindings. Setters and LiveData change callbacks only OR bits into mDirtyFlags
 * and request a rebind. executeBindings later takes the bits and runs just the blocks whose masks
 * they hit, re-registering each LiveData it reads. A lifecycle owner must be set for those
 * LiveData changes to be observed at all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.valvilio.android.ads.runa.AdView;

import jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteViewModel;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

import app.util2.DriveLog;

/**
 * Binding for the driving complete screen; it also implements the click listener callback used by
 * the refresh text.
 */
public class DrivingCompleteBindingImpl extends DrivingCompleteBinding implements OnClickListener.Listener {

    /**
     * For the parent in slot 1, this lists which layouts are included and which binding slots
     * their bindings take.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * The table maps view ids to binding slots so mapBindings can place views that carry no
     * binding expression.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 22 matches the binding count passed to mapBindings; indexes 6 to 9 are the included
        // layouts set below.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The layout names, slots and layout ids are matched by position, so the three arrays must
        // keep the same length and order.
        sIncludes.setIncludes(1, new String[] {"masking_indicator", "driving_app_api_connection_error", "car_drive_log_common_view", "driving_common_toast"}, new int[] {6, 7, 8, 9}, new int[] {2131558584, 2131558510, 2131558464, 2131558511});
        sViewsWithIds = new SparseIntArray();
        // Slot 5 goes to the base as a plain View, and the remaining ids fill slots 10 to 21.
        sViewsWithIds.put(2131362478, 5);
        sViewsWithIds.put(2131362477, 10);
        sViewsWithIds.put(2131362476, 11);
        sViewsWithIds.put(2131362475, 12);
        sViewsWithIds.put(2131362474, 13);
        sViewsWithIds.put(2131362473, 14);
        sViewsWithIds.put(2131362472, 15);
        sViewsWithIds.put(2131362471, 16);
        sViewsWithIds.put(2131362467, 17);
        sViewsWithIds.put(2131362463, 18);
        sViewsWithIds.put(2131362456, 19);
        sViewsWithIds.put(2131362469, 20);
        sViewsWithIds.put(2131362460, 21);
    }
    // views
    private final ErrorBinding actionBarBinding;
    /**
     * savingView is held here rather than in the base, and executeBindings sets its visibility
     * from isSaving.
     */
    private final View savingView;
    // dirty flags
    private long mDirtyFlags = -1L;
    // listeners
    private final OnClickListener mRefreshCallback;

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once so a concurrent setViewModel cannot null it between the check and
        // the call.
        DrivingCompleteViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // When the check fails the click has no effect, so taps made before a view model is set do
        // nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // sourceId is never checked, so every click routed here triggers the refresh.
            viewModel.triggerRefresh();
        }
    }

    public DrivingCompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Index 1 in bindings is the layout that holds the four includes, and index 0 the scroll
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DrivingCompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields; it must cover the highest localFieldId (9)
        // handled in onFieldChange.
        super(bindingComponent, root, 10
            , (ConstraintLayout) bindings[1]
            , (View) bindings[19]
            , (AbstractRetryBinding) bindings[7]
            , (AppCompatImageView) bindings[21]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AdManagerAdView) bindings[18]
            , (AdBinding) bindings[6]
            , (AdView) bindings[17]
            , (NestedScrollView) bindings[0]
            , (AppCompatImageView) bindings[20]
            , (AppCompatImageView) bindings[16]
            , (AppCompatTextView) bindings[15]
            , (AppCompatTextView) bindings[14]
            , (AppCompatTextView) bindings[13]
            , (View) bindings[12]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (View) bindings[5]
            , (ToastBinding) bindings[9]
            );
        // The tags used for the view lookup are cleared on the bound views. setContainedBinding
        // makes each include forward its rebind requests to this binding.
        this.constraintLayout.setTag(null);
        setContainedBinding(this.headerInclude);
        this.messageView.setTag(null);
        this.actionView.setTag(null);
        setContainedBinding(this.contentInclude);
        this.scrollView.setTag(null);
        setContainedBinding(this.footerInclude);
        // actionBarBinding comes from slot 8 and is kept by this class rather than by the base.
        this.actionBarBinding = (ErrorBinding) bindings[8];
        setContainedBinding(this.actionBarBinding);
        this.savingView = (View) bindings[3];
        this.savingView.setTag(null);
        // The root is tagged so that DataBindingUtil.getBinding on it returns this binding.
        setRootTag(root);
        // listeners
        mRefreshCallback = new OnClickListener(this, 1);
        // This call must come last, because it calls invalidateAll on all four includes, and those
        // fields are assigned only by the lines above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x1000 replaces any earlier bits, which loses nothing because every mask in
        // executeBindings contains 0x1000.
        synchronized(this) {
                // 0x1000 marks a full rebind and is part of every mask in executeBindings, so all
                // values are read again.
                mDirtyFlags = 0x1000L;
        }
        // Included bindings keep their own dirty flags, so each one is invalidated on its own.
        contentInclude.invalidateAll();
        headerInclude.invalidateAll();
        actionBarBinding.invalidateAll();
        footerInclude.invalidateAll();
        // This asks for one pass, and the includes are executed from inside that pass at its end.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left, even if the included bindings
            // are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Each include is asked in turn, so a single dirty include makes the whole screen report
        // pending work.
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        if (footerInclude.hasPendingBindings()) {
            return true;
        }
        // False is returned only when this binding and all four includes are clean.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The result starts as success, and only the final else clears it.
        boolean variableSet = true;
        // 63 and 24 are the generated ids for viewModel and uiState; other ids return false so the
        // caller can report an unknown variable.
        if (63 == variableId) {
            // The cast throws ClassCastException if this id arrives with an object of another
            // type.
            setViewModel((DrivingCompleteViewModel) variable);
        }
        else if (24 == variableId) {
            setUiState((DriveLog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DrivingCompleteViewModel ViewModel) {
        // Stored before the flag is set so a rebind triggered from another thread reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x400 is part of every LiveData mask in executeBindings, so a new model makes
            // all seven LiveData fields be read and registered again.
            mDirtyFlags |= 0x400L;
        }
        // Listeners registered on this binding are told that variable 63 changed.
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setUiState(DriveLog UiState) {
        // mUiState is a field of the base class.
        this.mUiState = UiState;
        synchronized(this) {
            // Bit 0x800 is tested only by the 0x1800 mask, so a new ui state rebinds just the
            // toast listener of footerInclude.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings need the same owner, or their own LiveData would never be observed.
        super.setLifecycleOwner(lifecycleOwner);
        contentInclude.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
        actionBarBinding.setLifecycleOwner(lifecycleOwner);
        footerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration; each case sets the dirty
        // bit 1 shifted left by that index.
        switch (localFieldId) {
            // Cases 0, 2 and 5 receive included bindings and the others receive LiveData. A true
            // result makes the base request a rebind.
            case 0 :
                return onTitleStateChanged((AbstractRetryBinding) object, fieldId);
            case 1 :
                return onMessageChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onAdStateChanged((AdBinding) object, fieldId);
            case 3 :
                return onNavigationChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onCounterChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onToastChanged((ToastBinding) object, fieldId);
            case 6 :
                return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onErrorChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onStatusChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onTitleStateChanged(AbstractRetryBinding ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole value, marks this dirty; other property ids
            // are ignored.
            case 0: {
                synchronized(this) {
                        // Local field 0 gives 1 << 0 = 0x1.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAdStateChanged(AdBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToastChanged(ToastBinding ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMessageChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Local field 1 gives 1 << 1 = 0x2, the bit tested by the retry visibility
                        // mask 0x1402.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNavigationChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibilityChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Local field 9 gives 1 << 9 = 0x200, the bit tested by the isSaving mask
                        // 0x1600.
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCounterChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusChanged(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so changes made during the bind are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied once so that a setter running during this pass cannot change
        // them partway through. The setter's own dirty bit brings a later pass.
        DrivingCompleteViewModel viewModel = mViewModel;
        DriveLog uiState = mUiState;
        // These values start null and stay null when their block is skipped. Each write below uses
        // the same mask as its read, so a null from a skipped block is never written.
        Boolean viewModelIsRetryVisibleGetValue = null;
        Boolean viewModelMapVisibleGetValue = null;
        String viewModelDistanceGetValue = null;
        String viewModelStartEndTimeGetValue = null;
        Integer viewModelIconResGetValue = null;
        String viewModelDrivingTimeGetValue = null;
        Boolean viewModelIsSavingGetValue = null;
        // 0 is also the value of View.VISIBLE, but this variable is used only after the 0x1600
        // block has assigned it.
        int viewModelIsSavingViewVISIBLEViewGONE = 0;

        // Bits 0x2 through 0x200 mark observed LiveData fields and 0x400 the view model, so this
        // mask skips the whole read phase when only the ui state (0x800) changed.
        if ((dirtyFlags & 0x17daL) != 0) {

            // Each LiveData block runs when its own field bit changes, when the view model is
            // replaced (0x400) or on a full invalidate (0x1000); 0x1402 is 0x1000 | 0x400 | 0x2.
            if ((dirtyFlags & 0x1402L) != 0) {
                androidx.lifecycle.LiveData viewModelIsRetryVisible = null;
                if (viewModel != null) {
                    // read viewModel.isRetryVisible
                    viewModelIsRetryVisible = viewModel.isRetryVisible();
                }
                // Re-registering on local field 1 moves the observer to the new LiveData instance,
                // or drops it when the view model is null, so later changes set bit 0x2 through
                // onMessageChanged.
                updateLiveDataRegistration(1, viewModelIsRetryVisible);

                if (viewModelIsRetryVisible != null) {
                    // getValue is null until the LiveData holds a value, and that null is passed
                    // on to setIsVisible.
                    viewModelIsRetryVisibleGetValue = (Boolean) viewModelIsRetryVisible.getValue();
                }
            }

            if ((dirtyFlags & 0x1408L) != 0) {
                androidx.lifecycle.LiveData viewModelMapVisible = null;
                if (viewModel != null) {
                    // read viewModel.mapVisible
                    viewModelMapVisible = viewModel.isMapVisible();
                }
                // Local field 3 matches onNavigationChanged and bit 0x8.
                updateLiveDataRegistration(3, viewModelMapVisible);

                if (viewModelMapVisible != null) {
                    viewModelMapVisibleGetValue = (Boolean) viewModelMapVisible.getValue();
                }
            }

            // As an example, a distance change alone sets 0x10 through onCounterChanged. 0x10
            // passes the outer mask 0x17da and this mask 0x1410 but no other, so the pass ends
            // with only setUnit called on actionBarBinding.
            if ((dirtyFlags & 0x1410L) != 0) {
                androidx.lifecycle.LiveData viewModelDistance = null;
                if (viewModel != null) {
                    // read viewModel.distance
                    viewModelDistance = viewModel.getDistance();
                }
                // Local field 4 matches onCounterChanged and bit 0x10.
                updateLiveDataRegistration(4, viewModelDistance);

                if (viewModelDistance != null) {
                    viewModelDistanceGetValue = (String) viewModelDistance.getValue();
                }
            }

            if ((dirtyFlags & 0x1440L) != 0) {
                androidx.lifecycle.LiveData viewModelStartEndTime = null;
                if (viewModel != null) {
                    // read viewModel.startEndTime
                    viewModelStartEndTime = viewModel.getStartEndTime();
                }
                // Local field 6 matches onLoadingChanged and bit 0x40.
                updateLiveDataRegistration(6, viewModelStartEndTime);

                if (viewModelStartEndTime != null) {
                    viewModelStartEndTimeGetValue = (String) viewModelStartEndTime.getValue();
                }
            }

            if ((dirtyFlags & 0x1480L) != 0) {
                androidx.lifecycle.LiveData viewModelIconRes = null;
                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelIconRes = viewModel.getIconRes();
                }
                // Local field 7 matches onErrorChanged and bit 0x80.
                updateLiveDataRegistration(7, viewModelIconRes);

                if (viewModelIconRes != null) {
                    // This is an Integer that may be null, handed to setIconId without unboxing.
                    viewModelIconResGetValue = (Integer) viewModelIconRes.getValue();
                }
            }

            if ((dirtyFlags & 0x1500L) != 0) {
                androidx.lifecycle.LiveData viewModelDrivingTime = null;
                if (viewModel != null) {
                    // read viewModel.drivingTime
                    viewModelDrivingTime = viewModel.getDrivingTime();
                }
                // Local field 8 matches onStatusChanged and bit 0x100.
                updateLiveDataRegistration(8, viewModelDrivingTime);

                if (viewModelDrivingTime != null) {
                    viewModelDrivingTimeGetValue = (String) viewModelDrivingTime.getValue();
                }
            }

            // The mask 0x1600 is 0x1000 | 0x400 | 0x200, built the same way as the masks of the
            // blocks above.
            if ((dirtyFlags & 0x1600L) != 0) {
                androidx.lifecycle.LiveData viewModelIsSaving = null;
                if (viewModel != null) {
                    // read viewModel.isSaving
                    viewModelIsSaving = viewModel.isSaving();
                }
                // Local field 9 matches onVisibilityChanged and bit 0x200.
                updateLiveDataRegistration(9, viewModelIsSaving);

                if (viewModelIsSaving != null) {
                    viewModelIsSavingGetValue = (Boolean) viewModelIsSaving.getValue();
                }

                // safeUnbox turns a null value, or a missing view model, into false, so the saving
                // view falls back to GONE.
                boolean viewModelIsSavingSafeUnbox = ViewDataBinding.safeUnbox(viewModelIsSavingGetValue);
                // Bits 0x4000 and 0x2000 record which branch was taken; they lie above the
                // invalidate bit and no later check here tests them.
                if ((dirtyFlags & 0x1600L) != 0) {
                    if (viewModelIsSavingSafeUnbox) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // the saving view is shown only while saving
                viewModelIsSavingViewVISIBLEViewGONE = viewModelIsSavingSafeUnbox
                        ? View.VISIBLE
                        : View.GONE;
            }
        }
        // Set by invalidateAll only, so these fixed strings, colours and the click listener are
        // applied once after construction, not on each data change.
        if ((dirtyFlags & 0x1000L) != 0) {
            // The fixed texts are looked up through the root's resources, so they follow the
            // configuration current at the time of this pass.
            this.headerInclude.setMessage(getRoot().getResources().getString(2131886303));
            this.headerInclude.setShowRetryButton(Boolean.TRUE);
            this.headerInclude.setCaption(getRoot().getResources().getString(2131886302));
            this.headerInclude.setShowEmpty(Boolean.FALSE);
            // mRefreshCallback routes to _internalCallbackOnClick with source id 1, which calls
            // triggerRefresh only while a view model is set.
            this.actionView.setOnClickListener(mRefreshCallback);
            this.footerInclude.setMessageId(2131886522);
            this.actionBarBinding.setRangeMax(2131099791);
            this.actionBarBinding.setBadgeCount(2131099791);
            this.actionBarBinding.setStep(2131099791);
            this.actionBarBinding.setSubtitle("");
            this.actionBarBinding.setScore(2131886319);
            this.actionBarBinding.setTitle(getRoot().getResources().getString(2131886147));
            this.actionBarBinding.setExpanded(Boolean.FALSE);
            this.actionBarBinding.setLabel(getRoot().getResources().getString(2131886147));
        }
        // Uses the same mask as the read block, so the values written here are the ones read in
        // this same pass.
        if ((dirtyFlags & 0x1600L) != 0) {
            // setShowLoading gets the raw Boolean, which may be null, while savingView uses the
            // unboxed false for the same case.
            this.headerInclude.setShowLoading(viewModelIsSavingGetValue);
            this.savingView.setVisibility(viewModelIsSavingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            TextViewBindingAdapter.setText(this.messageView, viewModelStartEndTimeGetValue);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
            this.contentInclude.setLoading(viewModelMapVisibleGetValue);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            this.footerInclude.setIconId(viewModelIconResGetValue);
        }
        // The ui state is not LiveData, so it only rebinds when setUiState sets 0x800 or on a full
        // invalidate.
        if ((dirtyFlags & 0x1800L) != 0) {
            // uiState may be null, and it is passed on as it is.
            this.footerInclude.setToastListener(uiState);
        }
        if ((dirtyFlags & 0x1402L) != 0) {
            this.footerInclude.setIsVisible(viewModelIsRetryVisibleGetValue);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            this.actionBarBinding.setUnit(viewModelDistanceGetValue);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            this.actionBarBinding.setHint(viewModelDrivingTimeGetValue);
        }
        // Included bindings run last, after the setters above have marked them dirty, so they pick
        // up this pass's values in the same frame.
        ViewDataBinding.executeBindingsOn(contentInclude);
        // executeBindingsOn runs an include's pending bindings immediately, and an include with
        // nothing pending does no work.
        ViewDataBinding.executeBindingsOn(headerInclude);
        ViewDataBinding.executeBindingsOn(this.actionBarBinding);
        ViewDataBinding.executeBindingsOn(footerInclude);
    }
}
