/*
 * Abstract binding base that exposes the inspection detail screen's header, back and menu icons,
 * link-app button and text, tab bar and detail pager as final fields. The views are fixed at
 * construction. Only the view model changes afterward, through the abstract setter that a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailViewModel;

/**
 * Binding for the inspection detail screen. InspectionDetailBindingImpl passes the views to this
 * constructor by position.
 */
public abstract class ActivityInspectionDetailBinding extends ViewDataBinding {
    /**
     * These fields carry no nullability annotations, but each is final and assigned once in the
     * constructor, so it never changes after construction.
     */
    public final AppCompatImageView btnBack;

    public final AppCompatImageView btnMenu;

    public final LinearLayout detailHeader;

    public final AppCompatImageView detailLinkAppButton;

    public final AppCompatTextView detailLinkAppText;

    /**
     * The tab bar and the pager are exposed as separate fields, and nothing in this class links
     * tab selection to page changes.
     */
    public final TabLayout detailTabs;

    public final AppCompatTextView detailTitle;

    public final ViewPager2 pagerDetails;

    /**
     * Set only through setInspectionViewModel, which also marks the bindings dirty. Writing the
     * field directly would never trigger a rebind.
     */
    protected InspectionDetailViewModel mInspectionViewModel;

    /**
     * The parameter order must match the casts in InspectionDetailBindingImpl. The subclass passes
     * _localFieldCount as 2, one slot each for the back-icon field and the back-disabled flag.
     */
    protected ActivityInspectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView btnBack, AppCompatImageView btnMenu, LinearLayout detailHeader,
            AppCompatImageView detailLinkAppButton, AppCompatTextView detailLinkAppText,
            TabLayout detailTabs, AppCompatTextView detailTitle, ViewPager2 pagerDetails) {
        // The base constructor receives the component, the root and the observed-field count
        // before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnMenu = btnMenu;
        this.detailHeader = detailHeader;
        this.detailLinkAppButton = detailLinkAppButton;
        this.detailLinkAppText = detailLinkAppText;
        this.detailTabs = detailTabs;
        this.detailTitle = detailTitle;
        this.pagerDetails = pagerDetails;
    }

    public abstract void setInspectionViewModel(
            InspectionDetailViewModel inspectionViewModel);
}
