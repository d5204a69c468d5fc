/*
 * Declares typed handles for a panel with left, center and right icons, a divider, and a scrolling
 * content area holding a title and a subtitle. It also holds the wash-search view model slot. The
 * constructor only stores the views passed to it. The concrete subclass binds the model through
 * setViewModel, and getViewModel reads the stored field back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.wash.search.WashSearchViewModel;

public abstract class InfoPanelBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final View divider;
    public final ScrollView scrollView;
    public final ImageView centerIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    protected WashSearchViewModel viewModel;

    public abstract void setViewModel(WashSearchViewModel viewModel);

    public WashSearchViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Parameters run root, left, center and right icon, divider, content, scroll view, then title
     * and subtitle, which differs from the field order.
     */
    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, View divider, LinearLayout contentLayout, ScrollView scrollView, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
