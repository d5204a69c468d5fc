/*
 * Declares the image view field and the URL slot shared by bindings of the banner layout. Its
 * static inflate helpers return the concrete subclass through this base type, and each subclass
 * implements setImageUrl so it can set its own dirty bit.
 */
package app.databinding;

import android.view.View;

/**
 * Base for the gas_station_detail_campaign_banner layout: one image view filled from mImageUrl by the subclass.
 */
public abstract class CampaignBannerBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.appcompat.widget.AppCompatImageView imageView;
    protected java.lang.String mImageUrl;

    public static CampaignBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the binding registered for gas_station_detail_campaign_banner extends this class.
     */
    public static CampaignBannerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CampaignBannerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, jp.co.valvilio.carlifeapp.R.layout.gas_station_detail_campaign_banner, root, attachToRoot, bindingComponent);
    }

    protected CampaignBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
    public abstract void setImageUrl(java.lang.String ImageUrl);

    /**
     * Returns whatever the last setImageUrl stored, or null before any call.
     */
    public java.lang.String getImageUrl() {
        return mImageUrl;
    }
}
