/*
 * Keeps a WebView screen in step with a WebViewModel held in mData. Changes arrive through setData
 * or through observers on the model's icon and title fields, and each only sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes the bits and updates just the
 * affected views. The first pass after invalidateAll wires the click callbacks and configures the
 * WebView before any URL is loaded in that same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.BR;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.generated.callback.OnClickListener;

import webview.WebViewModel;
import webview.WebViewUtils;

/**
 * Binds the web view screen to a WebViewModel. The forward icon and title are observed, the URL is
 * read on each data change, and three icon clicks go to the model.
 */
public class ActivityWebViewBinding extends WebContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Only the toolbar is looked up by layout id, into slot 6; mapBindings fills slots 0 to 5 from
     * the layout, giving 7 in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.custom_web_view_tool_bar, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // bits 0x1-0x2: observed fields, 0x4: data, 0x8: listener setup
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    private ActivityWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields registered later: slot 0 for the icon resource
        // and slot 1 for the title.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.webkit.WebView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.iconStart.setTag(null);
        this.iconEnd.setTag(null);
        this.iconCenter.setTag(null);
        // The root layout is kept here rather than passed to the superclass, and its tag is
        // cleared like those of the other bound views.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.webView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        // Source ids are 1 for the start icon, 2 for the end icon and 3 for the centre icon,
        // matching the wiring in executeBindings.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still forces a full pass, since 0x8 is part of every mask
                // tested in executeBindings (0xc, 0xd, 0xe).
                mDirtyFlags = 0x8L;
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
        // Only id 63 is taken, as data; other ids return false and change nothing.
        if (63 == variableId) {
            setData((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable WebViewModel Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 is in the URL, icon and title masks, so a new model reloads the page and
            // re-reads both observed fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the icon resource and slot 1 the title, as registered in executeBindings; each
        // handler sets its bit only on a whole-value change (BR._all).
        switch (localFieldId) {
            case 0 :
                return onChangeDataCloseIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeDataWebTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataCloseIcon(androidx.databinding.ObservableInt DataCloseIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataWebTitle(androidx.databinding.ObservableField<java.lang.String> DataWebTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are swapped out under the lock, so updates arriving mid-pass start another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataCloseIconGet = 0;
        WebViewModel data = mData;
        java.lang.String dataUrlWebView = null;
        androidx.databinding.ObservableInt dataCloseIcon = null;
        androidx.databinding.ObservableField<java.lang.String> dataWebTitle = null;
        java.lang.String dataWebTitleGet = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // The URL is not observed: mask 0xc holds only the data and setup bits, so icon or
            // title changes never reload the page. With no model, a null URL is passed on.
            if ((dirtyFlags & 0xcL) != 0) {
                if (data != null) {
                    // read data.getUrl()
                    dataUrlWebView = data.getUrl();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (data != null) {
                    // read data.getIconRes()
                    dataCloseIcon = data.getIconRes();
                }
                // Called with null when there is no model, which drops any earlier observer for
                // slot 0.
                updateRegistration(0, dataCloseIcon);


                if (dataCloseIcon != null) {
                    // read data.getIconRes().get()
                    dataCloseIconGet = dataCloseIcon.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (data != null) {
                    // read data.getTitle()
                    dataWebTitle = data.getTitle();
                }
                updateRegistration(1, dataWebTitle);


                if (dataWebTitle != null) {
                    // read data.getTitle().get()
                    dataWebTitleGet = dataWebTitle.get();
                }
            }
        }
        // Placed before the URL block, so settings are applied before the first load in the same
        // pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.iconStart.setOnClickListener(mCallback1);
            this.iconEnd.setOnClickListener(mCallback2);
            this.iconCenter.setOnClickListener(mCallback3);
            WebViewUtils.configureSettings(this.webView, true);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no model or no icon field, the resource id stays 0.
            this.iconEnd.setImageResource(dataCloseIconGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            WebViewUtils.loadUrlWithCookies(this.webView, dataUrlWebView);
            WebViewUtils.setupWebViewClient(this.webView, data);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dataWebTitleGet);
        }
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The model is read once, and a click with no model does nothing. Id 1 goes back or finishes,
     * 2 goes forward and 3 closes.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // data != null
        boolean dataJavaLangObjectNull = false;
        // data
        WebViewModel data = mData;



        switch(sourceId) {
            case 3: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    // data.onClose()
                    data.onClose();
                }
                break;
            }
            case 1: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    // data.goBackOrFinish()
                    data.goBackOrFinish();
                }
                break;
            }
            case 2: {
                // data != null
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    // data.goForward()
                    data.goForward();
                }
                break;
            }
        }
    }
}
