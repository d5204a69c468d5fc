/*
 * Typed holder for a web content layout. It exposes the three icons, container, web view and title
 * as fields, and keeps a WebViewModel that a subclass sets through setData. The static inflate
 * method builds the concrete binding from the activity_web_view layout using the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import webview.WebViewModel;

public abstract class WebContentBinding extends ViewDataBinding {
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconCenter;
    public final RelativeLayout container;
    public final WebView webView;
    public final TextView titleText;
    protected WebViewModel mData;

    protected WebContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconStart, ImageView iconEnd, ImageView iconCenter, RelativeLayout container
        , WebView webView, TextView titleText) {
        // The subclass passes in views it has already found, and this constructor only stores
        // them.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconCenter = iconCenter;
        this.container = container;
        this.webView = webView;
        this.titleText = titleText;
    }
    public abstract void setData(WebViewModel data);

    public static WebContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns its binding typed as WebContentBinding.
        // attachToRoot decides whether the new views are added to root.
        return ViewDataBinding.<WebContentBinding>inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.activity_web_view, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
