/*
 * Base for the data binding of a wash shop's review tab. It stores the inflated views a subclass
 * passes in: the shop's name and address texts, the average text and review count, five star
 * images, four score texts each with a title, and the review list with its empty-state text. The
 * only bindable variable is the shop. Setting it goes through setWashShop, which the subclass
 * implements, and the views are refreshed from there. Score values and list contents come from
 * outside the binding.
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

import jp.co.valvilio.carlifeapp.data.firestore.WashShop;

/**
 * Binding base of the wash shop review tab: the shop's name, address and average rating, the
 * four score averages the fragment fills in, and the review list.
 */
public abstract class ShopDetailItemBase extends ViewDataBinding {
    @NonNull public final LinearLayout reviewLayout;
    @NonNull public final RecyclerView reviewList;
    @NonNull public final TextView noReviewText;
    @NonNull public final TextView addressText;
    @NonNull public final TextView nameText;
    /**
     * Each score text has a title text, so there are four pairs: price, quality, speed and staff.
     */
    @NonNull public final TextView priceScore;
    @NonNull public final TextView priceScoreTitle;
    @NonNull public final TextView qualityScore;
    @NonNull public final TextView qualityScoreTitle;
    @NonNull public final TextView speedScore;
    @NonNull public final TextView speedScoreTitle;
    @NonNull public final TextView staffScore;
    @NonNull public final TextView staffScoreTitle;
    @NonNull public final TextView reviewAverageText;
    @NonNull public final TextView reviewCountText;
    /**
     * The stars are declared in the order 5, 1, 4, 2, 3, and the constructor takes them in the
     * same order. All five are ImageView, so passing them in the wrong position still compiles but
     * lights the wrong star.
     */
    @NonNull public final ImageView starImage5;
    @NonNull public final ImageView starImage1;
    @NonNull public final ImageView starImage4;
    @NonNull public final ImageView starImage2;
    @NonNull public final ImageView starImage3;

    @Bindable
    protected WashShop mWashShop;

    protected ShopDetailItemBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout reviewLayout, RecyclerView reviewList, TextView noReviewText, TextView addressText,
            TextView nameText, TextView priceScore, TextView priceScoreTitle, TextView qualityScore,
            TextView qualityScoreTitle, TextView speedScore, TextView speedScoreTitle, TextView staffScore,
            TextView staffScoreTitle, TextView reviewAverageText, TextView reviewCountText, ImageView starImage5,
            ImageView starImage1, ImageView starImage4, ImageView starImage2, ImageView starImage3) {
        // Must run before the field assignments. ViewDataBinding keeps _localFieldCount as the
        // number of observable fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.reviewLayout = reviewLayout;
        this.reviewList = reviewList;
        this.noReviewText = noReviewText;
        this.addressText = addressText;
        this.nameText = nameText;
        this.priceScore = priceScore;
        this.priceScoreTitle = priceScoreTitle;
        this.qualityScore = qualityScore;
        this.qualityScoreTitle = qualityScoreTitle;
        this.speedScore = speedScore;
        this.speedScoreTitle = speedScoreTitle;
        this.staffScore = staffScore;
        this.staffScoreTitle = staffScoreTitle;
        this.reviewAverageText = reviewAverageText;
        this.reviewCountText = reviewCountText;
        this.starImage5 = starImage5;
        this.starImage1 = starImage1;
        this.starImage4 = starImage4;
        this.starImage2 = starImage2;
        this.starImage3 = starImage3;
    }

    /**
     * Nullable, so an implementation has to accept a cleared shop.
     */
    public abstract void setWashShop(@Nullable WashShop washShop);
}
