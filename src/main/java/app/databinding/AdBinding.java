/*
 * Abstract base that holds a ConstraintLayout container and a ContentLoadingProgressBar, both
 * handed in by a subclass constructor, plus a bindable nullable visible flag; subclasses decide
 * how setLoading drives these views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AdBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @Bindable
    protected Boolean visible;

    protected AdBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentLoadingProgressBar progressBar, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.container = container;
    }

    public abstract void setLoading(@Nullable Boolean loading);
}
