/*
 * Holds the views and bindable models for a layout with one icon and one text label. The
 * constructor stores the two views it is given, and a subclass implements setItemModel and
 * setRouteModel to push a HomeBottomContentsItem and a HomeActionListener into them. The static
 * inflate methods create an instance. The three-argument form passes the default binding component
 * to the four-argument form, which inflates the fixed layout resource through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.HomeActionListener;
import app.home.HomeBottomContentsItem;

public abstract class IconLabelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView label;
    @Bindable
    protected HomeBottomContentsItem mItemModel;
    @Bindable
    protected HomeActionListener mRouteModel;

    /**
     * Subclasses pass the icon and label views they already found, plus their count of observed
     * slots.
     */
    protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon,
            AppCompatTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setItemModel(HomeBottomContentsItem itemModel);

    public abstract void setRouteModel(HomeActionListener routeModel);

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IconLabelBinding>inflateInternal(inflater, 2131558554, root, attachToRoot, component);
    }

}
