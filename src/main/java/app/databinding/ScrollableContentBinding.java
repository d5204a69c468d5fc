/*
 * Gives typed access to a layout made of a ConstraintLayout root, a NestedScrollView and four
 * Guidelines. The constructor stores the views a subclass hands it, and the static inflate methods
 * create the binding. The three-argument inflate passes the default binding component to the
 * four-argument one, which inflates the fixed layout resource through inflateInternal. It declares
 * no bindable variables, so it only exposes views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollableContentBinding extends ViewDataBinding {
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The parameter order differs from the field declaration order. Subclasses must pass the root
     * layout, the left and right guidelines, the scroll view, and then the start and end
     * guidelines, or the fields get swapped views of the same type without any error.
     */
    protected ScrollableContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, Guideline guidelineLeft, Guideline guidelineRight,
            NestedScrollView scrollView, Guideline guidelineStart, Guideline guidelineEnd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.scrollView = scrollView;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
    }

    /**
     * Uses the default component, so callers without a custom DataBindingComponent need only the
     * inflater, parent and attach flag.
     */
    @NonNull
    public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScrollableContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ScrollableContentBinding>inflateInternal(inflater, 2131558751, root, attachToRoot, component);
    }

}
