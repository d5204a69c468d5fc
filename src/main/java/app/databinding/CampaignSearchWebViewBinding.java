/*
 * Declares typed handles for a screen made of a drawer layout with a navigation view and an
 * expandable menu list, a toolbar with a title text, and a web view. It also holds a slot for the
 * campaign-search view model. The constructor only stores the views it is given; binding the model
 * is left to the concrete subclass through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewViewModel;

public abstract class CampaignSearchWebViewBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final ExpandableListView menuList;
    public final NavigationView navigationView;
    public final TextView titleText;
    public final Toolbar toolbar;
    protected CampaignSearchWebViewViewModel viewModel;
    public final WebView webView;

    public abstract void setViewModel(CampaignSearchWebViewViewModel viewModel);
    /**
     * The parameter order differs from the field order: the title text comes first and the web
     * view last, so callers must match this order.
     */
    protected CampaignSearchWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, DrawerLayout drawerLayout, ExpandableListView menuList, NavigationView navigationView, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.drawerLayout = drawerLayout;
        this.menuList = menuList;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
