/*
 * Declares the views of a toolbar layout that has a back button, plus a BackClickHandler view
 * model that subclasses set through setViewModel and read while binding. The constructor stores
 * the four views in parameter order and forwards the observable-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.driving.BackClickHandler;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final FrameLayout container;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    /**
     * Nothing in this class assigns this field, so it stays null until a subclass's setViewModel
     * runs.
     */
    protected BackClickHandler mViewModel;

    protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backButton, FrameLayout container, AppCompatTextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.container = container;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(BackClickHandler viewModel);

}
