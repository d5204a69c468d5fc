/*
 * Binds a scrolling screen of eight reminder rows to a view model. Each row has a title text, a
 * sub text and a divider, and their values come from 32 LiveData getters on the view model. New
 * values arrive through setVariable, the two setters, or LiveData observers routed through
 * onFieldChange; each of these marks bits in one dirty mask and asks for a rebind. executeBindings
 * later takes and clears that mask, re-reads only the LiveData whose bits are set, moves its
 * observers onto them and writes the results to the views. Row taps go through eight listeners
 * that share one callback, which sends a PushReminderType to whatever reminderState holds at that
 * moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.util2.ViewBindingAdapters;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType;
import jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

import androidx.lifecycle.LiveData;
import app.vallanex.di.PushReminderClickListener;

/**
 * Implementing OnClickListener.Listener lets this one object receive the clicks of all eight row
 * listeners. Each listener carries its own source id, 1 to 8, and every click arrives in
 * _internalCallbackOnClick with that id.
 */
public class VallaNexBindingImpl extends VallaNexBinding implements OnClickListener.Listener {

    /**
     * Stays null because the layout has no include slots; it is passed as is to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 25 to 46 of the bindings array that mapBindings fills. Slots 0 to 24
     * hold tagged views, and the public constructor asks for 47 slots in all. Views listed here
     * are found by id only, and executeBindings writes nothing to them.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * One listener per PushReminderType, built in the constructor and attached in executeBindings
     * only when bit 34 is set. The field name gives the type that is sent, not the row:
     * friClickListener, with id 6, goes on secondReminderText.
     */
    private final View.OnClickListener everyClickListener;
    private final View.OnClickListener friClickListener;
    private final View.OnClickListener monClickListener;
    private final View.OnClickListener satClickListener;
    private final View.OnClickListener sunClickListener;
    private final View.OnClickListener thuClickListener;
    private final View.OnClickListener tueClickListener;
    private final View.OnClickListener wedClickListener;

    // Bits 0-31: observed LiveData fields, bit 32: reminderState, bit 33: reminderViewModel, bit 34: full rebind
    private long mDirtyFlags;
    /**
     * Slot 0 of the bindings array, the layout root. It is held here so its tag can be cleared.
     */
    private final NestedScrollView scrollView;

    static {
        sIncludes = null;
        // Each slot number must match a cast position in the private constructor's super call. For
        // example, R.id.historySwitch at slot 31 becomes the first view argument, and voiceSwitch
        // at 41 becomes the fourth.
        SparseIntArray sa = new SparseIntArray();
        sViewsWithIds = sa;
        sa.put(R.id.guidelineV77, 25);
        sa.put(R.id.guidelineV85, 26);
        sa.put(R.id.guidelineV83, 27);
        sa.put(R.id.guidelineV86, 28);
        sa.put(R.id.guidelineV79, 29);
        sa.put(R.id.guidelineV87, 30);
        sa.put(R.id.historySwitch, 31);
        sa.put(R.id.guidelineV82, 32);
        sa.put(R.id.guidelineV68, 33);
        sa.put(R.id.guidelineV90, 34);
        sa.put(R.id.guidelineV98, 35);
        sa.put(R.id.guidelineV91, 36);
        sa.put(R.id.guidelineV99, 37);
        sa.put(R.id.guidelineV84, 38);
        sa.put(R.id.guidelineV96, 39);
        sa.put(R.id.guidelineV88, 40);
        sa.put(R.id.voiceSwitch, 41);
        sa.put(R.id.guidelineV81, 42);
        sa.put(R.id.guidelineV92, 43);
        sa.put(R.id.guidelineV89, 44);
        sa.put(R.id.guidelineV94, 45);
        sa.put(R.id.library_switch, 46);
    }

    /**
     * Receives the array that mapBindings filled and hands its views to the superclass in field
     * order. The 32 passed along is the count of observable local fields, and it matches cases 0
     * to 31 in onFieldChange.
     */
    private VallaNexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot. A layout change that moves a view
        // to another slot fails here with a ClassCastException.
        super(bindingComponent, root, 32, (SwitchMaterial) bindings[31], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (SwitchMaterial) bindings[41], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[17], (SwitchMaterial) bindings[33], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (ConstraintLayout) bindings[25], (View) bindings[46], (AppCompatTextView) bindings[29], (Guideline) bindings[27], (View) bindings[1], (CardView) bindings[30], (View) bindings[16], (CardView) bindings[40], (View) bindings[4], (CardView) bindings[32], (View) bindings[19], (CardView) bindings[42], (Guideline) bindings[26], (View) bindings[22], (CardView) bindings[44], (View) bindings[13], (CardView) bindings[38], (Guideline) bindings[28], (View) bindings[7], (CardView) bindings[34], (View) bindings[10], (CardView) bindings[36], (SwitchMaterial) bindings[43], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[20], (SwitchMaterial) bindings[45], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[23], (SwitchMaterial) bindings[39], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[14], (SwitchMaterial) bindings[35], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (SwitchMaterial) bindings[37], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[11]);
        // Sets every bit before setup. invalidateAll at the end of the constructor replaces this
        // value with bit 34 alone.
        this.mDirtyFlags = -1L;

