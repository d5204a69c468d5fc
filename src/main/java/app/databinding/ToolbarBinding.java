/*
 * Declares typed handles for a toolbar with a back button, a title text and a container frame,
 * plus a slot for a back-click handler. The concrete subclass stores the handler through
 * setViewModel and passes back-button taps on to it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.driving.BackClickHandler;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final AppCompatImageView backButton;
    public final FrameLayout container;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    /**
     * Typed as BackClickHandler, so any object implementing that type can be bound.
     */
    protected BackClickHandler viewModel;

    public abstract void setViewModel(BackClickHandler viewModel);
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backButton, FrameLayout container, AppCompatTextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.container = container;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
