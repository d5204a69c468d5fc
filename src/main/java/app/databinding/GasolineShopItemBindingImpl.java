/*
 * Fills a gas-station row from a shop record and the current coordinates. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then takes a copy of the
 * bits, clears them and updates only the views whose inputs changed. The shop drives the name,
 * address, brand image and price text, while the distance text depends on the shop and both
 * coordinates. No observable fields are watched, so later changes inside a shop object appear only
 * after the shop is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util2.ViewBindingAdapters;
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop;
import jp.co.valvilio.carlifeapp.domain.GasStationBrand;
import shop.binding.ShopViewBindingsKt;

public class GasolineShopItemBindingImpl extends GasolineShopItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps two view keys to slots 6 and 7, which become the brand row and price row containers.
     * The tagged views fill slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Bit 1 means latitude, bit 2 means shop, bit 4 means longitude, and bit 8 means a full
     * invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362750, 6);
        sViewsWithIds.put(2131363020, 7);
    }

    public GasolineShopItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private GasolineShopItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observers, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (TextView) bindings[3], (TextView) bindings[4], (AppCompatImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (LinearLayout) bindings[7]);
        this.mDirtyFlags = -1;
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        this.brandImage.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 8 is enough, because both masks in executeBindings (10 and 15)
            // include it, so every view is rewritten.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for any id other than the three handled here, so the caller can tell that the
     * variable was not applied.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 80:
                setGasolineShop((GasolineShop) variable);
                return true;
            case 89:
                setLatitude((Double) variable);
                return true;
            case 90:
                setLongitude((Double) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setGasolineShop(GasolineShop gasolineShop) {
        this.gasolineShop = gasolineShop;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String gasStationBrandImage;
        String address;
        double latitudeValue;
        double longitudeValue;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Double latitude = this.latitude;
        String gasStationName = null;
        GasolineShop gasolineShop = this.gasolineShop;
        Double longitude = this.longitude;
        // Mask 15 covers any bit. A null coordinate unboxes to 0.0. The 0.0 defaults in the else
        // branch never reach a view, because the distance step is skipped when no bit is set.
        if ((dirtyFlags & 15) != 0) {
            latitudeValue = ViewDataBinding.safeUnbox(latitude);
            longitudeValue = ViewDataBinding.safeUnbox(longitude);
        } else {
            latitudeValue = 0.0d;
            longitudeValue = 0.0d;
        }
        // Mask 10 means shop or invalidate. A change to a coordinate alone (flags 1 or 4) skips
        // this block, so the shop-based views keep their text.
        if ((dirtyFlags & 10) != 0) {
            String brand = null;
            String aggregateGroup = null;
            if (gasolineShop != null) {
                brand = gasolineShop.getBrand();
                aggregateGroup = gasolineShop.getAggregateGroup();
                gasStationName = gasolineShop.getName();
                address = gasolineShop.getAddress();
            } else {
                address = null;
            }
            // For a null shop, brand and group stay null and are still handed to
            // GasStationBrand.of. A null result from it leaves the image path null.
            GasStationBrand gasStationBrand = GasStationBrand.of(brand, aggregateGroup);
            gasStationBrandImage = gasStationBrand != null ? gasStationBrand.getImage() : null;
        } else {
            gasStationBrandImage = null;
            address = null;
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewBindingAdapter.setText(this.addressText, address);
            ViewBindingAdapters.loadCenterCropImage(this.brandImage, gasStationBrandImage);
            TextViewBindingAdapter.setText(this.nameText, gasStationName);
            // Receives the whole shop, which may be null, rather than a single field.
            ShopViewBindingsKt.setGasolinePointDescription(this.priceText, gasolineShop);
        }
        if ((dirtyFlags & 15) != 0) {
            // Example: calling setLatitude alone sets flags 1. Since 1 & 15 is non-zero, only the
            // distance is recomputed, using the current shop and the other stored coordinate.
            ShopViewBindingsKt.setDistanceText(this.distanceText, gasolineShop, latitudeValue, longitudeValue);
        }
    }
}
