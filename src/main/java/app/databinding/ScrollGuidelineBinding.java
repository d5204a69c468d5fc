/*
 * Gives final, typed references to a NestedScrollView and four Guideline views of one layout. The
 * two inflate overloads inflate that layout through ViewDataBinding.inflateInternal and cast the
 * result. No variables or setters are declared, so the binding offers only typed view access.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollGuidelineBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineBottom;

    protected ScrollGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView scrollView
        , Guideline guidelineStart
        , Guideline guidelineTop
        , Guideline guidelineEnd
        , Guideline guidelineBottom
    ) {
        // _localFieldCount goes straight to ViewDataBinding; a subclass passing the views
        // positionally must keep their order.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
    }

    @NonNull
    public static ScrollGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScrollGuidelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. The cast throws ClassCastException if
        // this layout id yields another binding type.
        return (ScrollGuidelineBinding) ViewDataBinding.inflateInternal(inflater, 2131558531, root, attachToRoot, component);
    }

}
