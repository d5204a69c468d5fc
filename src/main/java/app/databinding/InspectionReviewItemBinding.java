/*
 * Binds one inspection review item to an InspectionReview. setReview stores the review, sets bit 0
 * and requests a rebind, and invalidateAll sets bit 1. When either bit is set, executeBindings
 * turns the review's fields into strings for the score, impression, car model and reviewer views.
 * It also feeds the average to five star images and hands the whole review to
 * InspectionBindings.setReviewDate. The reviewer label falls back to a fixed text when the name is
 * empty, using two extra local bits to pick the branch.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import inspection.InspectionBindings;
import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.InspectionReview;

public class InspectionReviewItemBinding extends ItemReviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four id-only views take slots 15 to 18; slot 0 is the root and slots 1 to 14 receive
        // bound values, giving the 19 used by mapBindings.
        sViewsWithIds.put(R.id.item_review_icon_list, 15);
        sViewsWithIds.put(R.id.item_review_icon_item_2, 16);
        sViewsWithIds.put(R.id.item_review_icon_item_3, 17);
        sViewsWithIds.put(R.id.item_review_icon_item_4, 18);
    }
    /**
     * -1 keeps hasPendingBindings true until the first pass clears the flags.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    public InspectionReviewItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private InspectionReviewItemBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // A local field count of 0 means nothing is observed, so changes arrive only through
        // setReview or invalidateAll.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (TextView) bindings[10]
                , (TextView) bindings[16]
                , (TextView) bindings[11]
                , (TextView) bindings[17]
                , (TextView) bindings[12]
                , (TextView) bindings[18]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (ImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (TextView) bindings[1]);
        this.averageScoreText.setTag(null);
        this.reviewDateText.setTag(null);
        this.impressionText.setTag(null);
        this.explanationText.setTag(null);
        this.priceScoreText.setTag(null);
        this.speedScoreText.setTag(null);
        this.staffScoreText.setTag(null);
        this.star5.setTag(null);
        this.star1.setTag(null);
        this.star4.setTag(null);
        this.star2.setTag(null);
        this.star3.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.carModelText.setTag(null);
        this.reviewerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the full-rebind bit; with bit 0 it makes up the 0x3 mask that gates every
                // update.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the review's id is accepted; any other id returns false and leaves mReview alone.
        if (76 == variableId) {
            setReview((InspectionReview) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReview(@Nullable InspectionReview review) {
        this.mReview = review;
        // There is no equality check, so setting the same review again still rebinds.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setReview during binding leaves a bit for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InspectionReview review = mReview;
        // dereCone keeps bits 0 and 1: the review changed or a full rebind was requested.
        long dereCone = (dirtyFlags & 0x3L);
        String reviewImpression;
        String reviewerName;
        double reviewAverageScore;
        String reviewCarModelString;
        boolean reviewerNameIsEmpty;
        String reviewScoreSpeedString;
        String reviewScoreStaffString;
        String reviewScorePriceString;
        String reviewScoreExplanationString;
        String reviewAverageScoreString;
        if (dereCone != 0) {
            String reviewCarModel;
            Integer reviewScoreSpeed;
            Integer reviewScoreStaff;
            Integer reviewScorePrice;
            Integer reviewScoreExplanation;
            if (review != null) {
                reviewCarModel = review.getCarModel();
                reviewImpression = review.getImpression();
                reviewScoreSpeed = review.getScoreSpeed();
                reviewScoreStaff = review.getScoreStaff();
                reviewScorePrice = review.getScorePrice();
                reviewerName = review.getReviewerName();
                reviewScoreExplanation = review.getScoreExplanation();
                // The average is held as a primitive double, so a null review binds 0.0, which is
                // shown as text and passed to every star.
                reviewAverageScore = review.getAverageScore();
            } else {
                reviewAverageScore = 0.0;
                reviewCarModel = null;
                reviewImpression = null;
                reviewScoreSpeed = null;
                reviewScoreStaff = null;
                reviewScorePrice = null;
                reviewerName = null;
                reviewScoreExplanation = null;
            }
            // The car model is appended after the fixed prefix; a model of X gives the prefix
            // followed by X.
            reviewCarModelString = String.format("車検を実施した車両: %s", reviewCarModel);
            // TextUtils.isEmpty is true for both null and "", so either case takes the fallback
            // label.
            reviewerNameIsEmpty = TextUtils.isEmpty(reviewerName);
            // String.valueOf on a double keeps the decimal, so 4.0 becomes "4.0" rather than "4".
            reviewAverageScoreString = String.valueOf(reviewAverageScore);
            if (dereCone != 0) {
                // Bit 0x4 marks a non-empty name and 0x8 an empty one, set only on this local
                // copy; the 0x4 bit is what allows the suffixed name to be formatted below.
                if (reviewerNameIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Each Integer score becomes its decimal string, or null when the review or that score
            // is missing.
            reviewScoreSpeedString = reviewScoreSpeed != null ? reviewScoreSpeed.toString() : null;
            reviewScoreStaffString = reviewScoreStaff != null ? reviewScoreStaff.toString() : null;
            reviewScorePriceString = reviewScorePrice != null ? reviewScorePrice.toString() : null;
            if (reviewScoreExplanation != null) {
                reviewScoreExplanationString = reviewScoreExplanation.toString();
            } else {
                reviewScoreExplanationString = null;
            }
        } else {
            // These are placeholders for a pass with neither bit set; no view is written in that
            // case, since the update block uses the same 0x3 mask.
            reviewAverageScore = 0.0;
            reviewCarModelString = null;
            reviewImpression = null;
            reviewScoreStaffString = null;
            reviewScorePriceString = null;
            reviewerName = null;
            reviewScoreExplanationString = null;
            reviewAverageScoreString = null;
            reviewerNameIsEmpty = false;
            reviewScoreSpeedString = null;
        }
        // Formatted only when the name is non-empty in this pass: a name of A gives "Aさん";
        // otherwise the value stays null and is not used.
        String reviewerNameWithSuffix = (dirtyFlags & 0x4L) != 0 ? String.format("%sさん", reviewerName) : null;
        long bindingDirtyFlags = dirtyFlags & 0x3L;
        // When this pass updates views, an empty name selects the fixed "投稿者さん" label and any
        // other name its suffixed form; when no update is due the label is null.
        String reviewerLabel = bindingDirtyFlags != 0 ? reviewerNameIsEmpty ? "投稿者さん" : reviewerNameWithSuffix : null;
        if (bindingDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.averageScoreText, reviewAverageScoreString);
            // The date view receives the whole review object, which may be null; formatting is
            // left to InspectionBindings.
            InspectionBindings.setReviewDate(this.reviewDateText, review);
            TextViewBindingAdapter.setText(this.impressionText, reviewImpression);
            TextViewBindingAdapter.setText(this.explanationText, reviewScoreExplanationString);
            TextViewBindingAdapter.setText(this.priceScoreText, reviewScorePriceString);
            TextViewBindingAdapter.setText(this.speedScoreText, reviewScoreSpeedString);
            TextViewBindingAdapter.setText(this.staffScoreText, reviewScoreStaffString);
            InspectionBindings.setRatingImage(this.star5, reviewAverageScore, 5);
            InspectionBindings.setRatingImage(this.star1, reviewAverageScore, 1);
            InspectionBindings.setRatingImage(this.star4, reviewAverageScore, 4);
            InspectionBindings.setRatingImage(this.star2, reviewAverageScore, 2);
            InspectionBindings.setRatingImage(this.star3, reviewAverageScore, 3);
            TextViewBindingAdapter.setText(this.carModelText, reviewCarModelString);
            TextViewBindingAdapter.setText(this.reviewerText, reviewerLabel);
        }
    }
}
