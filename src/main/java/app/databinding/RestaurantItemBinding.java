/*
 * Abstract binding for a restaurant list row that embeds two item bindings, one for a
 * GurunaviRestaurant and one for a SyberiaShop, plus favorite and selected flags. The static
 * inflate helpers inflate the restaurant_item layout and return its generated binding through this
 * type. Subclasses implement the four setters.
 */
package app.databinding;

import android.view.View;

public abstract class RestaurantItemBinding extends androidx.databinding.ViewDataBinding {

    protected java.lang.Boolean mIsFavorite;
    public final app.databinding.GurunaviRestaurantItemBindingBase gurunaviItemBinding;
    protected java.lang.Boolean mIsSelected;
    public final app.databinding.ShopItemBase syberiaItemBinding;
    protected jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant mGurunaviRestaurant;
    protected jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop mSyberiaShop;

    public static RestaurantItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RestaurantItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast succeeds only if the binding generated for restaurant_item extends this class;
        // otherwise it throws ClassCastException.
        return (RestaurantItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.restaurant_item, root, attachToRoot, bindingComponent);
    }

    protected RestaurantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.databinding.GurunaviRestaurantItemBindingBase gurunaviItem
        , app.databinding.ShopItemBase syberiaItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The two nested bindings are fixed at construction, and the setters below only replace
        // data.
        this.gurunaviItemBinding = gurunaviItem;
        this.syberiaItemBinding = syberiaItem;
    }
    public abstract void setIsFavorite(java.lang.Boolean IsFavorite);

    public abstract void setIsSelected(java.lang.Boolean IsSelected);

    public abstract void setGurunaviRestaurant(jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant GurunaviRestaurant);

    public abstract void setSyberiaShop(jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop SyberiaShop);
}
