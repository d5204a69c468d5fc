/*
 * Declares the base binding for a row of three radio buttons inside a RadioGroup, with a search
 * filter presenter stored by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.syberia.filter.RestaurantSearchFilter;

public abstract class OptionRowSenary extends ViewDataBinding {
	/**
	 * Holds the presenter that a subclass implementation of setPresenter is expected to assign.
	 */
	protected RestaurantSearchFilter mPresenter;
	@NonNull
	public final RadioGroup radioGroup;
	@NonNull
	public final AppCompatRadioButton radioGroupChildOne;
	@NonNull
	public final AppCompatRadioButton radioGroupChildThree;
	@NonNull
	public final AppCompatRadioButton radioGroupChildTwo;

	/**
	 * The generated subclass decides how the filter reaches the radio buttons.
	 */
	public abstract void setPresenter(@Nullable RestaurantSearchFilter restaurantSearchFilter);

	/**
	 * The buttons are passed in the order one, three, two and are stored under the matching names.
	 */
	protected OptionRowSenary(Object _bindingComponent, View _root, int localFieldCount, RadioGroup radioGroup, AppCompatRadioButton radioGroupChildOne, AppCompatRadioButton radioGroupChildThree, AppCompatRadioButton radioGroupChildTwo) {
		super(_bindingComponent, _root, localFieldCount);
		this.radioGroup = radioGroup;
		this.radioGroupChildOne = radioGroupChildOne;
		this.radioGroupChildThree = radioGroupChildThree;
		this.radioGroupChildTwo = radioGroupChildTwo;
	}
}
