/*
 * Abstract binding that exposes a left image, an action button and a right image. Its factory
 * methods inflate a fixed layout resource id without attaching it to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageActionBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView rightImage;
    protected ImageActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, Button actionButton, ImageView rightImage
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = leftImage;
        this.actionButton = actionButton;
        this.rightImage = rightImage;
    }
    @NonNull
    public static ImageActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form using DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageActionBarBinding inflate(@NonNull LayoutInflater inflater,
            Object component) {
        // The parent is null and attachToRoot is false, so the inflated tree is detached and its
        // layout params are not taken from any parent. The caller adds getRoot() wherever it is
        // needed.
        return (ImageActionBarBinding)ViewDataBinding.inflateInternal(inflater, 
          2131558507, null, false, component);
    }
}
