/*
 * Abstract binding base for a drawer layout with a toolbar, title text, icon and content frame. It
 * only holds final references to these views, which a subclass supplies once through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerHostBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * The five view parameters all have different types, so passing them in the wrong order fails
     * to compile. The local field count goes straight to ViewDataBinding.
     */
    protected DrawerHostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentFrame, DrawerLayout drawerLayout, Toolbar toolbar, AppCompatTextView titleText
        , AppCompatImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
