/*
 * Base type for a reward button layout: a ConstraintLayout root holding a label and two icons,
 * with a Boolean visibleFlag that subclasses bind. Subclasses supply the views through the
 * constructor and implement setVisibleFlag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DriveLogRewardBtnBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView iconRight;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * May be null. DrivingLogRewardBtnBinding unboxes null as false and hides the root.
     */
    @Nullable
    @Bindable
    protected Boolean visibleFlag;

    /**
     * The argument order (root, label, left icon, right icon) is the order subclasses must pass
     * their mapped views in.
     */
    protected DriveLogRewardBtnBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = constraintLayout;
        this.labelText = appCompatTextView;
        this.iconLeft = appCompatImageView;
        this.iconRight = appCompatImageView2;
    }

    public abstract void setVisibleFlag(@Nullable Boolean bool);
}
