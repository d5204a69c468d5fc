/*
 * Drives a retry panel from six bindable values. The loading flag shows or hides the whole panel,
 * the retry-button flag shows or hides the message text, the empty flag shows or hides the retry
 * button, and two strings fill the message and caption. Each setter records a value and a dirty
 * bit, then requestRebind leads to executeBindings, which applies only the view changes whose bits
 * are set. A tap on the retry button goes through a click callback to the current retry handler's
 * retryApiConnect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.driving.BackPressHandler;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

public class RetryBindingImpl extends AbstractRetryBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon is placed by id, into slot 4; the other four slots hold the tagged views.
        sViewsWithIds.put(2131362450, 4);
    }
    // listeners
    private final View.OnClickListener mCallback9;

    public RetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 panel, 1 caption, 2 message, 3 retry button, 4 icon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            );
        this.panelLayout.setTag(null);
        this.messageView.setTag(null);
        this.retryButton.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-rebind bit; every view-writing check in executeBindings
                // includes it.
                mDirtyFlags = 0x40L;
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
        // Maps each variable id to its setter; an unknown id returns false and changes nothing,
        // and a value of the wrong type fails with ClassCastException at the cast.
        if (46 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (20 == variableId) {
            setRetryHandler((BackPressHandler) variable);
        }
        else if (34 == variableId) {
            setShowRetryButton((Boolean) variable);
        }
        else if (54 == variableId) {
            setShowEmpty((Boolean) variable);
        }
        else if (36 == variableId) {
            setCaption((String) variable);
        }
        else if (33 == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(Boolean showLoading) {
        // Each setter stores the value, sets its own dirty bit under the lock, notifies listeners
        // of the property id and requests a rebind; repeated calls before the pass just set the
        // same bit again.
        this.mShowLoading = showLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setRetryHandler(BackPressHandler retryHandler) {
        // executeBindings never tests bit 0x2. The click callback reads this field at tap time, so
        // a new handler takes effect without a rebind.
        this.mRetryHandler = retryHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setShowRetryButton(Boolean showRetryButton) {
        // This value is stored in mShowMessage, and executeBindings uses it for the message view's
        // visibility rather than the button's.
        this.mShowMessage = showRetryButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setShowEmpty(Boolean showEmpty) {
        // In executeBindings this flag decides the retry button's visibility.
        this.mShowEmpty = showEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setCaption(String caption) {
        this.mCaption = caption;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setMessage(String message) {
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, and the fields are read
            // afterwards; a setter that races with this pass is picked up by the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showLoading = mShowLoading;
        java.lang.Boolean showMessage = mShowMessage;
        java.lang.Boolean showEmpty = mShowEmpty;
        java.lang.String caption = mCaption;
        java.lang.String message = mMessage;
        int showLoadingViewVISIBLEViewGONE = 0;
        int showMessageViewVISIBLEViewGONE = 0;
        int showEmptyViewVISIBLEViewGONE = 0;

        // Runs on a loading change (0x1) or a full rebind (0x40). safeUnbox turns null into false,
        // so a null flag gives GONE and TRUE gives VISIBLE.
        if ((dirtyFlags & 0x41L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showLoading)
                    boolean androidxDatabindingSafeUnboxShowLoading = androidx.databinding.ViewDataBinding.safeUnbox(showLoading);
                if((dirtyFlags & 0x41L) != 0) {
                    if(androidxDatabindingSafeUnboxShowLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showLoading) ? View.VISIBLE : View.GONE
                    showLoadingViewVISIBLEViewGONE = androidxDatabindingSafeUnboxShowLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The same rule applies to the retry-button flag, and its result sets the message view's
        // visibility.
        if ((dirtyFlags & 0x44L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(showMessage)
                boolean showMessage1 = androidx.databinding.ViewDataBinding.safeUnbox(showMessage);
                if((dirtyFlags & 0x44L) != 0) {
                    if(showMessage1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showMessage) ? View.VISIBLE : View.GONE
                    showMessageViewVISIBLEViewGONE = showMessage1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The same rule applies to the empty flag, and its result sets the retry button's
        // visibility.
        if ((dirtyFlags & 0x48L) != 0) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showEmpty)
                    boolean showEmpty1 = androidx.databinding.ViewDataBinding.safeUnbox(showEmpty);
                if((dirtyFlags & 0x48L) != 0) {
                    if(showEmpty1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(showEmpty) ? View.VISIBLE : View.GONE
                    showEmptyViewVISIBLEViewGONE = showEmpty1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // The panel is the root, so hiding it hides the message, caption, button and icon
            // whatever their own visibility.
            this.panelLayout.setVisibility(showLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // 0x60: the message text is rewritten on a message change or a full rebind; a null
            // message leaves the text empty.
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.messageView.setVisibility(showMessageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.retryButton.setVisibility(showEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full rebind attaches the listener; because the listener never changes, later
            // passes skip it.
            this.retryButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The caption is rewritten on a caption change (0x10) or a full rebind.
            TextViewBindingAdapter.setText(this.captionView, caption);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // retryHandler
        BackPressHandler retryHandler = mRetryHandler;

        // With no handler set, the tap does nothing.
        if (retryHandler != null) {
            retryHandler.retryApiConnect();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showLoading
        flag 1 (0x2L): retryHandler
        flag 2 (0x4L): showRetryButton
        flag 3 (0x8L): showEmpty
        flag 4 (0x10L): caption
        flag 5 (0x20L): message
        flag 6 (0x40L): null
        flag 7 (0x80L): showRetryButton is false
        flag 8 (0x100L): showRetryButton is true
        flag 9 (0x200L): showLoading is false
        flag 10 (0x400L): showLoading is true
        flag 11 (0x800L): showEmpty is false
        flag 12 (0x1000L): showEmpty is true
    flag mapping end*/
}
