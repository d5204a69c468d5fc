/*
 * Declares the views and variables of the driving regulations layout and leaves the setters to a
 * generated subclass that tracks dirty bits. The constructor only stores the views it receives.
 * inflate delegates to ViewDataBinding.inflateInternal with the driving_regulations_activity
 * layout and no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import regulations.DrivingRegulationsAction;
import jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingRegulationsType;

/**
 * Base binding of the driving regulations screen.
 * */
public abstract class DrivingRegulationsBinding extends ViewDataBinding {
    public final AppCompatTextView title;
    public final AppCompatImageView icon;
    public final FrameLayout content;
    public final Toolbar toolbar;
    // variables.
    protected DrivingRegulationsType drivingRegulationsType;
    protected DrivingRegulationsAction listener;

    protected DrivingRegulationsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title, AppCompatImageView icon, FrameLayout content, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = icon;
        this.content = content;
        this.toolbar = toolbar;
    }

    /**
     * Set the {@code drivingRegulationsType} value.
     * */
    public abstract void setDrivingRegulationsType(DrivingRegulationsType drivingRegulationsType);
    /**
     * Set the {@code listener} value.
     * */
    public abstract void setListener(DrivingRegulationsAction listener);

    public static DrivingRegulationsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passing null as the last argument means no custom DataBindingComponent is used for this
        // inflation.
        return ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.driving_regulations_activity, root, attachToRoot, null);
    }
}
