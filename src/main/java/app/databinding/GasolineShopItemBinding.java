/*
 * Declares typed handles for one gas-station list row: brand image, name, address, distance, price
 * and two row containers. It also holds the three inputs the row binds: the shop record, and the
 * latitude and longitude used for the distance. The static inflate methods are the entry point:
 * they inflate a fixed layout and return the binding that the data-binding library creates for it.
 * Callers then set the shop and the coordinates on that binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop;

public abstract class GasolineShopItemBinding extends ViewDataBinding {
    public final LinearLayout brandRow;
    public final TextView addressText;
    public final TextView distanceText;
    public final AppCompatImageView brandImage;
    public final TextView nameText;
    public final TextView priceText;
    public final LinearLayout priceRow;
    protected GasolineShop gasolineShop;
    /**
     * Boxed so they can be null before a location is known. The subclass unboxes a null value to
     * 0.0 through safeUnbox.
     */
    protected Double latitude;
    protected Double longitude;

    public abstract void setGasolineShop(GasolineShop gasolineShop);
    public abstract void setLatitude(Double latitude);
    public abstract void setLongitude(Double longitude);
    protected GasolineShopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout brandRow, TextView addressText, TextView distanceText, AppCompatImageView brandImage, TextView nameText, TextView priceText, LinearLayout priceRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandRow = brandRow;
        this.addressText = addressText;
        this.distanceText = distanceText;
        this.brandImage = brandImage;
        this.nameText = nameText;
        this.priceText = priceText;
        this.priceRow = priceRow;
    }
    /**
     * Uses the default DataBindingComponent. The four-argument form lets a caller supply its own
     * component.
     */
    public static GasolineShopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static GasolineShopItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (GasolineShopItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558543, root, attachToRoot, component);
    }
}
