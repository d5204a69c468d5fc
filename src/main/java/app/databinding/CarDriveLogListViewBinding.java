/*
 * Binds drive-log data to a layout: values that setters store become texts, colours, images and
 * visibilities on the layout's views and on an included header binding. Setters and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under a lock and updates only the views whose inputs are marked. Bit 4 tracks the drive-log
 * data, bit 8 the drive count, bit 32 a full invalidation, and bit 1 a change reported by the
 * header binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.data.DriveLogStatus;
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData;

/**
 * Keeps the inherited view fields and data fields, and adds the dirty-bit bookkeeping that decides
 * which of them are refreshed on each pass.
 */
public class CarDriveLogListViewBinding
        extends CarDriveLogListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The constructor replaces this starting value with 32 through invalidateAll, so the first
     * pass runs both the data branch and the count branch.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 20 slots must equal the count passed to mapBindings. The include on the root, slot
        // 0, puts the nested binding into slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, new String[]{"car_drive_log_common_view"}, new int[]{15}, new int[]{2131558464});
        // Views found by id rather than by binding tag are placed into slots 16 to 19, which the
        // private constructor passes on as guidelines and plain views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362097, 16);
        sViewsWithIds.put(2131362096, 17);
        sViewsWithIds.put(2131362099, 18);
        sViewsWithIds.put(2131362494, 19);
    }

    public CarDriveLogListViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills a 20-element array that the private
        // constructor unpacks by slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private CarDriveLogListViewBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast must match the type of the view mapped into that slot. The 1 reserves one
        // observed local field, id 0, which onFieldChange uses for the header binding.
        super(bindingComponent, root, 1, (AppCompatTextView) objects[12], (AppCompatImageView) objects[8], (View) objects[1], (ConstraintLayout) objects[0], (Guideline) objects[17], (Guideline) objects[16], (AppCompatTextView) objects[5], (View) objects[18], (AppCompatImageView) objects[6], (ErrorBinding) objects[15], (AppCompatImageView) objects[4], (AppCompatTextView) objects[7], (AppCompatImageView) objects[2], (AppCompatTextView) objects[3], (AppCompatTextView) objects[13], (AppCompatImageView) objects[10], (AppCompatTextView) objects[11], (AppCompatTextView) objects[14], (AppCompatImageView) objects[9], (View) objects[19]);

        // Clears the tags that mapBindings used to locate these views, so the views keep no
        // binding markers after mapping.
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.divider.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.arrowImage.setTag(null);
        // Registers the header as a child binding so that its changes reach onFieldChange with
        // local field id 0.
        setContainedBinding(this.headerBinding);
        this.secondImage.setTag(null);
        this.secondText.setTag(null);
        this.thirdImage.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fourthImage.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.fifthImage.setTag(null);

        // Stores this binding on the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only field id 0 marks bit 1 and returns true. Any other field id returns false and leaves
     * the flags unchanged.
     */
    private boolean onCommonViewChanged(@NonNull ErrorBinding commonView, int fieldId) {
        if (0 != fieldId) return false;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Sets bit 8, notifies property 5 (the same id that setVariable maps to this setter), then
     * schedules a pass that refreshes only the icon visibility.
     */
    @Override
    public void setDriveCount(@Nullable Integer index) {
        this.mDriveCount = index;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Sets bit 4 and notifies property 16. The pass that follows recomputes every value read from
     * the data object.
     */
    @Override
    public void setDrivingLogData(@Nullable DrivingLogResponseData data) {
        this.mDrivingLogData = data;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside one lock, so a setter that runs during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        @Nullable
        DrivingLogResponseData drivingLogData = this.mDrivingLogData;
        @Nullable
        Integer driveCount = this.mDriveCount;

        // These defaults are used when the data is null: strings stay null, ints 0, booleans
        // false.
        int acquirableRewardAreaVisibility = 0;
        boolean acquirableRewardAreaDisplayed = false;
        boolean drivingDistancePointStatusConfirmation = false;

        @Nullable
        String acquirableRewardPoint = null;
        int warningIconVisibility = 0;

        @Nullable
        String daysLeftUntilDeadline = null;
        @Nullable
        String totalTime = null;
        @Nullable
        String startEndTime = null;
        int driveCountValue = 0;
        int pointTextColor = 0;
        int commonTextAndIconColor = 0;
        int drivingDistanceText = 0;
        @Nullable
        String acquiredRewardPoint = null;

        @Nullable
        String totalDistance = null;
        @Nullable
        String acquirablePoint = null;
        @Nullable
        Integer pointStatusPennantImage = null;
        boolean myLannoZaPointAreaDisplayed = false;

        int imagePhotoBackground = 0;
        @Nullable
        String drivingDistance = null;
        int myLannoZaTextColor = 0;
        @Nullable
        String drivingPoint = null;
        int drivingDistancePointStatusConfirmationVisibility = 0;

        // 0x24: driving log data changed or everything invalidated
        if ((dirtyFlags & 0x24L) != 0L) {
            // With null data after invalidateAll, the two display flags are false, so titleText
            // and the other reward views become GONE. warningIconVisibility stays 0, which equals
            // View.VISIBLE, so subtitleText and the warning images are shown.
            if (drivingLogData != null) {
                acquirableRewardAreaDisplayed = drivingLogData.isDisplayedAcquirableRewardArea();
                myLannoZaPointAreaDisplayed = drivingLogData.isDisplayMyLannoZaPointArea();
                daysLeftUntilDeadline = drivingLogData.displayDaysLeftUntilDeadline();
                drivingDistanceText = drivingLogData.displayDrivingDistanceText();
                myLannoZaTextColor = drivingLogData.displayMyLannoZaTextColor();
                acquiredRewardPoint = drivingLogData.displayedAcquiredRewardPoint();
                commonTextAndIconColor = drivingLogData.displayCommonTextAndIconColor();
                pointTextColor = drivingLogData.displayPointTextColor();
                pointStatusPennantImage = drivingLogData.displayPointStatusPennantImage();
                acquirableRewardPoint = drivingLogData.displayAcquirableRewardPoint();
                totalTime = drivingLogData.displayTotalTime();
                drivingDistance = drivingLogData.displayDrivingDistance();
                warningIconVisibility = drivingLogData.displayWarningIconVisibility();
                drivingDistancePointStatusConfirmation = drivingLogData.isDrivingDistancePointStatusConfirmation();
                drivingPoint = drivingLogData.displayDrivingPoint();
                totalDistance = drivingLogData.displayTotalDistance();
                startEndTime = drivingLogData.displayedStartEndTime();
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= acquirableRewardAreaDisplayed ? 512L : 256L;
            }
            if ((dirtyFlags & 0x24L) != 0L) {
                dirtyFlags |= drivingDistancePointStatusConfirmation ? 128L : 64L;
            }

            // Maps each boolean to VISIBLE or GONE. For example, acquirableRewardAreaDisplayed
            // true gives View.VISIBLE (0) for titleText and the fourth, fifth and sixth views.
            acquirableRewardAreaVisibility = acquirableRewardAreaDisplayed ? View.VISIBLE : View.GONE;
            drivingDistancePointStatusConfirmationVisibility = drivingDistancePointStatusConfirmation ? View.VISIBLE : View.GONE;
        }
        // 0x28: drive index changed or everything invalidated
        if ((dirtyFlags & 0x28L) != 0L) {
            // safeUnbox turns a null count into 0 instead of throwing.
            driveCountValue = ViewDataBinding.safeUnbox(driveCount);
        }
        // Writes every data-derived value only when bit 4 or bit 32 is set, so a count-only change
        // leaves these views untouched.
        if ((dirtyFlags & 0x24L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, acquirableRewardPoint);
            this.titleText.setVisibility(acquirableRewardAreaVisibility);
            this.divider.setVisibility(drivingDistancePointStatusConfirmationVisibility);
            this.subtitleText.setVisibility(warningIconVisibility);
            ViewBindingAdapters.tintImageWithColor(this.arrowImage, commonTextAndIconColor);
            // Feeds the header binding's variables. The header applies them in its own
            // executeBindingsOn call at the end of this method.
            this.headerBinding.setBadgeCount(commonTextAndIconColor);
            this.headerBinding.setStep(pointTextColor);
            this.headerBinding.setRangeMin(pointTextColor);
            this.headerBinding.setSubtitle(acquiredRewardPoint);
            this.headerBinding.setScore(drivingDistanceText);
            this.headerBinding.setLabel(drivingDistance);
            this.headerBinding.setExpanded(myLannoZaPointAreaDisplayed);
            this.headerBinding.setRangeMax(myLannoZaTextColor);
            this.headerBinding.setTitle(drivingPoint);
            this.headerBinding.setUnit(totalDistance);
            this.headerBinding.setHint(totalTime);
            this.secondImage.setVisibility(warningIconVisibility);
            TextViewBindingAdapter.setText(this.secondText, startEndTime);
            ViewBindingAdapters.setTextColorFromRes(this.secondText, commonTextAndIconColor);
            this.thirdImage.setVisibility(warningIconVisibility);
            this.thirdText.setVisibility(warningIconVisibility);
            this.fourthText.setVisibility(acquirableRewardAreaVisibility);
            this.fourthImage.setVisibility(acquirableRewardAreaVisibility);
            this.fifthText.setVisibility(acquirableRewardAreaVisibility);
            TextViewBindingAdapter.setText(this.sixthText, daysLeftUntilDeadline);
            this.sixthText.setVisibility(acquirableRewardAreaVisibility);
            ViewBindingAdapters.setImageResourceOrHide(this.fifthImage, pointStatusPennantImage);
        }
        // Runs only for bit 8 or 32, so a data-only change leaves iconImage as it was.
        if ((dirtyFlags & 0x28L) != 0L) {
            this.iconImage.setVisibility(driveCountValue);
        }
        // Runs on every pass, whatever the flags, so pending header changes, including those
        // marked by bit 1, are applied here.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }

    /**
     * Only stores the value. No flag is set and no rebind is requested, so it has no effect on the
     * views until some other change triggers a pass.
     */
    public void setDriveLogStatus(@Nullable DriveLogStatus status) {
        this.mDriveStatus = status;
    }

    /**
     * Stores into mDriveIndex without touching the flags or requesting a rebind.
     */
    public void setStatusCount(@Nullable Integer index) {
        this.mDriveIndex = index;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits are dropped. Bit 32 alone covers both
            // the data branch (0x24) and the count branch (0x28).
            this.mDirtyFlags = 32L;
        }
        // Invalidates the header too, because its values are derived from this binding's data.
        this.headerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header binding, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onCommonViewChanged((ErrorBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the header so that its observed fields follow the same lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 81, 16, 5 and 82, which tells the caller the
        // variable does not belong to this layout. A value of the wrong type for a matched id
        // fails at the cast.
        boolean variableSet = true;
        if (81 == variableId) {
            setDriveLogStatus((DriveLogStatus) variable);
        } else if (16 == variableId) {
            setDrivingLogData((DrivingLogResponseData) variable);
        } else if (5 == variableId) {
            setDriveCount((Integer) variable);
        } else if (82 == variableId) {
            setStatusCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
