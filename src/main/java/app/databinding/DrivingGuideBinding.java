/*
 * Declares the base binding for the driving guide screen, holding a root layout, a next button and
 * a ViewPager2 of guide pages, with a subclass supplying how the view model is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideViewModel;

public abstract class DrivingGuideBinding extends ViewDataBinding {
	@NonNull
	public final ViewPager2 drivingGuideViewPager2;
	@NonNull
	public final AppCompatButton nextButton;
	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * Set only through the abstract setViewModel; getViewModel returns null until then.
	 */
	protected DrivingGuideViewModel mViewModel;

	protected DrivingGuideBinding(Object _bindingComponent, View _root, int localFieldCount, ConstraintLayout rootLayout, AppCompatButton nextButton, ViewPager2 drivingGuideViewPager2) {
		super(_bindingComponent, _root, localFieldCount);
		this.rootLayout = rootLayout;
		this.nextButton = nextButton;
		this.drivingGuideViewPager2 = drivingGuideViewPager2;
	}

	/**
	 * An implementation is expected to store the value in mViewModel, since getViewModel reads
	 * that field.
	 */
	public abstract void setViewModel(@Nullable DrivingGuideViewModel drivingGuideViewModel);

	public DrivingGuideViewModel getViewModel() {
		return mViewModel;
	}
}
