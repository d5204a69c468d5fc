/*
 * Abstract base binding that exposes five views as public final fields: an icon, a title, a
 * content LinearLayout, a RadioGroup and a confirm TextView. A concrete subclass pulls them from
 * the inflated layout and passes them up through the constructor, which stores each one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShopFilterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView title;

    /**
     * Parameter order differs from field order. Subclasses must pass icon, title, content,
     * radioGroup and confirmButton in exactly this sequence.
     */
    protected ShopFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView title, LinearLayout content, RadioGroup radioGroup,
            TextView confirmButton) {
        // Base setup runs first, so the fields are assigned only after ViewDataBinding holds the
        // root and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.radioGroup = radioGroup;
        this.confirmButton = confirmButton;
    }
}
