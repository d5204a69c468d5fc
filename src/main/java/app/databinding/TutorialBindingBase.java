/*
 * Declares the views of a tutorial screen, plus a TutorialViewModel field that a subclass sets:
 * three guidelines, the root ConstraintLayout, a page indicator, a next button, a title and a
 * ViewPager2. The constructor forwards the observable-field count to ViewDataBinding and stores
 * each view under its matching name.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel;

import me.relex.circleindicator.CircleIndicator3;

public abstract class TutorialBindingBase extends ViewDataBinding {
    public final Guideline guidelineTop;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineBottom;
    public final ConstraintLayout rootLayout;
    public final CircleIndicator3 indicator;
    public final AppCompatButton nextButton;
    public final AppCompatTextView titleText;
    public final ViewPager2 viewPager;
    /**
     * Nothing in this class assigns this field; it holds whatever a subclass's setViewModel
     * stores.
     */
    protected TutorialViewModel mViewModel;

    /**
     * The three Guideline parameters come first and share one type, so if the caller's order
     * differs, top, middle and bottom are swapped without any compile error.
     */
    protected TutorialBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Guideline guidelineTop, Guideline guidelineMiddle, Guideline guidelineBottom, ConstraintLayout rootLayout, CircleIndicator3 indicator, AppCompatButton nextButton, AppCompatTextView titleText, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineTop = guidelineTop;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineBottom = guidelineBottom;
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.nextButton = nextButton;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(TutorialViewModel viewModel);

}
