/*
 * Picks the banner for a shop from a fetched list by trying ids from most to least specific, and
 * returns the first match or null. Null list entries and entries with a null id never match.
 */
package jp.co.valvilio.carlifeapp.data.shopCampaignBanner

import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop

private const val BANNER_ALL = "all"
private const val BANNER_NON_BRAND = "non-brand"

@JvmName("getInspectionBannerData")
fun List<ShopCampaignBannerData?>.getInspectionBannerData(shop: InspectionShop): ShopCampaignBannerData? {
    // Inspection order is the shop's own id, then its brand, then "non-brand" only when brand is
    // null, then "all"; e.g. shop 42 with no brand checks "42", "non-brand", "all".
    this.firstOrNull { data -> data?.id?.equals(shop.id.toString()) ?: false }?.let {
        return@getInspectionBannerData it
    }
    shop.brand?.let { brand ->
        this.firstOrNull { data -> data?.id?.equals(brand) ?: false }?.let {
            return@getInspectionBannerData it
        }
    }
    if (shop.brand == null) {
        this.firstOrNull { data -> data?.id?.equals(BANNER_NON_BRAND) ?: false }?.let {
            return@getInspectionBannerData it
        }
    }
    this.firstOrNull { data -> data?.id?.equals(BANNER_ALL) ?: false }?.let {
        return@getInspectionBannerData it
    }
    return null
}

@JvmName("getCarWashBannerData")
fun List<ShopCampaignBannerData?>.getCarWashBannerData(shop: WashShop): ShopCampaignBannerData? {
    this.firstOrNull { data -> data?.id?.equals(shop.id.toString()) ?: false }?.let {
        return@getCarWashBannerData it
    }
    // Car wash checks "non-brand" before the brand step, though only one of the two can run, since
    // one needs brandUrl null and the other non-null.
    if (shop.brandUrl == null) {
        this.firstOrNull { data -> data?.id?.equals(BANNER_NON_BRAND) ?: false }?.let {
            return@getCarWashBannerData it
        }
    }
    shop.brandUrl?.let { brand ->
        this.firstOrNull { data -> data?.id?.equals(brand) ?: false }?.let {
            return@getCarWashBannerData it
        }
    }
    this.firstOrNull { data -> data?.id?.equals(BANNER_ALL) ?: false }?.let {
        return@getCarWashBannerData it
    }
    return null
}
