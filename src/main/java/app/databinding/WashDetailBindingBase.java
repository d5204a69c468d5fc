/*
 * Base for the data binding of a wash shop's detail screen. It holds the header (a layout with
 * title and subtitle texts plus share, favorite and reserve buttons) and a tab bar above a
 * ViewPager2. It also holds the WashDetailViewModel, which subclasses store through setViewModel
 * and bind into the views. The class has no logic of its own.
 */
package app.databinding;

import android.view.View;

/**
 * Base that holds the eight header, tab and pager views and the view model. Subclasses do the
 * binding.
 */
public abstract class WashDetailBindingBase extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView shareButton;
    protected jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailViewModel mViewModel;
    public final androidx.appcompat.widget.AppCompatImageView favoriteButton;
    public final android.widget.LinearLayout headerLayout;
    public final androidx.appcompat.widget.AppCompatImageView reserveButton;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    /**
     * The tabs and the pager are held side by side. Linking each tab to a page is done by the code
     * that uses this binding.
     */
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The views come from the subclass's mapped bindings and are set once.
     */
    protected WashDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView shareButton
        , androidx.appcompat.widget.AppCompatImageView favoriteButton
        , android.widget.LinearLayout headerLayout
        , androidx.appcompat.widget.AppCompatImageView reserveButton
        , androidx.appcompat.widget.AppCompatTextView titleView
        , com.google.android.material.tabs.TabLayout tabLayout
        , androidx.appcompat.widget.AppCompatTextView subtitleView
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        // Must come first so ViewDataBinding registers the root before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.favoriteButton = favoriteButton;
        this.headerLayout = headerLayout;
        this.reserveButton = reserveButton;
        this.titleView = titleView;
        this.tabLayout = tabLayout;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }
    /**
     * The argument is not annotated, so an implementation may be handed null.
     */
    public abstract void setViewModel(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailViewModel ViewModel);
}
