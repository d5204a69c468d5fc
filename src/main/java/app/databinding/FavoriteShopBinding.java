/*
 * Declares the bound views of a shop row (name, address, distance and detail text, plus an icon)
 * and two variables, a favourite shop and a handler. A concrete subclass implements the setters.
 * The inflate overloads build the binding from a fixed layout id, using the default binding
 * component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import shoplist.FavoriteShopHandler;
import jp.co.valvilio.carlifeapp.data.FavoriteShop;

public abstract class FavoriteShopBinding extends ViewDataBinding {
  public final TextView distanceText;
  public final TextView detailText;
  public final TextView addressText;
  public final TextView nameText;
  public final ImageView iconImage;
  /**
   * These variables are assigned only through the abstract setters that the subclass implements.
   */
  protected FavoriteShop mFavoriteShop;
  protected FavoriteShopHandler mHandler;

  protected FavoriteShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView nameText, android.widget.ImageView iconImage,
      android.widget.TextView addressText, android.widget.TextView distanceText,
      android.widget.TextView detailText) {
    // _localFieldCount is passed up so the base class can size its observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.distanceText = distanceText;
    this.detailText = detailText;
    this.addressText = addressText;
    this.nameText = nameText;
    this.iconImage = iconImage;
  }

  public static FavoriteShopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FavoriteShopBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout id is fixed. The returned object is the concrete subclass the inflater creates
    // for it, typed as this base.
    return ViewDataBinding.<FavoriteShopBinding>inflateInternal(inflater, 2131558528, root, attachToRoot, component);
  }

  public abstract void setHandler(FavoriteShopHandler handler);

  public abstract void setFavoriteShop(FavoriteShop favoriteShop);
}
