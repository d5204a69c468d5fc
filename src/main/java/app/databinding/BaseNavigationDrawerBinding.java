/*
 * Declares every view the estimation result layout binds by id as a final field set once by the
 * constructor. These range from the drawer and navigation list to the price, date, status and tab
 * texts. A subclass supplies the views and implements setViewModel, while this base only holds the
 * view model and returns it. Nothing here observes data or writes to a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel;

/**
 * Base binding of the estimation result screen (activity_car_value_estimation_detail): its drawer,
 * toolbar, result texts and buttons, and the view model variable.
 */
public abstract class BaseNavigationDrawerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final ExpandableListView expandableList;
    @NonNull
    public final LinearLayout forBuyerLayout;
    @NonNull
    public final LinearLayout forOwnerLayout;
    @NonNull
    public final LinearLayout forBuyerTitle;
    @NonNull
    public final LinearLayout forOwnerTitle;
    @NonNull
    public final NavigationView navigationView;
    /**
     * An ImageView, while its label is the separate buttonText field, so the button's text is
     * changed through buttonText.
     */
    @NonNull
    public final ImageView mainButton;
    @NonNull
    public final TextView buttonText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout secondEstimationTitle;
    @NonNull
    public final TextView tabNowEstimation;
    @NonNull
    public final TextView tabPastPrice;
    /**
     * Unlike the other two tabs, which are TextViews, this tab is a LinearLayout, so callers
     * cannot set its text directly and must reach a child view.
     */
    @NonNull
    public final LinearLayout tabFutureEstimation;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tabText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView noteText;
    /**
     * Typed as plain View, so without a cast callers can use only generic View methods here, such
     * as visibility or click listeners; the same holds for thirdEstimationTitle.
     */
    @NonNull
    public final View retakeButton;
    @NonNull
    public final RelativeLayout thirdEstimationBodyLayout;
    @NonNull
    public final View thirdEstimationTitle;
    @NonNull
    public final TextView thirdEstimationIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Nullable: getViewModel returns null until a subclass assigns this field, so callers must
     * check the result.
     */
    @Nullable
    protected CarValueEstimationDetailViewModel viewModel;

    /**
     * Twenty-seven views follow the three standard arguments, and their order must match the
     * subclass's call. Runs of the same type, such as the four LinearLayouts for buyer and owner
     * or the TextViews near the end, mean a swapped argument still compiles but binds the wrong
     * view.
     */
    protected BaseNavigationDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView bannerImage,
            DrawerLayout drawerLayout,
            TextView bodyText,
            ExpandableListView expandableList,
            LinearLayout forBuyerLayout,
            LinearLayout forOwnerLayout,
            LinearLayout forBuyerTitle,
            LinearLayout forOwnerTitle,
            NavigationView navigationView,
            ImageView mainButton,
            TextView buttonText,
            Toolbar toolbar,
            LinearLayout secondEstimationTitle,
            TextView tabNowEstimation,
            TextView tabPastPrice,
            LinearLayout tabFutureEstimation,
            TextView priceText,
            TextView tabText,
            TextView dateText,
            TextView titleText,
            TextView noteText,
            View retakeButton,
            RelativeLayout thirdEstimationBodyLayout,
            View thirdEstimationTitle,
            TextView thirdEstimationIcon,
            TextView statusText,
            TextView subtitleText) {
        // The base constructor takes the component, the root and the observed-field count before
        // any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerImage = bannerImage;
        this.drawerLayout = drawerLayout;
        this.bodyText = bodyText;
        this.expandableList = expandableList;
        this.forBuyerLayout = forBuyerLayout;
        this.forOwnerLayout = forOwnerLayout;
        this.forBuyerTitle = forBuyerTitle;
        this.forOwnerTitle = forOwnerTitle;
        this.navigationView = navigationView;
        this.mainButton = mainButton;
        this.buttonText = buttonText;
        this.toolbar = toolbar;
        this.secondEstimationTitle = secondEstimationTitle;
        this.tabNowEstimation = tabNowEstimation;
        this.tabPastPrice = tabPastPrice;
        this.tabFutureEstimation = tabFutureEstimation;
        this.priceText = priceText;
        this.tabText = tabText;
        this.dateText = dateText;
        this.titleText = titleText;
        this.noteText = noteText;
        this.retakeButton = retakeButton;
        this.thirdEstimationBodyLayout = thirdEstimationBodyLayout;
        this.thirdEstimationTitle = thirdEstimationTitle;
        this.thirdEstimationIcon = thirdEstimationIcon;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
    }

    /**
     * Abstract, so the subclass decides how a new model is stored and whether setting it triggers
     * a rebind.
     */
    public abstract void setViewModel(@Nullable CarValueEstimationDetailViewModel viewModel);

    @Nullable
    public CarValueEstimationDetailViewModel getViewModel() {
        return viewModel;
    }
}
