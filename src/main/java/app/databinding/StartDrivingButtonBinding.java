/*
 * Binds a start-driving button from eight variables: seven values shape the views and an
 * ActionState receives clicks. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings copies the bits, recomputes only the values whose bit or the full-rebind
 * bit 0x100 is set, and applies them to the title, subtitle, divider, icon and root. One generated
 * OnClickListener on the root forwards clicks to ActionState.buttonClicked, and whether the root
 * is clickable follows the enabled flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;
import app.action.ActionState;

public class StartDrivingButtonBinding extends StartDrivingButtonBindingBase implements jp.co.valvilio.carlifeapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null: there are no included layouts and no id-only views, so mapBindings fills
        // all five slots from tagged views.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public StartDrivingButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StartDrivingButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is registered, which is why onFieldChange has no
        // cases.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.title.setTag(null);
        this.divider.setTag(null);
        this.subtitle.setTag(null);
        this.icon.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Runs after mCallback3 exists, because the first bind attaches it to the root. Its source
        // id 1 is never checked by the callback, since it is the only listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit. The per-variable bits are enabled 0x1, wariLimit
                // 0x2, statusCode 0x4, statusColor 0x8, expanded 0x10, wariCount 0x20, loading
                // 0x40 and viewModel 0x80.
                mDirtyFlags = 0x100L;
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
        // The eight ids map to the eight setters and any other id returns false. A value of the
        // wrong type for a known id fails its cast.
        if (21 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setWariLimit((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setStatusCode((java.lang.Integer) variable);
        }
        else if (32 == variableId) {
            setStatusColor((java.lang.Integer) variable);
        }
        else if (29 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (26 == variableId) {
            setWariCount((java.lang.Integer) variable);
        }
        else if (44 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setViewModel((ActionState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setWariCount(@Nullable java.lang.Integer WariCount) {
        this.mWariCount = WariCount;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setWariLimit(@Nullable java.lang.Integer WariLimit) {
        this.mWariLimit = WariLimit;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ActionState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The view model is read only when a click arrives, so bit 0x80 matches no mask in
            // executeBindings and changes no view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setStatusCode(@Nullable java.lang.Integer StatusCode) {
        this.mStatusCode = StatusCode;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setStatusColor(@Nullable java.lang.Integer StatusColor) {
        this.mStatusColor = StatusColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(44);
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
            // The bits are copied and cleared under the lock, so a change made during this pass
            // sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each Integer and Boolean that is unboxed goes through safeUnbox, so null becomes 0 or
        // false.
        java.lang.Boolean enabled = mEnabled;
        java.lang.Integer wariLimit = mWariLimit;
        java.lang.Integer statusCode = mStatusCode;
        java.lang.Integer statusColor = mStatusColor;
        java.lang.Boolean expanded = mExpanded;
        java.lang.Integer wariCount = mWariCount;
        java.lang.Boolean loading = mLoading;
        boolean enabledUnboxed = false;
        int wariLimitUnboxed = 0;
        int statusCodeUnboxed = 0;
        int expandedViewVISIBLEViewGONE = 0;
        int loadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x101L) != 0) {
                enabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x102L) != 0) {
                wariLimitUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(wariLimit);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                statusCodeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(statusCode);
        }
        // expanded drives the root's visibility: true shows it, while false or null makes it GONE.
        if ((dirtyFlags & 0x110L) != 0) {
            boolean expandedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
            if((dirtyFlags & 0x110L) != 0) {
                if(expandedUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read expanded ? View.VISIBLE : View.GONE
                expandedViewVISIBLEViewGONE = ((expandedUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // loading drives the title's visibility the same way: it is VISIBLE only when loading is
        // true.
        if ((dirtyFlags & 0x140L) != 0) {
            boolean loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x140L) != 0) {
                if(loadingUnboxed) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read loading ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((loadingUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.title.setVisibility(loadingViewVISIBLEViewGONE);
        }
        // statusColor colours both the title and the subtitle, and is also handed to the icon
        // below.
        if ((dirtyFlags & 0x108L) != 0) {
            ViewBindingAdapters.setTextColorFromRes(this.title, statusColor);
            ViewBindingAdapters.setTextColorFromRes(this.subtitle, statusColor);
        }
        // wariLimit, unboxed to 0 when null, is handed to setBackgroundRes for the divider.
        if ((dirtyFlags & 0x102L) != 0) {
            ViewBindingAdapters.setBackgroundRes(this.divider, wariLimitUnboxed);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // setText(int) treats the unboxed status code as a string resource id.
            this.subtitle.setText(statusCodeUnboxed);
        }
        // 0x128 combines wariCount, statusColor and the full rebind, so the icon is refreshed when
        // either input changes; both are passed boxed and may be null. For example,
        // setStatusColor(c) sets 0x8, which matches 0x108 and 0x128, so the title, subtitle and
        // icon update and nothing else does.
        if ((dirtyFlags & 0x128L) != 0) {
            ViewBindingAdapters.setImageAndTint(this.icon, wariCount, statusColor);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.root.setVisibility(expandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // setOnClick attaches the listener and sets clickability from enabledUnboxed, so a
            // null or false enabled leaves the root not clickable while the listener stays
            // attached.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.root, mCallback3, enabledUnboxed);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ActionState viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click that arrives before any view model is set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.buttonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
