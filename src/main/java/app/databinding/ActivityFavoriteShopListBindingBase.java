/*
 * Abstract binding for the favorite shop list layout. It holds the four views passed in by a
 * subclass, along with the view model that subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopViewModel;

public abstract class ActivityFavoriteShopListBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView distanceText;
    @NonNull
    public final ImageView shopImage;
    @NonNull
    public final RecyclerView shopList;
    @NonNull
    public final TextView titleText;
    /**
     * getViewModel returns this field unchanged, so it stays null until a subclass assigns it.
     */
    @Bindable
    protected FavoriteShopViewModel viewModel;

    /**
     * Arguments map in order to titleText, shopImage, distanceText and shopList. Swapping the two
     * TextViews still compiles but wires the wrong views.
     */
    protected ActivityFavoriteShopListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, ImageView imageView, TextView textView2, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = textView;
        this.shopImage = imageView;
        this.distanceText = textView2;
        this.shopList = recyclerView;
    }

    public abstract void setViewModel(@Nullable FavoriteShopViewModel favoriteShopViewModel);

    public FavoriteShopViewModel getViewModel() {
        return viewModel;
    }
}
