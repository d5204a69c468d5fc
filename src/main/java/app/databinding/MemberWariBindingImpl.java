/*
 * Binds member status data to a layout. The status supplies a label resource and a colour resource
 * for titleText, a Boolean shows or hides rootLayout, a string fills textLabel, and two Kotlin
 * callbacks handle clicks. Each setter stores its value, sets a dirty bit and requests a rebind;
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. Click listeners are built once in the constructor and attached on the first pass,
 * and they read the current callback when a click happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

import app.util2.ViewBindingAdapters;

/**
 * Concrete member status binding; four click listeners route through _internalCallbackOnClick by
 * source id, and five variables each own one dirty bit.
 */
public class MemberWariBindingImpl extends MemberWariBinding implements OnClickListener.Listener {

    /**
     * With no included layouts, mapBindings fills slots only from tagged views and the id table.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id during mapping; their values are the slots in the
        // bindings array.
        sViewsWithIds.put(R.id.shop_info, 5);
        sViewsWithIds.put(R.id.status_value, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    /**
     * mapBindings walks the root view once and returns seven entries, which the private
     * constructor casts to view types.
     */
    public MemberWariBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 are tagged views and 5 to 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the superclass parameter order, not slot order: slot 4 comes first and the
     * id-table slots come as 6, then 5. A slot holding another view type throws ClassCastException
     * here, and the local field count of 0 matches onFieldChange, which observes nothing.
     */
    private MemberWariBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tags that mapBindings used keeps them from being read as binding tags
        // later.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.textLabel.setTag(null);
        this.actionButton.setTag(null);
        // setRootTag ties the root view to this binding so that DataBindingUtil can find the
        // binding from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 2);
        // mCallback1 carries source 2 and mCallback2 carries source 1, while mCallback3 and
        // mCallback4 match their sources.
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // Marks everything dirty so the first rebind sets the click listeners and all bound
        // values.
        invalidateAll();
    }

    /**
     * The constructor calls this after field initializers have run, so the assignment replaces the
     * all-ones initial value of mDirtyFlags; any bits already set by setters are overwritten as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set; every executeBindings test includes it, so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4 and 0x8 from the callback setters, although
            // executeBindings updates no view for those bits alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For a null variable every cast succeeds and the setter stores null; a value of the wrong
        // class throws ClassCastException at the cast.
        boolean variableSet = true;
        // Variable ids are the generated ids for each variable; an unknown id returns false and
        // sets nothing.
        if (61 == variableId) {
            setMemberStatus((jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus) variable);
        }
        else if (91 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (69 == variableId) {
            setOnDismiss((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (68 == variableId) {
            setOnConfirm((kotlin.jvm.functions.Function0<kotlin.Unit>) variable);
        }
        else if (50 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberStatus(@Nullable jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus MemberStatus) {
        // Every setter follows one pattern: store the value, set its bit, notify with its variable
        // id, then request a rebind, so several calls before the next pass leave several bits for
        // one executeBindings run.
        this.mMemberStatus = MemberStatus;
        synchronized(this) {
            // Setters record the value first, then mark the bit under the lock, so a rebind
            // already running sees either the old pair or the new one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        // The label is stored in mBikeName, which executeBindings reads back as label.
        this.mBikeName = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setOnDismiss(@Nullable kotlin.jvm.functions.Function0 OnDismiss) {
        // Bit 0x4 matches no view test; the click handler reads mOnDismiss when a click happens,
        // so a new callback takes effect on the next click.
        this.mOnDismiss = OnDismiss;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setOnConfirm(@Nullable kotlin.jvm.functions.Function0 OnConfirm) {
        // Like onDismiss, bit 0x8 matches no test in executeBindings; the new callback is used
        // from the next click on titleText.
        this.mOnConfirm = OnConfirm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    public void setFlag(@Nullable java.lang.Boolean Flag) {
        // Example: setFlag(false) sets 0x10, the 0x30 test passes and rootLayout turns GONE; no
        // other view changes, because 0x10 is in no other test.
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since no observable fields are registered, which matches the
        // local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock is the binding itself, the same monitor the setters use.
        synchronized(this) {
            // The flags are read and cleared under the lock; setters racing after this point mark
            // new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // memberStatus
        MemberWariStatus memberStatus = this.mMemberStatus;
        // label
        java.lang.String label = this.mBikeName;
        // flag
        java.lang.Boolean flag = this.mFlag;
        // flag ? View.VISIBLE : View.GONE
        int flagViewVISIBLEViewGONE = 0;
        // memberStatus.displayHomeUserMemberWariLabelColorRes()
        int memberStatusDisplayHomeUserMemberWariLabelColorRes = 0;
        // safeUnbox(flag)
        boolean safeUnboxFlag = false;
        // memberStatus.displayHomeUserMemberWariLabelRes()
        int memberStatusDisplayHomeUserMemberWariLabelRes = 0;

        // 0x21 is the memberStatus bit plus the full invalidation bit; a null status leaves both
        // resource ids at zero.
        if ((dirtyFlags & 0x21L) != 0) {
                // Both resource methods are read from the one local copy, so the label and its
                // colour always come from the same status object.
                if (memberStatus != null) {
                    // read memberStatus.displayHomeUserMemberWariLabelRes()
                    memberStatusDisplayHomeUserMemberWariLabelRes = memberStatus.displayHomeUserMemberWariLabelRes();
                    // read memberStatus.displayHomeUserMemberWariLabelColorRes()
                    memberStatusDisplayHomeUserMemberWariLabelColorRes = memberStatus.displayHomeUserMemberWariLabelColorRes();
                }
        }
        // A null flag unboxes to false, so the root layout becomes GONE rather than throwing.
        if ((dirtyFlags & 0x30L) != 0) {

                // read safeUnbox(flag)
                safeUnboxFlag = ViewDataBinding.safeUnbox(flag);
            // Repeats the enclosing test and is always true at this point.
            if((dirtyFlags & 0x30L) != 0) {
                if(safeUnboxFlag) {
                        // Bits 0x80 and 0x40 record which branch was taken; no test below reads
                        // them.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read flag ? View.VISIBLE : View.GONE
                flagViewVISIBLEViewGONE = ((safeUnboxFlag)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Listeners are set only on full invalidation since they never change after construction.
        if ((dirtyFlags & 0x20L) != 0) {
            // titleText gets source 4 (onConfirm); iconImage, textLabel and actionButton get
            // sources 1, 2 and 3, which all lead to onDismiss.
            this.titleText.setOnClickListener(mCallback4);
            this.iconImage.setOnClickListener(mCallback2);
            this.textLabel.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // A zero resource id, when memberStatus is null, clears the text instead.
            if (memberStatusDisplayHomeUserMemberWariLabelRes != 0) {
                // The int overload of setText treats the value as a string resource id.
                this.titleText.setText(memberStatusDisplayHomeUserMemberWariLabelRes);
            }
            else {
                this.titleText.setText((java.lang.CharSequence) null);
            }
            // The colour resource is applied even when it is zero, which happens when memberStatus
            // is null.
            ViewBindingAdapters.setTextColorFromRes(this.titleText, memberStatusDisplayHomeUserMemberWariLabelColorRes);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.rootLayout.setVisibility(flagViewVISIBLEViewGONE);
        }
        // Example: setLabel with a string sets 0x2, and 0x2 & 0x22 is nonzero, so textLabel
        // receives the string; a null label is passed to the adapter as null.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLabel, label);
        }
    }
    /**
     * Each case reads the callback field into a local once, so a concurrent set to null cannot
     * cause a null call between check and invoke.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // There is no default case, so a source id other than 1 to 4 does nothing.
        switch(sourceId) {
            // Sources 1, 2 and 3 all call onDismiss; only source 4, the title text, calls
            // onConfirm.
            case 2: {
                // localize variables for thread safety
                // onDismiss
                kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.mOnDismiss;

                // onDismiss != null
                boolean onDismissJavaLangObjectNull = false;


                onDismissJavaLangObjectNull = (onDismiss) != (null);
                if (onDismissJavaLangObjectNull) {


                    onDismiss.invoke();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // onDismiss
                kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.mOnDismiss;

                // onDismiss != null
                boolean onDismissJavaLangObjectNull = false;


                onDismissJavaLangObjectNull = (onDismiss) != (null);
                if (onDismissJavaLangObjectNull) {


                    onDismiss.invoke();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // onDismiss
                kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss = this.mOnDismiss;

                // onDismiss != null
                boolean onDismissJavaLangObjectNull = false;


                onDismissJavaLangObjectNull = (onDismiss) != (null);
                if (onDismissJavaLangObjectNull) {


                    onDismiss.invoke();
                }
                break;
            }
            // Bound to titleText through mCallback4; a null onConfirm makes the click do nothing.
            case 4: {
                // localize variables for thread safety
                // onConfirm
                kotlin.jvm.functions.Function0<kotlin.Unit> onConfirm = this.mOnConfirm;

                // onConfirm != null
                boolean onConfirmJavaLangObjectNull = false;


                onConfirmJavaLangObjectNull = (onConfirm) != (null);
                if (onConfirmJavaLangObjectNull) {


                    onConfirm.invoke();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): memberStatus
        flag 1 (0x2L): label
        flag 2 (0x4L): onDismiss
        flag 3 (0x8L): onConfirm
        flag 4 (0x10L): flag
        flag 5 (0x20L): null
        flag 6 (0x40L): flag ? View.VISIBLE : View.GONE
        flag 7 (0x80L): flag ? View.VISIBLE : View.GONE
    flag mapping end*/
}
