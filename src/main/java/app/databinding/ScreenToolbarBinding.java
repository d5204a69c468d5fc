/*
 * Declares the base binding for a screen toolbar, made of a back icon, a container frame, a title
 * text and the Toolbar itself, with a back-click handler bound as the view model by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.driving.BackClickHandler;

public abstract class ScreenToolbarBinding extends ViewDataBinding {
	@NonNull
	public final AppCompatImageView backImageIcon;
	@NonNull
	public final FrameLayout containerFrameLayout;
	@NonNull
	public final AppCompatTextView titleTextView;
	@NonNull
	public final Toolbar toolbar;
	/**
	 * Stores the back-click handler; it is null until a subclass implementation of setViewModel
	 * assigns it.
	 */
	protected BackClickHandler mViewModel;

	/**
	 * Unlike the other base bindings, this class has no getter here, so the handler is only
	 * reachable from subclasses.
	 */
	public abstract void setViewModel(@Nullable BackClickHandler backClickHandler);

	protected ScreenToolbarBinding(Object _bindingComponent, View _root, int localFieldCount, AppCompatImageView backImageIcon, FrameLayout containerFrameLayout, AppCompatTextView titleTextView, Toolbar toolbar) {
		super(_bindingComponent, _root, localFieldCount);
		this.backImageIcon = backImageIcon;
		this.containerFrameLayout = containerFrameLayout;
		this.titleTextView = titleTextView;
		this.toolbar = toolbar;
	}
}
