/*
 * Exposes the views of a review prompt: five numbered rating buttons, each paired with a star
 * image, the action, not-now and close controls, and texts for the title, description and rating.
 * It also holds one bindable PromoteReviewViewModel named promoteReviewHandler, which a subclass
 * writes through setPromoteReviewHandler and getPromoteReviewHandler reads back. No inflate or
 * bind factory is declared, so instances come through DataBindingUtil or a subclass.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewViewModel;

/** Binding of dialog_promote_review: the store-review prompt with its rating stars and buttons. */
public abstract class PromoteReviewBinding extends ViewDataBinding {
    /**
     * actionButton and notNowButton are typed as plain View, so only View members such as click
     * listeners and visibility are reachable without a cast.
     */
    @NonNull
    public final View actionButton;
    @NonNull
    public final View notNowButton;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final Guideline bottomGuideline;
    @NonNull
    public final AppCompatImageView statusImage;
    @NonNull
    public final AppCompatTextView descriptionText;
    @NonNull
    public final AppCompatImageView headerImage;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Buttons and stars are numbered 1 to 5 in matching pairs. ratingButtonN and ratingStarN
     * always sit next to each other, both as fields and in the constructor.
     */
    @NonNull
    public final AppCompatImageView ratingButton1;
    @NonNull
    public final AppCompatImageView ratingStar1;
    @NonNull
    public final AppCompatImageView ratingButton2;
    @NonNull
    public final AppCompatImageView ratingStar2;
    @NonNull
    public final AppCompatImageView ratingButton3;
    @NonNull
    public final AppCompatImageView ratingStar3;
    @NonNull
    public final AppCompatImageView ratingButton4;
    @NonNull
    public final AppCompatImageView ratingStar4;
    @NonNull
    public final AppCompatImageView ratingButton5;
    @NonNull
    public final AppCompatImageView ratingStar5;
    @NonNull
    public final Guideline topGuideline;
    @NonNull
    public final AppCompatTextView ratingText;

    @Bindable
    protected PromoteReviewViewModel promoteReviewHandler;

    /**
     * Twenty views arrive in a fixed order, and ten of them are AppCompatImageView. A swapped pair
     * therefore compiles and binds the wrong view to a field.
     */
    protected PromoteReviewBinding(Object bindingComponent, View root, int localFieldCount, View actionButton,
            View notNowButton, AppCompatImageView closeButton, Guideline bottomGuideline, AppCompatImageView statusImage,
            AppCompatTextView descriptionText, AppCompatImageView headerImage, AppCompatTextView titleText,
            AppCompatImageView ratingButton1, AppCompatImageView ratingStar1, AppCompatImageView ratingButton2,
            AppCompatImageView ratingStar2, AppCompatImageView ratingButton3, AppCompatImageView ratingStar3,
            AppCompatImageView ratingButton4, AppCompatImageView ratingStar4, AppCompatImageView ratingButton5,
            AppCompatImageView ratingStar5, Guideline topGuideline, AppCompatTextView ratingText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.notNowButton = notNowButton;
        this.closeButton = closeButton;
        this.bottomGuideline = bottomGuideline;
        this.statusImage = statusImage;
        this.descriptionText = descriptionText;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.ratingButton1 = ratingButton1;
        this.ratingStar1 = ratingStar1;
        this.ratingButton2 = ratingButton2;
        this.ratingStar2 = ratingStar2;
        this.ratingButton3 = ratingButton3;
        this.ratingStar3 = ratingStar3;
        this.ratingButton4 = ratingButton4;
        this.ratingStar4 = ratingStar4;
        this.ratingButton5 = ratingButton5;
        this.ratingStar5 = ratingStar5;
        this.topGuideline = topGuideline;
        this.ratingText = ratingText;
    }

    /**
     * Null is allowed by the annotation. Whatever the implementation stores in
     * promoteReviewHandler is what getPromoteReviewHandler returns.
     */
    public abstract void setPromoteReviewHandler(@Nullable PromoteReviewViewModel promoteReviewHandler);

    @Nullable
    public PromoteReviewViewModel getPromoteReviewHandler() {
        return promoteReviewHandler;
    }
}
