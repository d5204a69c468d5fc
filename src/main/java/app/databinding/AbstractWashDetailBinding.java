/*
 * Abstract binding for a wash shop detail screen. It keeps final references to the views of that
 * layout: the name, phone, services, reservation and bottom rows with their dividers, the five
 * rating images, the map container with its mask and buttons, and the shop text fields. It also
 * declares two bindable variables, a WashDetailInfoViewModel and a WashShop. Subclasses locate the
 * views, hand them to the constructor in its fixed positional order and implement the two abstract
 * setters that accept those variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.co.valvilio.carlifeapp.data.firestore.WashShop;
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel;
import jp.co.valvilio.carlifeapp.ui.GoogleMapMaskImageView;

public abstract class AbstractWashDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout nameRow;
    @NonNull
    public final View nameDivider;
    @NonNull
    public final TextView attentionView;
    @NonNull
    public final ImageView campaignButton;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final View phoneDivider;
    @NonNull
    public final TextView closeDayView;
    @NonNull
    public final ImageView hoursIcon;
    @NonNull
    public final FrameLayout mapContainer;
    @NonNull
    public final NestedScrollView detailScrollView;
    @NonNull
    public final FloatingActionButton locationButton;
    @NonNull
    public final FloatingActionButton routeButton;
    @NonNull
    public final GoogleMapMaskImageView mapMaskView;
    @NonNull
    public final TextView rateView;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView servicesText;
    @NonNull
    public final LinearLayout servicesRow;
    @NonNull
    public final View servicesDivider;
    @NonNull
    public final TextView receptionTimeView;
    @NonNull
    public final LinearLayout reviewCountLayout;
    @NonNull
    public final TextView reviewCountView;
    @NonNull
    public final ImageView tipButton;
    @NonNull
    public final TextView reviewAverageView;
    @NonNull
    public final ImageView ratingImage1View;
    @NonNull
    public final ImageView ratingImage2View;
    @NonNull
    public final ImageView ratingImage3View;
    @NonNull
    public final ImageView ratingImage4View;
    @NonNull
    public final ImageView ratingImage5View;
    @NonNull
    public final TextView addressView;
    @NonNull
    public final ImageView shopImageView;
    @NonNull
    public final LinearLayout reservationRow;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView reservationNoteText;
    @NonNull
    public final LinearLayout bottomRow;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView telView;
    @Bindable
    protected WashDetailInfoViewModel mWashDetailViewModel;
    /**
     * Second bindable variable, the shop record shown on the screen. Like the view model it starts
     * as null and is only written by subclass code.
     */
    @Bindable
    protected WashShop mWashShop;
    /**
     * Views are passed positionally, and many share a type: for example there are five ImageView
     * rating images and many TextViews. A swapped argument still compiles but binds the wrong
     * view, so a change to this signature must be matched in the subclass calls in the same order.
     */
    protected AbstractWashDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, LinearLayout nameRow,
            View nameDivider, TextView attentionView, ImageView campaignButton, TextView phoneText, LinearLayout phoneRow, View phoneDivider,
            TextView closeDayView, ImageView hoursIcon, FrameLayout mapContainer, NestedScrollView detailScrollView,
            FloatingActionButton locationButton, FloatingActionButton routeButton, GoogleMapMaskImageView mapMaskView,
            TextView rateView, TextView reviewCountText, TextView priceText, TextView servicesText, LinearLayout servicesRow,
            View servicesDivider, TextView receptionTimeView, LinearLayout reviewCountLayout, TextView reviewCountView, ImageView tipButton,
            TextView reviewAverageView, ImageView ratingImage1View, ImageView ratingImage2View, ImageView ratingImage3View, ImageView ratingImage4View,
            ImageView ratingImage5View, TextView addressView, ImageView shopImageView, LinearLayout reservationRow, TextView nameView,
            TextView reservationNoteText, LinearLayout bottomRow, View bottomDivider, TextView bottomText, TextView telView) {
        // The runtime receives the binding component, the root view and the count of observable
        // fields the subclass will register. The view fields are filled only after this call
        // returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.nameRow = nameRow;
        this.nameDivider = nameDivider;
        this.attentionView = attentionView;
        this.campaignButton = campaignButton;
        this.phoneText = phoneText;
        this.phoneRow = phoneRow;
        this.phoneDivider = phoneDivider;
        this.closeDayView = closeDayView;
        this.hoursIcon = hoursIcon;
        this.mapContainer = mapContainer;
        this.detailScrollView = detailScrollView;
        this.locationButton = locationButton;
        this.routeButton = routeButton;
        this.mapMaskView = mapMaskView;
        this.rateView = rateView;
        this.reviewCountText = reviewCountText;
        this.priceText = priceText;
        this.servicesText = servicesText;
        this.servicesRow = servicesRow;
        this.servicesDivider = servicesDivider;
        this.receptionTimeView = receptionTimeView;
        this.reviewCountLayout = reviewCountLayout;
        this.reviewCountView = reviewCountView;
        this.tipButton = tipButton;
        this.reviewAverageView = reviewAverageView;
        // ratingImage1View through ratingImage5View are kept as five separate fields in that
        // order. Nothing in this class groups them into an array, so each star is reached by its
        // own field.
        this.ratingImage1View = ratingImage1View;
        this.ratingImage2View = ratingImage2View;
        this.ratingImage3View = ratingImage3View;
        this.ratingImage4View = ratingImage4View;
        this.ratingImage5View = ratingImage5View;
        this.addressView = addressView;
        this.shopImageView = shopImageView;
        this.reservationRow = reservationRow;
        this.nameView = nameView;
        this.reservationNoteText = reservationNoteText;
        this.bottomRow = bottomRow;
        this.bottomDivider = bottomDivider;
        this.bottomText = bottomText;
        this.telView = telView;
    }
    public abstract void setWashDetailViewModel(@Nullable WashDetailInfoViewModel washDetailViewModel);
    /**
     * Abstract setter for the shop record. It also accepts null, which lets callers clear the
     * shown shop.
     */
    public abstract void setWashShop(@Nullable WashShop washShop);
}
