/*
 * Declares the views and bindable state of a retry panel: a container, message and caption texts,
 * a retry button and an icon, plus the flags and texts that decide what is shown. A concrete
 * binding implements the abstract setters by storing each value and scheduling a rebind. It routes
 * a tap on the retry button to the retry handler.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.driving.BackPressHandler;

public abstract class AbstractRetryBinding extends ViewDataBinding {
    public final ConstraintLayout panelLayout;
    public final AppCompatTextView messageView;
    public final AppCompatTextView retryButton;
    public final AppCompatTextView captionView;
    public final AppCompatImageView iconView;
    /**
     * Boxed Booleans, so a flag may be null; the implementation treats null as false when it
     * decides visibility.
     */
    protected Boolean mShowLoading;
    protected BackPressHandler mRetryHandler;
    protected Boolean mShowMessage;
    protected String mCaption;
    protected String mMessage;
    protected Boolean mShowEmpty;

    protected AbstractRetryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout panelLayout
        , AppCompatTextView messageView
        , AppCompatTextView retryButton
        , AppCompatTextView captionView
        , AppCompatImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.panelLayout = panelLayout;
        this.messageView = messageView;
        this.retryButton = retryButton;
        this.captionView = captionView;
        this.iconView = iconView;
    }
    public abstract void setShowLoading(Boolean ShowLoading);
    public abstract void setRetryHandler(BackPressHandler RetryHandler);
    public abstract void setShowRetryButton(Boolean ShowRetryButton);
    public abstract void setCaption(String Caption);
    public abstract void setMessage(String Message);
    public abstract void setShowEmpty(Boolean ShowEmpty);
}
