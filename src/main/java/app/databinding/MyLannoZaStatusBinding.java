/*
 * Binds a MemberWariStatus, two Boolean flags and a BannerState handler to a banner row. The
 * status supplies the root background, the icon on imageSecond, the label text and color, and
 * whether imageFirst shows. The root is visible only when both flags are true. Each setter stores
 * its value, sets one dirty bit and requests a rebind, and executeBindings applies only the groups
 * whose bits are set. Taps on the root pass status.getStatus() to the handler's onStatusChanged,
 * and taps on imageFirst call onClose.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.lannoza.ui.BannerState;
import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class MyLannoZaStatusBinding extends MemberWariStatusBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdToIndex;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    static {
        includes = null;
        viewIdToIndex = new SparseIntArray();
        // The two guidelines take slots 4 and 5 and carry no expressions. Slots 0 to 3 are the
        // views the constructor untags.
        viewIdToIndex.put(R.id.vHorizontalGuideLine, 4);
        viewIdToIndex.put(R.id.vVerticalGuideLine, 5);
    }

    public MyLannoZaStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdToIndex));
    }

    private MyLannoZaStatusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the variables are plain values, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 status, 0x2 showSecond, 0x4 showFirst, 0x8 handler, 0x10 full.
                // Bits 0x20 to 0x400 are set only on the local copy inside executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (61 == variableId) {
            setStatus((MemberWariStatus) variable);
        }
        else if (53 == variableId) {
            setShowSecond((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setShowFirst((java.lang.Boolean) variable);
        }
        else if (64 == variableId) {
            setHandler((BannerState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowFirst(@Nullable Boolean ShowFirst) {
        // A null flag is unboxed as false during the pass, which hides the root.
        this.flagFirst = ShowFirst;
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(51);
            super.requestRebind();
    }

    @Override
    public void setShowSecond(@Nullable Boolean ShowSecond) {
        this.flagSecond = ShowSecond;
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(53);
            super.requestRebind();
    }

    @Override
    public void setStatus(@Nullable MemberWariStatus Status) {
        this.status = Status;
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(61);
            super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable BannerState Handler) {
        this.handler = Handler;
            synchronized(this) {
                    // Bit 0x8 is in no view mask, so a new handler changes no view. It is read
                    // only when a click arrives.
                    mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(64);
            super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusDisplayMemberWariLabelRes = 0;
        // The variables are copied to locals once, so each branch in this pass sees the same
        // values.
        java.lang.Boolean showSecond = flagSecond;
        java.lang.Boolean showFirst = flagFirst;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowFirst = false;
        int statusDisplayMemberWariLabelColorRes = 0;
        boolean statusIsMember = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowSecond = false;
        int statusDisplayMemberWariIconRes = 0;
        int statusDisplayMemberWariBackgroundColorRes = 0;
        MemberWariStatus status = this.status;
        int statusIsMemberViewVISIBLEViewGONE = 0;
        int showFirstShowSecondViewVISIBLEViewGONE = 0;

        // 0x11 means the status changed or a full invalidate is pending.
        if ((dirtyFlags & 0x11L) != 0) {



                // With a null status, each value keeps its default: resource ids 0 and isMember
                // false, so imageFirst becomes GONE.
                if (status != null) {
                    // read status.displayMemberWariLabelRes
                    statusDisplayMemberWariLabelRes = status.displayMemberWariLabelRes();
                    // read status.displayMemberWariLabelColorRes
                    statusDisplayMemberWariLabelColorRes = status.displayMemberWariLabelColorRes();
                    // read status.isMember
                    statusIsMember = status.isMember();
                    // read status.displayMemberWariIconRes
                    statusDisplayMemberWariIconRes = status.displayMemberWariIconRes();
                    // read status.displayMemberWariBackgroundColorRes
                    statusDisplayMemberWariBackgroundColorRes = status.displayMemberWariBackgroundColorRes();
                }
                if ((dirtyFlags & 0x11L) != 0) {
                    if (statusIsMember) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read status.isMember ? View.VISIBLE : View.GONE
                statusIsMemberViewVISIBLEViewGONE = statusIsMember ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x16 means showFirst or showSecond changed, or a full invalidate is pending.
        if ((dirtyFlags & 0x16L) != 0) {

                if (showFirst != null) {
                    // read ViewDataBinding.safeUnbox(showFirst)
                    androidxDatabindingViewDataBindingSafeUnboxShowFirst = androidx.databinding.ViewDataBinding.safeUnbox(showFirst);
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    // 0x400 is set only when showFirst is true, so the next block unboxes
                    // showSecond only in that case. This gives the short-circuit of showFirst &&
                    // showSecond.
                    if (androidxDatabindingViewDataBindingSafeUnboxShowFirst) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }
            // This tests the local copy, so a 0x400 set just above takes effect within the same
            // pass.
            if ((dirtyFlags & 0x400L) != 0) {

                    if (showSecond != null) {
                        // read ViewDataBinding.safeUnbox(showSecond)
                        androidxDatabindingViewDataBindingSafeUnboxShowSecond = androidx.databinding.ViewDataBinding.safeUnbox(showSecond);
                    }
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // read showFirst ? showSecond : false
                if (!androidxDatabindingViewDataBindingSafeUnboxShowFirst) {
                    androidxDatabindingViewDataBindingSafeUnboxShowSecond = false;
                }
                if ((dirtyFlags & 0x16L) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxShowSecond) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read (showFirst && showSecond) ? View.VISIBLE : View.GONE
                showFirstShowSecondViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxShowSecond ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.rootLayout.setVisibility(showFirstShowSecondViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            ViewBindingAdapters.setBackgroundRes(this.rootLayout, statusDisplayMemberWariBackgroundColorRes);
            this.imageFirst.setVisibility(statusIsMemberViewVISIBLEViewGONE);
            this.imageSecond.setImageResource(statusDisplayMemberWariIconRes);
            // A label id of 0 clears the text instead of calling setText(int), which would throw
            // Resources.NotFoundException for id 0.
            if (statusDisplayMemberWariLabelRes != 0) {
                this.titleText.setText(statusDisplayMemberWariLabelRes);
            }
            else {
                this.titleText.setText((java.lang.CharSequence) null);
            }
            ViewBindingAdapters.setTextColorFromRes(this.titleText, statusDisplayMemberWariLabelColorRes);
        }
        // The listeners read the handler and status only at click time, so they are attached once,
        // on a full invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
            this.imageFirst.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View ignored) {
        switch(sourceId) {
            // Both the handler and the status must be set; if either is missing, a tap on the root
            // is ignored.
            case 1 : {
                // localize variables for thread safety
                // handler
                BannerState handler = this.handler;
                // status
                MemberWariStatus status = this.status;
                // handler != null && status != null

                if (handler != null && status != null) {
                    // status.getStatus()
                    handler.onStatusChanged(status.getStatus());
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                // handler
                BannerState handler = this.handler;
                // handler != null

                if (handler != null) {
                    // Without a handler, a tap on imageFirst does nothing.
                    handler.onClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
