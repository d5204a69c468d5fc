/*
 * Binds a toast row of icon, message and close button to four variables: a DriveLog listener, a
 * message resource id, an icon id and a visibility flag. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then updates only the views whose bit, or
 * the full-rebind bit 0x10, is set. The close listener is attached once on a full rebind and reads
 * mToastListener at click time, so a listener change updates no view.
 */
package app.databinding;

import android.view.View;

import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class DrivingCommonToastBinding extends app.databinding.ToastBinding implements OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no id-only views, so all four slots are found by binding tag: 0 is the root, 1 the
     * icon, 2 the message and 3 the close button.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback5;
    // bits 0x1..0x8: variables, 0x10: full rebind
    private long mDirtyFlags = -1L;

    public DrivingCommonToastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrivingCommonToastBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        this.messageView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 makes the next pass apply every expression, because every mask
                // checked in executeBindings includes that bit.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids map to setters as follows: 24 is the listener, 23 the message id, 47 visibility and
        // 22 the icon id. A value of the wrong type fails at the cast with ClassCastException.
        if (24 == variableId) {
            setToastListener((app.util2.DriveLog) variable);
        }
        else if (23 == variableId) {
            setMessageId((java.lang.Integer) variable);
        }
        else if (47 == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (22 == variableId) {
            setIconId((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIconId(java.lang.Integer IconId) {
        this.mIconId = IconId;
        synchronized(this) {
            // Bit 0x8 is picked up only by the icon mask 0x18.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setMessageId(java.lang.Integer MessageId) {
        this.mMessageId = MessageId;
        synchronized(this) {
            // Bit 0x2 is picked up only by the message mask 0x12.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setToastListener(app.util2.DriveLog ToastListener) {
        this.mToastListener = ToastListener;
        synchronized(this) {
            // Bit 0x1 appears in no mask in executeBindings. The new listener takes effect on the
            // next click because the callback reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setIsVisible(java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            // Bit 0x4 is picked up by the visibility mask 0x14.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(47);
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
            // The flags are snapshotted and cleared under the lock, so a setter that races this
            // pass leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released, and the dirty bits decide which of these
        // values reach the views.
        java.lang.Integer messageId = this.mMessageId;
        java.lang.Boolean isVisible = this.mIsVisible;
        java.lang.Integer iconId = this.mIconId;
        int androidXDatabindingViewDataBindingSafeUnboxMessageId = 0;
        boolean androidXDatabindingViewDataBindingSafeUnboxIsVisible = false;
        int androidXDatabindingViewDataBindingSafeUnboxIsVisibleVIEWVISIBLEVIEWGONE = 0;

        // 0x12 is set when the message id changed or a full rebind is pending.
        if ((dirtyFlags & 0x12L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(messageId)
            androidXDatabindingViewDataBindingSafeUnboxMessageId = androidx.databinding.ViewDataBinding.safeUnbox(messageId);
        }
        // safeUnbox turns a null Boolean into false, so null or false gives GONE and only true
        // gives VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {


            // read androidx.databinding.ViewDataBinding.safeUnbox(isVisible)
            androidXDatabindingViewDataBindingSafeUnboxIsVisible = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
            // read androidx.databinding.ViewDataBinding.safeUnbox(isVisible) ? View.VISIBLE : View.GONE
            androidXDatabindingViewDataBindingSafeUnboxIsVisibleVIEWVISIBLEVIEWGONE = ((androidXDatabindingViewDataBindingSafeUnboxIsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        if((dirtyFlags & 0x14L) != 0) {
            if(androidXDatabindingViewDataBindingSafeUnboxIsVisible) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Attached only on a full rebind, since mCallback5 never changes after construction.
            this.closeButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The icon id reaches ViewBindingAdapters.setTagAndImageResource still boxed, not
            // unboxed like the other values.
            app.util2.ViewBindingAdapters.setTagAndImageResource(this.iconView, iconId);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The unboxed int goes to the setText overload that looks it up as a string resource
            // id.
            this.messageView.setText(androidXDatabindingViewDataBindingSafeUnboxMessageId);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Visibility is set on the root layout, so the whole toast shows or hides together.
            this.mboundView0.setVisibility(androidXDatabindingViewDataBindingSafeUnboxIsVisibleVIEWVISIBLEVIEWGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // toastListener
        app.util2.DriveLog toastListener = mToastListener;
        // toastListener != null
        boolean toastListenerJavaLangObjectNull = false;



        toastListenerJavaLangObjectNull = (toastListener) != (null);
        if (toastListenerJavaLangObjectNull) {


            // With no listener set, a tap on the close button does nothing.
            toastListener.drivingCommonToastCloseBtnClicked();
        }
    }
}
