/*
 * Base binding type for a shop-search map overlay: a search bar, a scan button, a clear button and
 * a RippleBackground, plus a bindable ShopSearchViewModel. Subclasses supply the views through the
 * constructor and implement setViewModel. getViewModel returns whatever was last stored.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;

import jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel;

public abstract class ShopSearchMapBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout clearButton;
    @NonNull
    public final RippleBackground rippleBackground;
    @NonNull
    public final RelativeLayout scanButton;
    @NonNull
    public final RelativeLayout searchBar;
    /**
     * Stored by the subclass's setViewModel. It stays null until a view model is set.
     */
    @Bindable
    protected ShopSearchViewModel viewModel;

    /**
     * The argument order (search bar, ripple, scan button, clear button) defines which field each
     * passed view ends up in.
     */
    protected ShopSearchMapBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout relativeLayout, RippleBackground rippleBackground, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = relativeLayout;
        this.rippleBackground = rippleBackground;
        this.scanButton = relativeLayout2;
        this.clearButton = relativeLayout3;
    }

    public abstract void setViewModel(@Nullable ShopSearchViewModel shopSearchViewModel);

    @Nullable
    public ShopSearchViewModel getViewModel() {
        return this.viewModel;
    }
}
