/*
 * Holds the seventeen views and the view model of the lottery card. A subclass such as
 * HomeLuckyLotteryLayoutBinding maps the views and passes them in constructor order. That subclass
 * implements setViewModel and reads mViewModel both while binding and when a click arrives. The
 * constructor only forwards the observable-field count to ViewDataBinding and stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.home.DrivingPermissionHandler;

public abstract class LuckyLotteryCardBinding extends ViewDataBinding {

    /**
     * In HomeLuckyLotteryLayoutBinding, cardView, iconFirst and iconSeventh are only looked up by
     * id and never bound, and contentLayout is the root.
     */
    public final MaterialCardView cardView;

    public final AppCompatImageView iconFirst;

    public final AppCompatTextView titleFirst;

    public final ConstraintLayout contentLayout;

    public final AppCompatImageView iconSecond;

    public final AppCompatTextView titleSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatTextView titleThird;

    public final AppCompatImageView iconFourth;

    public final AppCompatTextView titleFourth;

    public final AppCompatImageView iconFifth;

    public final AppCompatTextView titleFifth;

    public final AppCompatTextView descriptionOne;

    public final AppCompatTextView descriptionTwo;

    public final AppCompatImageView iconSixth;

    public final AppCompatTextView titleSixth;

    public final AppCompatImageView iconSeventh;

    /**
     * The subclass reads this field on every binding pass and every click, so a view model set
     * through setViewModel takes effect for the very next click.
     */
    protected DrivingPermissionHandler mViewModel;

    /**
     * The argument order must match the subclass's call exactly. Many parameters share
     * AppCompatImageView or AppCompatTextView, so a swap would compile and then bind icons or
     * titles to the wrong view.
     */
    protected LuckyLotteryCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, AppCompatImageView iconFirst, AppCompatTextView titleFirst,
        ConstraintLayout contentLayout, AppCompatImageView iconSecond,
        AppCompatTextView titleSecond, AppCompatImageView iconThird, AppCompatTextView titleThird,
        AppCompatImageView iconFourth, AppCompatTextView titleFourth, AppCompatImageView iconFifth,
        AppCompatTextView titleFifth, AppCompatTextView descriptionOne,
        AppCompatTextView descriptionTwo, AppCompatImageView iconSixth,
        AppCompatTextView titleSixth, AppCompatImageView iconSeventh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.iconFirst = iconFirst;
        this.titleFirst = titleFirst;
        this.contentLayout = contentLayout;
        this.iconSecond = iconSecond;
        this.titleSecond = titleSecond;
        this.iconThird = iconThird;
        this.titleThird = titleThird;
        this.iconFourth = iconFourth;
        this.titleFourth = titleFourth;
        this.iconFifth = iconFifth;
        this.titleFifth = titleFifth;
        this.descriptionOne = descriptionOne;
        this.descriptionTwo = descriptionTwo;
        this.iconSixth = iconSixth;
        this.titleSixth = titleSixth;
        this.iconSeventh = iconSeventh;
    }

    public abstract void setViewModel(DrivingPermissionHandler viewModel);
}
