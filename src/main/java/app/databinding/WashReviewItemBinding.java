/*
 * Binds one car-wash review list item from a single review variable, using dirty bit 0x1, plus bit
 * 0x2 for a full refresh. A pass that sees either bit pulls the review's fields and formats the
 * scores, the average, the car model label and the reviewer's display name, then writes them all
 * to the text views and the five rating stars. The reviewer name takes one of two forms, chosen
 * through extra bits set only in the pass's local copy of the flags.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.co.valvilio.carlifeapp.R;
import jp.co.valvilio.carlifeapp.data.firestore.WashReview;

import inspection.InspectionBindings;
import app.wash.ContentBindingAdapter;

public class WashReviewItemBinding extends ReviewItemBinding  {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Slots 16 to 19 are matched by view id. Slots 1 to 15 are found through binding tags, and
        // slot 0 is the root.
        VIEW_IDS.put(R.id.guideline, 16);
        VIEW_IDS.put(R.id.imageView3, 17);
        VIEW_IDS.put(R.id.textView3, 18);
        VIEW_IDS.put(R.id.textView2, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public WashReviewItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 20 covers slots 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
    }
    private WashReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
        );
        this.averageScoreText.setTag(null);
        this.carModelText.setTag(null);
        this.courseNameText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reviewDateText.setTag(null);
        this.impressionText.setTag(null);
        this.reviewerNameText.setTag(null);
        this.scorePriceText.setTag(null);
        this.scoreQualityText.setTag(null);
        this.scoreSpeedText.setTag(null);
        this.scoreStaffText.setTag(null);
        this.ratingStar5.setTag(null);
        this.ratingStar1.setTag(null);
        this.ratingStar4.setTag(null);
        this.ratingStar2.setTag(null);
        this.ratingStar3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. 0x1 belongs to the review variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 76 is the id setWashReview passes to notifyPropertyChanged. Any other id returns
            // false.
            if (76 == variableId) {
                setWashReview((jp.co.valvilio.carlifeapp.data.firestore.WashReview) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setWashReview(@Nullable jp.co.valvilio.carlifeapp.data.firestore.WashReview WashReview) {
        this.mWashReview = WashReview;
        synchronized(this) {
            // ORs the review bit, so a pending full refresh (0x2) is kept.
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
        synchronized(this) {
            // Copying and clearing under the lock makes a setter that runs mid-pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WashReview washReview = this.mWashReview;
        java.lang.String impression = null;
        java.lang.String reviewerName = null;
        double averageScore = 0.0;
        java.lang.String carModelText = null;
        boolean reviewerNameEmpty = false;
        java.lang.String scoreQualityText = null;
        java.lang.String scoreSpeedText = null;
        java.lang.String scoreStaffText = null;
        java.lang.String scorePriceText = null;
        java.lang.String courseName = null;
        java.lang.String averageScoreText = null;

        // 0x3 means the review changed or a full refresh is due. Every view in this item depends
        // on the review.
        if ((dirtyFlags & 0x3L) != 0) {
                java.lang.String carModel = null;
                java.lang.Integer scoreQuality = null;
                java.lang.Integer scoreSpeed = null;
                java.lang.Integer scoreStaff = null;
                java.lang.Integer scorePrice = null;
                // A null review leaves every string null and averageScore at 0.0, so all stars are
                // drawn from 0.0.
                if (washReview != null) {
                    carModel = washReview.getCarModel();
                    scoreQuality = washReview.getScoreQuality();
                    impression = washReview.getImpression();
                    scoreSpeed = washReview.getScoreSpeed();
                    scoreStaff = washReview.getScoreStaff();
                    scorePrice = washReview.getScorePrice();
                    reviewerName = washReview.getReviewerName();
                    courseName = washReview.getCourseName();
                    averageScore = washReview.getAverageScore();
                }

                // Puts the model after a fixed Japanese label; "Sedan" becomes "洗車した車両: Sedan".
                carModelText = java.lang.String.format("洗車した車両: %s", carModel);
                // TextUtils.isEmpty is true for both null and "", so the two cases get the same
                // fallback.
                reviewerNameEmpty = TextUtils.isEmpty(reviewerName);
                // Renders the primitive double as is: 4.0 becomes "4.0" and 3.25 becomes "3.25".
                averageScoreText = java.lang.String.valueOf(averageScore);
                // Records which name form applies in the local flags only. 0x4 (name present) lets
                // the next block build the suffixed name.
                if (reviewerNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
                // Missing scores stay null rather than becoming the text "null".
                scoreQualityText = scoreQuality != null ? scoreQuality.toString() : null;
                scoreSpeedText = scoreSpeed != null ? scoreSpeed.toString() : null;
                scoreStaffText = scoreStaff != null ? scoreStaff.toString() : null;
                scorePriceText = scorePrice != null ? scorePrice.toString() : null;
        }
        // the honorific name is only built when the reviewer has a name
        java.lang.String reviewerNameWithSuffix = null;
        if ((dirtyFlags & 0x4L) != 0) {
                // Appends the honorific suffix: "X" becomes "Xさん".
                reviewerNameWithSuffix = java.lang.String.format("%sさん", reviewerName);
        }
        java.lang.String reviewerDisplayName = null;
        if ((dirtyFlags & 0x3L) != 0) {
                // An empty name falls back to the fixed text "投稿者さん". Otherwise the suffixed name
                // built above is used.
                reviewerDisplayName = reviewerNameEmpty ? "投稿者さん" : reviewerNameWithSuffix;
        }
        // Uses the same 0x3 mask as the computation above, so the views never receive defaults
        // left over from a skipped computation.
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.averageScoreText, averageScoreText);
                TextViewBindingAdapter.setText(this.carModelText, carModelText);
                TextViewBindingAdapter.setText(this.courseNameText, courseName);
                // Receives the whole review, so the date is formatted from its fields elsewhere
                // and not from a local computed here.
                ContentBindingAdapter.setReviewDate(this.reviewDateText, washReview);
                TextViewBindingAdapter.setText(this.impressionText, impression);
                TextViewBindingAdapter.setText(this.reviewerNameText, reviewerDisplayName);
                TextViewBindingAdapter.setText(this.scorePriceText, scorePriceText);
                TextViewBindingAdapter.setText(this.scoreQualityText, scoreQualityText);
                TextViewBindingAdapter.setText(this.scoreSpeedText, scoreSpeedText);
                TextViewBindingAdapter.setText(this.scoreStaffText, scoreStaffText);
                // Each star gets the same average and its own position from 1 to 5.
                InspectionBindings.setRatingImage(this.ratingStar5, averageScore, 5);
                InspectionBindings.setRatingImage(this.ratingStar1, averageScore, 1);
                InspectionBindings.setRatingImage(this.ratingStar4, averageScore, 4);
                InspectionBindings.setRatingImage(this.ratingStar2, averageScore, 2);
                InspectionBindings.setRatingImage(this.ratingStar3, averageScore, 3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
