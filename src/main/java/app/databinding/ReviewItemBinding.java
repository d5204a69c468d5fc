/*
 * Exposes the views of one wash review row, together with a bindable WashReview. The row has value
 * texts for four scored aspects, each with a label, texts for the reviewer, car model, course,
 * date, impression and average score, and five star images. setWashReview is left to a subclass,
 * while getWashReview returns whatever mWashReview holds. The single inflate factory creates a
 * detached instance from the wash_review_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.WashReview;

/** Binding of wash_review_item: one review of a car-wash shop. */
public abstract class ReviewItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView averageScoreText;
    @NonNull
    public final TextView carModelText;
    @NonNull
    public final TextView courseNameText;
    @NonNull
    public final TextView reviewDateText;
    @NonNull
    public final TextView impressionText;
    @NonNull
    public final TextView reviewerNameText;
    /**
     * Score texts and labels pair by suffix: Price, Quality, Speed and Staff, each with one score
     * text and one label.
     */
    @NonNull
    public final TextView scorePriceText;
    @NonNull
    public final TextView scoreQualityText;
    @NonNull
    public final TextView scoreSpeedText;
    @NonNull
    public final TextView scoreStaffText;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView qualityLabel;
    @NonNull
    public final TextView speedLabel;
    @NonNull
    public final TextView staffLabel;
    /**
     * Star fields are declared and passed in the order 5, 1, 4, 2, 3, so constructor arguments
     * follow that order and not the numeric one.
     */
    @NonNull
    public final ImageView ratingStar5;
    @NonNull
    public final ImageView ratingStar1;
    @NonNull
    public final ImageView ratingStar4;
    @NonNull
    public final ImageView ratingStar2;
    @NonNull
    public final ImageView ratingStar3;

    @Bindable
    protected WashReview mWashReview;

    /**
     * Nineteen views arrive positionally and most of them are TextView, so a swapped pair still
     * compiles but fills the wrong field.
     */
    protected ReviewItemBinding(Object bindingComponent, View root, int localFieldCount, TextView averageScoreText, TextView carModelText, TextView courseNameText, TextView reviewDateText, TextView impressionText, TextView reviewerNameText, TextView scorePriceText, TextView scoreQualityText, TextView scoreSpeedText, TextView scoreStaffText, TextView priceLabel, TextView qualityLabel, TextView speedLabel, TextView staffLabel, ImageView ratingStar5, ImageView ratingStar1, ImageView ratingStar4, ImageView ratingStar2, ImageView ratingStar3) {
        super(bindingComponent, root, localFieldCount);
        this.averageScoreText = averageScoreText;
        this.carModelText = carModelText;
        this.courseNameText = courseNameText;
        this.reviewDateText = reviewDateText;
        this.impressionText = impressionText;
        this.reviewerNameText = reviewerNameText;
        this.scorePriceText = scorePriceText;
        this.scoreQualityText = scoreQualityText;
        this.scoreSpeedText = scoreSpeedText;
        this.scoreStaffText = scoreStaffText;
        this.priceLabel = priceLabel;
        this.qualityLabel = qualityLabel;
        this.speedLabel = speedLabel;
        this.staffLabel = staffLabel;
        this.ratingStar5 = ratingStar5;
        this.ratingStar1 = ratingStar1;
        this.ratingStar4 = ratingStar4;
        this.ratingStar2 = ratingStar2;
        this.ratingStar3 = ratingStar3;
    }

    public abstract void setWashReview(@Nullable WashReview washReview);

    @Nullable
    public WashReview getWashReview() {
        return mWashReview;
    }

    @NonNull
    public static ReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root has no parent to build layout
        // params from. The container that later adds binding.getRoot() decides its layout.
        return DataBindingUtil.inflate(inflater, R.layout.wash_review_item, null, false);
    }
}
