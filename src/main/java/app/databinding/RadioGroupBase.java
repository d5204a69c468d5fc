/*
 * Abstract base for a binding that holds three radio options and their group, with the view model
 * state left to subclasses to set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.form.RefineSearchViewModel;

public abstract class RadioGroupBase extends ViewDataBinding {
    /**
     * These view fields are public and final, assigned once in the constructor from the views the
     * subclass passes in.
     */
    @NonNull
    public final AppCompatRadioButton firstOption;
    @NonNull
    public final AppCompatRadioButton secondOption;
    @NonNull
    public final AppCompatRadioButton thirdOption;
    @NonNull
    public final RadioGroup optionGroup;

    /**
     * Holds the view model for subclasses. Nothing in this class assigns it.
     */
    protected RefineSearchViewModel mViewModel;

    protected RadioGroupBase(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatRadioButton firstOption, AppCompatRadioButton secondOption,
        AppCompatRadioButton thirdOption, RadioGroup optionGroup) {
        // Passes the local field count through to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.optionGroup = optionGroup;
    }

    /**
     * Each subclass stores the model here and schedules its own rebind.
     */
    public abstract void setViewModel(@Nullable RefineSearchViewModel viewModel);
}
