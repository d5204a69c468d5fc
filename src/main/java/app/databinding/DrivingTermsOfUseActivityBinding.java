/*
 * Concrete toolbar binding that sends clicks on the back image to the BackClickHandler held in
 * mViewModel. The public constructor maps the inflated tree into five slots. The private
 * constructor hands the toolbar views to ToolbarBindingBase and creates a single click listener,
 * and its invalidateAll call schedules the executeBindings pass that installs that listener.
 * Setting the handler only stores it and marks bit 0x1. The click callback reads mViewModel when a
 * click happens, so a later handler change takes effect without any rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

/**
 * Binds a toolbar whose back image forwards clicks to a BackClickHandler.
 */
public class DrivingTermsOfUseActivityBinding extends ToolbarBindingBase implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps untagged view ids to binding slots 2 to 4. Slots 0 (the root) and 1 (the back image)
     * are located through their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_galdera, 2);
        sViewsWithIds.put(R.id.tv_toolbar, 3);
        sViewsWithIds.put(R.id.fl_toolbar, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces that value with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    private DrivingTermsOfUseActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observed fields; the handler is read when a click happens, not bound through flags.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // The tags only served to locate these views during mapping. Clearing them leaves getTag()
        // returning null for the views.
        this.backButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public DrivingTermsOfUseActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root, the back image and the three views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 from setViewModel.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns the value rather than ORing it in, so an earlier 0x1 is dropped.
                // That loses nothing, because executeBindings acts only on 0x2.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        app.driving.BackClickHandler clickHandler = mViewModel;
        boolean clickHandlerJavaLangObjectNull = false;

        // The flag is true when a handler is set. When no handler is set, the click is ignored.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onBackClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so bits set by another
            // thread during this pass are kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is only set on invalidate-all, which the constructor triggers; changing the
        // handler (bit 0x1) needs no rebind because the click reads mViewModel each time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.driving.BackClickHandler ClickHandler) {
        this.mViewModel = ClickHandler;
        synchronized(this) {
            // Bit 0x1 only makes hasPendingBindings report true. executeBindings has no step for
            // it.
            dirtyFlags |= 0x1L;
        }
        // 74 is the click-handler id that setVariable matches.
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable was not used. A value of the
        // wrong type for id 74 fails the cast with a ClassCastException.
        if (74 == variableId) {
            setViewModel((app.driving.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
