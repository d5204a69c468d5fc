/*
 * Abstract binding base holding two final view references, a root ConstraintLayout and a
 * FrameLayout content container, which a subclass sets once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout contentFrame;

    /**
     * The two views differ in type, so mixing up their order does not compile.
     */
    protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, FrameLayout contentFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
    }
}
