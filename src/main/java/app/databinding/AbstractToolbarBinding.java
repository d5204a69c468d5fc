/*
 * Holds the views of a toolbar layout: a back icon, a title and a frame for page content. They are
 * final handles, filled once through the protected constructor when the concrete binding maps the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.driving.BackClickHandler;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    public final AppCompatImageView backIcon;
    public final FrameLayout contentFrame;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    /**
     * Binding variable of type BackClickHandler, protected so the concrete subclass can assign and
     * read it.
     */
    protected BackClickHandler mNavigator;

    protected AbstractToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backIcon
        , FrameLayout contentFrame
        , AppCompatTextView titleText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
