/*
 * Declares the views of a shop review layout and one bindable shop variable, with an abstract
 * setter that a concrete subclass implements. The constructor receives twenty views in a fixed
 * order and stores each in a final field. Nothing here reads them, so every update to these views
 * happens in subclasses or in code that holds this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop;

/**
 * Binding base of the inspection shop review tab: the shop's name, address and average rating,
 * the four score averages the fragment fills in, and the review list.
 */
public abstract class InspectionDetailReviewBinding extends ViewDataBinding {
    /**
     * Views are public and final, so callers may change their contents directly but can never
     * replace them.
     */
    @NonNull public final LinearLayout reviewsLayout;
    @NonNull public final RecyclerView reviewRecyclerView;
    @NonNull public final TextView reviewsNoListText;
    @NonNull public final TextView reviewsNoShopText;
    @NonNull public final TextView reviewsScoreBarShopText;
    /**
     * Each score has a value text and a title text as separate fields, passed as value then title
     * for explanation, price, speed and staff.
     */
    @NonNull public final TextView explanationScoreText;
    @NonNull public final TextView explanationScoreTitle;
    @NonNull public final TextView priceScoreText;
    @NonNull public final TextView priceScoreTitle;
    @NonNull public final TextView speedScoreText;
    @NonNull public final TextView speedScoreTitle;
    @NonNull public final TextView staffScoreText;
    @NonNull public final TextView staffScoreTitle;
    @NonNull public final TextView reviewAverageText;
    @NonNull public final TextView reviewsScoreBarShopText2;
    /**
     * The star views are declared and passed in the order 5, 1, 4, 2, 3; arguments are matched by
     * that position, not by the number in the name.
     */
    @NonNull public final ImageView star5;
    @NonNull public final ImageView star1;
    @NonNull public final ImageView star4;
    @NonNull public final ImageView star2;
    @NonNull public final ImageView star3;

    /**
     * Bindable but without a getter, so only subclasses or code in this package can read it.
     */
    @Bindable
    protected InspectionShop mShop;

    /**
     * Thirteen TextViews and then five ImageViews arrive as runs of same-typed parameters, so a
     * swapped argument still compiles and silently binds the wrong view.
     */
    protected InspectionDetailReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout reviewsLayout, RecyclerView reviewRecyclerView, TextView reviewsNoListText,
            TextView reviewsNoShopText, TextView reviewsScoreBarShopText, TextView explanationScoreText,
            TextView explanationScoreTitle, TextView priceScoreText, TextView priceScoreTitle, TextView speedScoreText,
            TextView speedScoreTitle, TextView staffScoreText, TextView staffScoreTitle, TextView reviewAverageText,
            TextView reviewsScoreBarShopText2, ImageView star5, ImageView star1, ImageView star4, ImageView star2,
            ImageView star3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewsLayout = reviewsLayout;
        this.reviewRecyclerView = reviewRecyclerView;
        this.reviewsNoListText = reviewsNoListText;
        this.reviewsNoShopText = reviewsNoShopText;
        this.reviewsScoreBarShopText = reviewsScoreBarShopText;
        this.explanationScoreText = explanationScoreText;
        this.explanationScoreTitle = explanationScoreTitle;
        this.priceScoreText = priceScoreText;
        this.priceScoreTitle = priceScoreTitle;
        this.speedScoreText = speedScoreText;
        this.speedScoreTitle = speedScoreTitle;
        this.staffScoreText = staffScoreText;
        this.staffScoreTitle = staffScoreTitle;
        this.reviewAverageText = reviewAverageText;
        this.reviewsScoreBarShopText2 = reviewsScoreBarShopText2;
        this.star5 = star5;
        this.star1 = star1;
        this.star4 = star4;
        this.star2 = star2;
        this.star3 = star3;
    }

    public abstract void setShop(@Nullable InspectionShop shop);
}