        // The tags on slots 1 to 24 only served mapBindings to locate these views. They are reset
        // to null once each view is held in its field.
        this.firstReminderText.setTag(null);
        this.firstReminderSubText.setTag(null);
        this.secondReminderText.setTag(null);
        this.secondReminderSubText.setTag(null);
        this.thirdReminderText.setTag(null);
        this.thirdReminderSubText.setTag(null);
        this.firstCardDivider.setTag(null);
        this.secondCardDivider.setTag(null);
        this.thirdCardDivider.setTag(null);
        this.fourthCardDivider.setTag(null);
        this.fifthCardDivider.setTag(null);
        this.sixthCardDivider.setTag(null);
        this.seventhCardDivider.setTag(null);
        this.eighthCardDivider.setTag(null);
        this.fourthReminderText.setTag(null);
        this.fourthReminderSubText.setTag(null);
        this.fifthReminderText.setTag(null);
        this.fifthReminderSubText.setTag(null);
        this.sixthReminderText.setTag(null);
        this.sixthReminderSubText.setTag(null);
        this.seventhReminderText.setTag(null);
        this.seventhReminderSubText.setTag(null);
        this.eighthReminderText.setTag(null);
        this.eighthReminderSubText.setTag(null);
        // Slot 0 is always the root NestedScrollView, matching the cast here.
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        this.scrollView = nestedScrollView;
        nestedScrollView.setTag(null);
        // Ties this binding to the root view, so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // The source id links each listener to one case in _internalCallbackOnClick: 1 EVERY, 2
        // MON, 3 TUE, 4 WED, 5 THU, 6 FRI, 7 SAT, 8 SUN. The order of creation has no effect; only
        // the id does.
        this.thuClickListener = new OnClickListener(this, 5);
        this.everyClickListener = new OnClickListener(this, 1);
        this.friClickListener = new OnClickListener(this, 6);
        this.monClickListener = new OnClickListener(this, 2);
        this.tueClickListener = new OnClickListener(this, 3);
        this.wedClickListener = new OnClickListener(this, 4);
        this.satClickListener = new OnClickListener(this, 7);
        this.sunClickListener = new OnClickListener(this, 8);
        // Must run after the listeners exist, because the first executeBindings sees bit 34 and
        // attaches these fields. That first pass also reads every LiveData.
        invalidateAll();
    }

    public VallaNexBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 47-slot array, using tags for slots 0 to 24 and
        // sViewsWithIds for slots 25 to 46.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including bit 32 alone. Bit 32 alone changes no view,
        // because taps read reminderState at the moment they happen.
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 17179869184 is 1L << 34, the full-rebind bit. Assigning it instead of or-ing drops
            // any other pending bits. No update is lost, since every mask that executeBindings
            // tests includes bit 34.
            this.mDirtyFlags = 17179869184L;
        }
        // Called outside the lock, so the rebind request does not run while this object is held.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 74 goes to setReminderState and id 92 to setReminderViewModel. Any other id
        // returns false, telling the caller that this layout has no such variable. An object of
        // the wrong type throws ClassCastException at the cast.
        if (74 == variableId) {
            setReminderState((PushReminderClickListener) variable);
        } else if (92 != variableId) {
            return false;
        } else {
            setReminderViewModel((VallaNexViewModel) variable);
        }
        return true;
    }

    @Override
    public void setReminderState(PushReminderClickListener reminderState) {
        // Taps read this field when they happen, so a new listener works without any view being
        // rewritten.
        this.reminderState = reminderState;
        synchronized (this) {
            // 4294967296 is 1L << 32. executeBindings' outer mask leaves this bit out, so this
            // setter on its own causes no LiveData reads.
            this.mDirtyFlags |= 4294967296L;
        }
        // Tells observers of this binding that variable 74 changed. The rebind request follows it.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setReminderViewModel(VallaNexViewModel reminderViewModel) {
        this.reminderViewModel = reminderViewModel;
        synchronized (this) {
            // 8589934592 is 1L << 33. Every LiveData block in executeBindings tests this bit, so a
            // new view model makes all 32 LiveData be re-read and re-registered. A null view model
            // drops each observer and gives null texts and colors and GONE dividers.
            this.mDirtyFlags |= 8589934592L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passed to updateLiveDataRegistration, so
        // case N must set bit N, the same bit executeBindings tests beside that getter. Returning
        // true makes the superclass schedule a rebind. An unknown id returns false and changes
        // nothing.
        switch (localFieldId) {
            case 0:
                return onChangeField0((LiveData) object, fieldId);
            case 1:
                return onChangeField1((LiveData) object, fieldId);
            case 2:
                return onChangeField2((LiveData) object, fieldId);
            case 3:
                return onChangeField3((LiveData) object, fieldId);
            case 4:
                return onChangeField4((LiveData) object, fieldId);
            case 5:
                return onChangeField5((LiveData) object, fieldId);
            case 6:
                return onChangeField6((LiveData) object, fieldId);
            case 7:
                return onChangeField7((LiveData) object, fieldId);
            case 8:
                return onChangeField8((LiveData) object, fieldId);
            case 9:
                return onChangeField9((LiveData) object, fieldId);
            case 10:
                return onChangeField10((LiveData) object, fieldId);
            case 11:
                return onChangeField11((LiveData) object, fieldId);
            case 12:
                return onChangeField12((LiveData) object, fieldId);
            case 13:
                return onChangeField13((LiveData) object, fieldId);
            case 14:
                return onChangeField14((LiveData) object, fieldId);
            case 15:
                return onChangeField15((LiveData) object, fieldId);
            case 16:
                return onChangeField16((LiveData) object, fieldId);
            case 17:
                return onChangeField17((LiveData) object, fieldId);
            case 18:
                return onChangeField18((LiveData) object, fieldId);
            case 19:
                return onChangeField19((LiveData) object, fieldId);
            case 20:
                return onChangeField20((LiveData) object, fieldId);
            case 21:
                return onChangeField21((LiveData) object, fieldId);
            case 22:
                return onChangeField22((LiveData) object, fieldId);
            case 23:
                return onChangeField23((LiveData) object, fieldId);
            case 24:
                return onChangeField24((LiveData) object, fieldId);
            case 25:
                return onChangeField25((LiveData) object, fieldId);
            case 26:
                return onChangeField26((LiveData) object, fieldId);
            case 27:
                return onChangeField27((LiveData) object, fieldId);
            case 28:
                return onChangeField28((LiveData) object, fieldId);
            case 29:
                return onChangeField29((LiveData) object, fieldId);
            case 30:
                return onChangeField30((LiveData) object, fieldId);
            case 31:
                return onChangeField31((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeField0(LiveData reminderViewModel, int fieldId) {
        // Only fieldId 0 counts, the whole-value change a LiveData observer reports; any other id
        // returns false. Bit 0 (1) guards getBackgroundColor, the text color of fifthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeField1(LiveData reminderViewModel, int fieldId) {
        // Bit 1 (2) guards getAlarmEnabled, which sets the visibility of fifthCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeField2(LiveData reminderViewModel, int fieldId) {
        // Bit 2 (4) guards getHighlightColor, the color of thirdReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeField3(LiveData reminderViewModel, int fieldId) {
        // Bit 3 (8) guards getReminderEnabled, which sets the visibility of eighthCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeField4(LiveData reminderViewModel, int fieldId) {
        // Bit 4 (16) guards getShadowColor, the color of sixthReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeField5(LiveData reminderViewModel, int fieldId) {
        // Bit 5 (32) guards getHintColor, the title color of eighthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeField6(LiveData reminderViewModel, int fieldId) {
        // Bit 6 (64) guards getFifthReminderTime, the text of sixthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeField7(LiveData reminderViewModel, int fieldId) {
        // Bit 7 (128) guards getVibrationEnabled, which sets the visibility of seventhCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeField8(LiveData reminderViewModel, int fieldId) {
        // Bit 8 (256) guards getFourthReminderTime, the text of eighthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeField9(LiveData reminderViewModel, int fieldId) {
        // Bit 9 (512) guards getSoundEnabled, which sets the visibility of thirdCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeField10(LiveData reminderViewModel, int fieldId) {
        // Bit 10 (1024) guards getPushPermissionGranted, which sets the visibility of
        // firstCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onChangeField11(LiveData reminderViewModel, int fieldId) {
        // Bit 11 (2048) guards getIconColor, the title color of sixthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeField12(LiveData reminderViewModel, int fieldId) {
        // Bit 12 (4096) guards getTintColor, the color of fourthReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeField13(LiveData reminderViewModel, int fieldId) {
        // Bit 13 (8192) guards getNotificationEnabled, which sets the visibility of
        // fourthCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    private boolean onChangeField14(LiveData reminderViewModel, int fieldId) {
        // Bit 14 (16384) guards getDividerColor, the title color of fourthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    private boolean onChangeField15(LiveData reminderViewModel, int fieldId) {
        // Bit 15 (32768) guards getSubtitleColor, the title color of thirdReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    private boolean onChangeField16(LiveData reminderViewModel, int fieldId) {
        // Bit 16 (65536) guards getStrokeColor, the color of fifthReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    private boolean onChangeField17(LiveData reminderViewModel, int fieldId) {
        // Bit 17 (131072) guards getHolidayEnabled, which sets the visibility of
        // secondCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        return true;
    }

    private boolean onChangeField18(LiveData reminderViewModel, int fieldId) {
        // Bit 18 (262144) guards getLabelColor, the title color of seventhReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        return true;
    }

    private boolean onChangeField19(LiveData reminderViewModel, int fieldId) {
        // Bit 19 (524288) guards getSecondReminderTime, the text of thirdReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        return true;
    }

    private boolean onChangeField20(LiveData reminderViewModel, int fieldId) {
        // Bit 20 (1048576) guards getButtonColor, the title color of secondReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        return true;
    }

    private boolean onChangeField21(LiveData reminderViewModel, int fieldId) {
        // Bit 21 (2097152) guards getEighthReminderTime, the text of fifthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        return true;
    }

    private boolean onChangeField22(LiveData reminderViewModel, int fieldId) {
        // Bit 22 (4194304) guards getOverlayColor, the color of secondReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4194304;
        }
        return true;
    }

    private boolean onChangeField23(LiveData reminderViewModel, int fieldId) {
        // Bit 23 (8388608) guards getSeventhReminderTime, the text of fourthReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8388608;
        }
        return true;
    }

    private boolean onChangeField24(LiveData reminderViewModel, int fieldId) {
        // Bit 24 (16777216) guards getThirdReminderTime, the text of seventhReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16777216;
        }
        return true;
    }

    private boolean onChangeField25(LiveData reminderViewModel, int fieldId) {
        // Bit 25 (33554432) guards getLinkColor, the color of seventhReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 33554432;
        }
        return true;
    }

    private boolean onChangeField26(LiveData reminderViewModel, int fieldId) {
        // Bit 26 (67108864) guards getTitleColor, the title color of firstReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 67108864;
        }
        return true;
    }

    private boolean onChangeField27(LiveData reminderViewModel, int fieldId) {
        // Bit 27 (134217728) guards getWeekdayEnabled, which sets the visibility of
        // sixthCardDivider.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 134217728;
        }
        return true;
    }

    private boolean onChangeField28(LiveData reminderViewModel, int fieldId) {
        // Bit 28 (268435456) guards getErrorColor, the color of eighthReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 268435456;
        }
        return true;
    }

    private boolean onChangeField29(LiveData reminderViewModel, int fieldId) {
        // Bit 29 (536870912) guards getBorderColor, the color of firstReminderSubText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 536870912;
        }
        return true;
    }

    private boolean onChangeField30(LiveData reminderViewModel, int fieldId) {
        // Bit 30 (1073741824) guards getSixthReminderTime, the text of secondReminderText.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1073741824;
        }
        return true;
    }

    private boolean onChangeField31(LiveData reminderViewModel, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // 2147483648L is 1L << 31 and must be a long. The int 1 << 31 is negative and, widened
            // to long, would set bits 31 through 63. This bit guards getFirstReminderTime, the
            // text of firstReminderText.
            this.mDirtyFlags |= 2147483648L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the mask and clears it under the lock. A change that arrives after this
        // point sets bits in the fresh mask and brings another pass, so no update is lost; the
        // rest of the method works on the copy.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so every block in this pass uses the same view model even if
        // setReminderViewModel runs meanwhile.
        VallaNexViewModel reminderViewModel = this.reminderViewModel;
        Integer sunTitleColor;
        int sunDividerVisibility;
        Integer monDetailColor;
        Integer thuDetailColor;
        Integer wedTitleColor;
        String thuTitle;
        String wedTitle;
        Integer wedDetailColor;
        Integer satDetailColor;
        Integer thuTitleColor;
        Integer monTitleColor;
        Integer sunDetailColor;
        Integer satTitleColor;
        String monTitle;
        Integer friTitleColor;
        String sunTitle;
        String satTitle;
        String tueTitle;
        Integer tueDetailColor;
        Integer everyTitleColor;
        Integer tueTitleColor;
        String everyTitle;
        String friTitle;
        Integer everyDetailColor;
        int thuDividerVisibility;
        int friDividerVisibility;
        int tueDividerVisibility;
        int wedDividerVisibility;
        int everyDividerVisibility;
        Integer friDetailColor;
        int satDividerVisibility;
        int monDividerVisibility;
        // 0x6ffffffffL covers bits 0 to 31, 33 and 34 but not 32, so a reminderState change on its
        // own skips all reading.
        if ((0x6ffffffffL & dirtyFlags) != 0L) {
            // Each block tests its own bit plus 0x600000000, which is bits 33 and 34. For example,
            // if only getHintColor changed, the mask is 0x20: only the block guarding bit 5 and
            // the write to eighthReminderText's title color run.
            if ((dirtyFlags & 0x600000001L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getBackgroundColor() : null;
                // Moves this binding's observer for slot 0 onto the LiveData the view model
                // returns now. A null drops the old observer, which is how a null view model stops
                // all updates.
                updateLiveDataRegistration(0, liveData);
                // Null when the view model, the LiveData or its value is null, and that null is
                // passed on to setTextColorFromRes as is.
                sunTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                sunTitleColor = null;
            }
            // safeUnbox turns a null into false, so a missing view model, LiveData or value gives
            // 8 (View.GONE), and true gives 0 (View.VISIBLE). Despite its name,
            // sunDividerVisibility is written to fifthCardDivider.
            long sunDividerFlags = dirtyFlags & 0x600000002L;
            if (sunDividerFlags != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getAlarmEnabled() : null;
                updateLiveDataRegistration(1, liveData);
                boolean sunDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (sunDividerFlags != 0L) {
                    dirtyFlags |= sunDividerVisible ? 281474976710656L : 140737488355328L;
                }
                sunDividerVisibility = sunDividerVisible ? 0 : 8;
            } else {
                // The value 0 is never written to a view in this branch, because the write at
                // fifthCardDivider needs the same bits that would have sent control into the
                // branch above.
                sunDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x600000004L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getHighlightColor() : null;
                updateLiveDataRegistration(2, liveData);
                monDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                monDetailColor = null;
            }
            long wedDividerFlags = dirtyFlags & 0x600000008L;
            if (wedDividerFlags != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getReminderEnabled() : null;
                updateLiveDataRegistration(3, liveData);
                boolean wedDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (wedDividerFlags != 0L) {
                    dirtyFlags |= wedDividerVisible ? 68719476736L : 34359738368L;
                }
                wedDividerVisibility = wedDividerVisible ? 0 : 8;
            } else {
                wedDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x600000010L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getShadowColor() : null;
                updateLiveDataRegistration(4, liveData);
                thuDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                thuDetailColor = null;
            }
            if ((dirtyFlags & 0x600000020L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getHintColor() : null;
                updateLiveDataRegistration(5, liveData);
                wedTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                wedTitleColor = null;
            }
            if ((dirtyFlags & 0x600000040L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getFifthReminderTime() : null;
                updateLiveDataRegistration(6, liveData);
                // The LiveData value is cast to String, so a value of another type fails here with
                // ClassCastException. The result becomes the text of sixthReminderText.
                thuTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                thuTitle = null;
            }
            long tueDividerFlags = dirtyFlags & 0x600000080L;
            if (tueDividerFlags != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getVibrationEnabled() : null;
                updateLiveDataRegistration(7, liveData);
                boolean tueDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (tueDividerFlags != 0L) {
                    dirtyFlags |= tueDividerVisible ? 1125899906842624L : 562949953421312L;
                }
                tueDividerVisibility = tueDividerVisible ? 0 : 8;
            } else {
                tueDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x600000100L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getFourthReminderTime() : null;
                updateLiveDataRegistration(8, liveData);
                wedTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                wedTitle = null;
            }
            long monDividerFlags = dirtyFlags & 0x600000200L;
            if (monDividerFlags != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getSoundEnabled() : null;
                updateLiveDataRegistration(9, liveData);
                boolean monDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (monDividerFlags != 0L) {
                    dirtyFlags |= monDividerVisible ? 274877906944L : 137438953472L;
                }
                monDividerVisibility = monDividerVisible ? 0 : 8;
            } else {
                monDividerVisibility = 0;
            }
            long everyDividerFlags = dirtyFlags & 0x600000400L;
            if (everyDividerFlags != 0L) {
                // A false or missing permission value hides firstCardDivider, the divider under
                // the EVERY row.
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getPushPermissionGranted() : null;
                updateLiveDataRegistration(10, liveData);
                boolean everyDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (everyDividerFlags != 0L) {
                    dirtyFlags |= everyDividerVisible ? 70368744177664L : 35184372088832L;
                }
                everyDividerVisibility = everyDividerVisible ? 0 : 8;
            } else {
                everyDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x600000800L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getIconColor() : null;
                updateLiveDataRegistration(11, liveData);
                thuTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                thuTitleColor = null;
            }
            if ((dirtyFlags & 0x600001000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getTintColor() : null;
                updateLiveDataRegistration(12, liveData);
                satDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                satDetailColor = null;
            }
            long satDividerFlags = dirtyFlags & 0x600002000L;
            if (satDividerFlags != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getNotificationEnabled() : null;
                updateLiveDataRegistration(13, liveData);
                boolean satDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (satDividerFlags != 0L) {
                    dirtyFlags |= satDividerVisible ? 1099511627776L : 549755813888L;
                }
                satDividerVisibility = satDividerVisible ? 0 : 8;
            } else {
                satDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x600004000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getDividerColor() : null;
                updateLiveDataRegistration(14, liveData);
                satTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                satTitleColor = null;
            }
            if ((dirtyFlags & 0x600008000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getSubtitleColor() : null;
                updateLiveDataRegistration(15, liveData);
                monTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                monTitleColor = null;
            }
            if ((dirtyFlags & 0x600010000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getStrokeColor() : null;
                updateLiveDataRegistration(16, liveData);
                sunDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                sunDetailColor = null;
            }
            long friDividerFlags = dirtyFlags & 0x600020000L;
            if (friDividerFlags != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getHolidayEnabled() : null;
                updateLiveDataRegistration(17, liveData);
                boolean friDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (friDividerFlags != 0L) {
                    dirtyFlags |= friDividerVisible ? 4398046511104L : 2199023255552L;
                }
                friDividerVisibility = friDividerVisible ? 0 : 8;
            } else {
                friDividerVisibility = 0;
            }
            if ((dirtyFlags & 0x600040000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getLabelColor() : null;
                updateLiveDataRegistration(18, liveData);
                tueTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                tueTitleColor = null;
            }
            if ((dirtyFlags & 0x600080000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getSecondReminderTime() : null;
                updateLiveDataRegistration(19, liveData);
                monTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                monTitle = null;
            }
            if ((dirtyFlags & 0x600100000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getButtonColor() : null;
                updateLiveDataRegistration(20, liveData);
                friTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                friTitleColor = null;
            }
            if ((dirtyFlags & 0x600200000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getEighthReminderTime() : null;
                updateLiveDataRegistration(21, liveData);
                sunTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                sunTitle = null;
            }
            if ((dirtyFlags & 0x600400000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getOverlayColor() : null;
                updateLiveDataRegistration(22, liveData);
                friDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                friDetailColor = null;
            }
            if ((dirtyFlags & 0x600800000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getSeventhReminderTime() : null;
                updateLiveDataRegistration(23, liveData);
                satTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                satTitle = null;
            }
            if ((dirtyFlags & 0x601000000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getThirdReminderTime() : null;
                updateLiveDataRegistration(24, liveData);
                tueTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                tueTitle = null;
            }
            if ((dirtyFlags & 0x602000000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getLinkColor() : null;
                updateLiveDataRegistration(25, liveData);
                tueDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                tueDetailColor = null;
            }
            if ((dirtyFlags & 0x604000000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getTitleColor() : null;
                updateLiveDataRegistration(26, liveData);
                everyTitleColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                everyTitleColor = null;
            }
            long thuDividerFlags = dirtyFlags & 0x608000000L;
            if (thuDividerFlags != 0L) {
                // True from getWeekdayEnabled gives 0, showing sixthCardDivider; false or null
                // gives 8.
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getWeekdayEnabled() : null;
                updateLiveDataRegistration(27, liveData);
                boolean thuDividerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if (thuDividerFlags != 0L) {
                    dirtyFlags |= thuDividerVisible ? 17592186044416L : 8796093022208L;
                }
                thuDividerVisibility = thuDividerVisible ? 0 : 8;
            } else {
                thuDividerVisibility = 0;
            }
            if ((0x610000000L & dirtyFlags) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getErrorColor() : null;
                updateLiveDataRegistration(28, liveData);
                wedDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                wedDetailColor = null;
            }
            if ((dirtyFlags & 0x620000000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getBorderColor() : null;
                updateLiveDataRegistration(29, liveData);
                everyDetailColor = liveData != null ? (Integer) liveData.getValue() : null;
            } else {
                everyDetailColor = null;
            }
            if ((dirtyFlags & 0x640000000L) != 0L) {
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getSixthReminderTime() : null;
                updateLiveDataRegistration(30, liveData);
                friTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                friTitle = null;
            }
            if ((dirtyFlags & 0x680000000L) != 0L) {
                // Reads the last slot, 31, whose bit is 1L << 31 in both this test and the write
                // to firstReminderText.
                LiveData<?> liveData = reminderViewModel != null ? reminderViewModel.getFirstReminderTime() : null;
                updateLiveDataRegistration(31, liveData);
                everyTitle = liveData != null ? (String) liveData.getValue() : null;
            } else {
                everyTitle = null;
            }
        } else {
            // Reached when no bit among 0 to 31, 33 and 34 is set. The defaults only give every
            // local a value before use; no write below runs, since each write needs one of those
            // bits.
            friDividerVisibility = 0;
            monDividerVisibility = 0;
            satDividerVisibility = 0;
            monTitleColor = null;
            everyDividerVisibility = 0;
            monDetailColor = null;
            monTitle = null;
            friDetailColor = null;
            everyTitle = null;
            everyTitleColor = null;
            everyDetailColor = null;
            friTitle = null;
            friTitleColor = null;
            wedDividerVisibility = 0;
            tueDividerVisibility = 0;
            thuDividerVisibility = 0;
            sunDividerVisibility = 0;
            satTitle = null;
            satTitleColor = null;
            satDetailColor = null;
            sunTitle = null;
            sunTitleColor = null;
            sunDetailColor = null;
            thuTitle = null;
            thuTitleColor = null;
            thuDetailColor = null;
            tueTitle = null;
            tueTitleColor = null;
            tueDetailColor = null;
            wedTitle = null;
            wedTitleColor = null;
            wedDetailColor = null;
        }
        // Only bit 34 attaches the listeners: on the first pass and after invalidateAll, but not
        // on a view model change. By row the taps send first EVERY, second FRI, third MON, fourth
        // SAT, fifth SUN, sixth THU, seventh TUE, eighth WED.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            this.firstReminderText.setOnClickListener(this.everyClickListener);
            this.secondReminderText.setOnClickListener(this.friClickListener);
            this.thirdReminderText.setOnClickListener(this.monClickListener);
            this.fourthReminderText.setOnClickListener(this.satClickListener);
            this.fifthReminderText.setOnClickListener(this.sunClickListener);
            this.sixthReminderText.setOnClickListener(this.thuClickListener);
            this.seventhReminderText.setOnClickListener(this.tueClickListener);
            this.eighthReminderText.setOnClickListener(this.wedClickListener);
        }
        if ((0x680000000L & dirtyFlags) != 0L) {
            // Each write tests the same mask used to compute its value. Changing one mask without
            // the other would write a placeholder null or 0 to the view.
            TextViewBindingAdapter.setText(this.firstReminderText, everyTitle);
        }
        if ((0x604000000L & dirtyFlags) != 0L) {
            // The color is an Integer that may be null, and setTextColorFromRes receives it as is.
            ViewBindingAdapters.setTextColorFromRes(this.firstReminderText, everyTitleColor);
        }
        if ((0x620000000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.firstReminderSubText, everyDetailColor);
        }
        if ((0x640000000L & dirtyFlags) != 0L) {
            // secondReminderText shows getSixthReminderTime (bit 30), and a tap on it sends FRI.
            TextViewBindingAdapter.setText(this.secondReminderText, friTitle);
        }
        if ((0x600100000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.secondReminderText, friTitleColor);
        }
        if ((0x600400000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.secondReminderSubText, friDetailColor);
        }
        if ((0x600080000L & dirtyFlags) != 0L) {
            // thirdReminderText shows getSecondReminderTime (bit 19) and sends MON when tapped.
            TextViewBindingAdapter.setText(this.thirdReminderText, monTitle);
        }
        if ((0x600008000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.thirdReminderText, monTitleColor);
        }
        if ((dirtyFlags & 0x600000004L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.thirdReminderSubText, monDetailColor);
        }
        // Dividers follow the same day order as the rows: firstCardDivider goes with the "every"
        // row, and eighthCardDivider with the wed row.
        if ((dirtyFlags & 0x600000400L) != 0L) {
            // Runs on bit 10, 33 or 34. When bit 10 alone is set, only this divider among all the
            // views is touched.
            this.firstCardDivider.setVisibility(everyDividerVisibility);
        }
        if ((0x600020000L & dirtyFlags) != 0L) {
            this.secondCardDivider.setVisibility(friDividerVisibility);
        }
        if ((dirtyFlags & 0x600000200L) != 0L) {
            this.thirdCardDivider.setVisibility(monDividerVisibility);
        }
        if ((0x600002000L & dirtyFlags) != 0L) {
            this.fourthCardDivider.setVisibility(satDividerVisibility);
        }
        if ((dirtyFlags & 0x600000002L) != 0L) {
            this.fifthCardDivider.setVisibility(sunDividerVisibility);
        }
        if ((0x608000000L & dirtyFlags) != 0L) {
            this.sixthCardDivider.setVisibility(thuDividerVisibility);
        }
        if ((dirtyFlags & 0x600000080L) != 0L) {
            this.seventhCardDivider.setVisibility(tueDividerVisibility);
        }
        if ((dirtyFlags & 0x600000008L) != 0L) {
            this.eighthCardDivider.setVisibility(wedDividerVisibility);
        }
        if ((0x600800000L & dirtyFlags) != 0L) {
            // fourthReminderText shows getSeventhReminderTime (bit 23) and sends SAT when tapped.
            TextViewBindingAdapter.setText(this.fourthReminderText, satTitle);
        }
        if ((0x600004000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.fourthReminderText, satTitleColor);
        }
        if ((dirtyFlags & 0x600001000L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.fourthReminderSubText, satDetailColor);
        }
        if ((0x600200000L & dirtyFlags) != 0L) {
            // fifthReminderText shows getEighthReminderTime (bit 21) and sends SUN when tapped.
            TextViewBindingAdapter.setText(this.fifthReminderText, sunTitle);
        }
        if ((dirtyFlags & 0x600000001L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.fifthReminderText, sunTitleColor);
        }
        if ((0x600010000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.fifthReminderSubText, sunDetailColor);
        }
        if ((dirtyFlags & 0x600000040L) != 0L) {
            // sixthReminderText shows getFifthReminderTime (bit 6) and sends THU when tapped.
            TextViewBindingAdapter.setText(this.sixthReminderText, thuTitle);
        }
        if ((dirtyFlags & 0x600000800L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.sixthReminderText, thuTitleColor);
        }
        if ((dirtyFlags & 0x600000010L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.sixthReminderSubText, thuDetailColor);
        }
        if ((0x601000000L & dirtyFlags) != 0L) {
            // seventhReminderText shows getThirdReminderTime (bit 24) and sends TUE when tapped.
            TextViewBindingAdapter.setText(this.seventhReminderText, tueTitle);
        }
        if ((0x600040000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.seventhReminderText, tueTitleColor);
        }
        if ((0x602000000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.seventhReminderSubText, tueDetailColor);
        }
        if ((dirtyFlags & 0x600000100L) != 0L) {
            // eighthReminderText shows getFourthReminderTime (bit 8) and sends WED when tapped.
            TextViewBindingAdapter.setText(this.eighthReminderText, wedTitle);
        }
        if ((dirtyFlags & 0x600000020L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.eighthReminderText, wedTitleColor);
        }
        if ((dirtyFlags & 0x610000000L) != 0L) {
            ViewBindingAdapters.setTextColorFromRes(this.eighthReminderSubText, wedDetailColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. reminderState is read at
        // click time, so a listener set after binding still gets taps, a null one makes the tap do
        // nothing, and an id outside 1 to 8 is ignored.
        switch (sourceId) {
            case 1: {
                // Copied to a local before the null check, so a field change between the check and
                // the call cannot pass a null.
                PushReminderClickListener pushReminderClickListener = this.reminderState;
                if (pushReminderClickListener != null) {
                    // Reached from firstReminderText, the only view that everyClickListener is
                    // attached to.
                    pushReminderClickListener.onReminderClick(PushReminderType.EVERY);
                }
                break;
            }
            case 2: {
                PushReminderClickListener pushReminderClickListener2 = this.reminderState;
                if (pushReminderClickListener2 != null) {
                    pushReminderClickListener2.onReminderClick(PushReminderType.MON);
                }
                break;
            }
            case 3: {
                PushReminderClickListener pushReminderClickListener3 = this.reminderState;
                if (pushReminderClickListener3 != null) {
                    pushReminderClickListener3.onReminderClick(PushReminderType.TUE);
                }
                break;
            }
            case 4: {
                PushReminderClickListener pushReminderClickListener4 = this.reminderState;
                if (pushReminderClickListener4 != null) {
                    pushReminderClickListener4.onReminderClick(PushReminderType.WED);
                }
                break;
            }
            case 5: {
                PushReminderClickListener pushReminderClickListener5 = this.reminderState;
                if (pushReminderClickListener5 != null) {
                    pushReminderClickListener5.onReminderClick(PushReminderType.THU);
                }
                break;
            }
            case 6: {
                PushReminderClickListener pushReminderClickListener6 = this.reminderState;
                if (pushReminderClickListener6 != null) {
                    pushReminderClickListener6.onReminderClick(PushReminderType.FRI);
                }
                break;
            }
            case 7: {
                PushReminderClickListener pushReminderClickListener7 = this.reminderState;
                if (pushReminderClickListener7 != null) {
                    pushReminderClickListener7.onReminderClick(PushReminderType.SAT);
                }
                break;
            }
            case 8: {
                PushReminderClickListener pushReminderClickListener8 = this.reminderState;
                if (pushReminderClickListener8 != null) {
                    // Reached from fifthReminderText, whose text comes from getEighthReminderTime.
                    pushReminderClickListener8.onReminderClick(PushReminderType.SUN);
                }
                break;
            }
            default:
                break;
        }
    }
}
