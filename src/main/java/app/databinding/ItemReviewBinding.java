/*
 * Holds the views of one review item layout and a nullable review variable, with an inflate helper
 * that returns the concrete subclass. A caller inflates, passes a review to setReview, whose
 * subclass implementation stores it, and can read it back through getReview. The views are public
 * final fields that code outside this class may also update.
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
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview;

/** Binding of inspection_review_item: one review of an inspection shop. */
public abstract class ItemReviewBinding extends ViewDataBinding {
    /**
     * All references are final and set once by the constructor, in the parameter order below.
     */
    @NonNull
    public final TextView averageScoreText;
    @NonNull
    public final TextView reviewDateText;
    @NonNull
    public final TextView impressionText;
    @NonNull
    public final TextView explanationText;
    @NonNull
    public final TextView priceScoreText;
    @NonNull
    public final TextView speedScoreText;
    @NonNull
    public final TextView staffScoreText;
    /**
     * The score values come as explanation, price, speed and staff, but the labels come as price,
     * speed, staff and explanation, so the two groups are not in matching order.
     */
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final TextView speedLabel;
    @NonNull
    public final TextView staffLabel;
    @NonNull
    public final TextView explanationLabel;
    /**
     * Stars are ordered 5, 1, 4, 2, 3 in both the fields and the parameters; binding is by
     * position, not by the number in the name.
     */
    @NonNull
    public final ImageView star5;
    @NonNull
    public final ImageView star1;
    @NonNull
    public final ImageView star4;
    @NonNull
    public final ImageView star2;
    @NonNull
    public final ImageView star3;
    @NonNull
    public final TextView carModelText;
    @NonNull
    public final TextView reviewerText;

    @Bindable
    protected InspectionReview mReview;

    protected ItemReviewBinding(Object bindingComponent, View root, int localFieldCount, TextView averageScoreText, TextView reviewDateText, TextView impressionText, TextView explanationText, TextView priceScoreText, TextView speedScoreText, TextView staffScoreText, TextView priceLabel, TextView speedLabel, TextView staffLabel, TextView explanationLabel, ImageView star5, ImageView star1, ImageView star4, ImageView star2, ImageView star3, TextView carModelText, TextView reviewerText) {
        super(bindingComponent, root, localFieldCount);
        this.averageScoreText = averageScoreText;
        this.reviewDateText = reviewDateText;
        this.impressionText = impressionText;
        this.explanationText = explanationText;
        this.priceScoreText = priceScoreText;
        this.speedScoreText = speedScoreText;
        this.staffScoreText = staffScoreText;
        this.priceLabel = priceLabel;
        this.speedLabel = speedLabel;
        this.staffLabel = staffLabel;
        this.explanationLabel = explanationLabel;
        this.star5 = star5;
        this.star1 = star1;
        this.star4 = star4;
        this.star2 = star2;
        this.star3 = star3;
        this.carModelText = carModelText;
        this.reviewerText = reviewerText;
    }

    public abstract void setReview(@Nullable InspectionReview review);

    @Nullable
    public InspectionReview getReview() {
        // Null until a setReview implementation stores a review, since the field starts at its
        // default.
        return mReview;
    }

    @NonNull
    public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root view.
        return DataBindingUtil.inflate(inflater, R.layout.inspection_review_item, null, false);
    }
}
