/*
 * Abstract base for toast bindings. It holds the close button, icon and message views, plus
 * protected slots for the icon id, message id, visibility and a DriveLog listener.
 * DrivingCommonToastBinding implements each setter by storing into these slots and setting a dirty
 * bit.
 */
package app.databinding;

import android.view.View;

public abstract class ToastBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    protected java.lang.Integer mIconId;
    protected java.lang.Boolean mIsVisible;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    /**
     * In DrivingCommonToastBinding, this field is read when the close button is tapped, not during
     * executeBindings.
     */
    protected app.util2.DriveLog mToastListener;
    protected java.lang.Integer mMessageId;
    public final androidx.appcompat.widget.AppCompatTextView messageView;

    protected ToastBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , androidx.appcompat.widget.AppCompatImageView iconView
        , androidx.appcompat.widget.AppCompatTextView messageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.messageView = messageView;
    }
    public abstract void setIconId(java.lang.Integer IconId);

    public abstract void setToastListener(app.util2.DriveLog ToastListener);

    public abstract void setMessageId(java.lang.Integer MessageId);

    public abstract void setIsVisible(java.lang.Boolean IsVisible);
}
