/*
 * Data binding adapters for the gas station detail screen. One passes a banner list into the
 * ViewPager2's CampaignBannerAdapter, two set indicator and layout visibility from list sizes, one
 * picks a remote-config point description by brand, and two derive a wash shop's discount badge
 * and displayed price.
 */
package app.gasstation.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2
import androidx.core.text.HtmlCompat
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import jp.co.valvilio.carlifeapp.domain.GasStationBrand
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import logging.ErrorLogger
import me.relex.circleindicator.CircleIndicator3

object GasStationDetailBindings {

    @JvmStatic
    @BindingAdapter("app:shopCampaignBannerDataList")
    fun ViewPager2.setBannerItems(list: List<ShopCampaignBannerData?>?) {
        // This assumes the pager already has a CampaignBannerAdapter; otherwise the
        // ClassCastException is logged and the list is ignored. A null list is submitted as empty,
        // which clears the banners.
        runCatching {
            (adapter as CampaignBannerAdapter).submitBanners(list ?: ArrayList())
        }.onFailure {
            ErrorLogger.log(it)
        }
    }

    @JvmStatic
    @BindingAdapter("app:indicatorStateData")
    fun CircleIndicator3.bindIndicatorVisibility(list: List<*>?) {
        // The dots appear only with two or more pages; a single banner hides them.
        visibility = if (list != null && list.size > 1) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("app:layoutShowListData")
    fun LinearLayout.bindLayoutVisibility(list: List<*>?) {
        visibility = if (list != null && list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter("app:pointDescription")
    fun TextView.bindPointDescription(shop: GasolineShop?) {
        // Brands without a point description leave the text untouched
        when (GasStationBrand.of(shop?.brand, shop?.aggregateGroup)) {
            GasStationBrand.ENEOS -> RemoteConfigParams.DETAIL_ENEOS_POINT_DESC.value
            GasStationBrand.APOLLO -> RemoteConfigParams.DETAIL_APOLLO_POINT_DESC.value
            GasStationBrand.COSMO -> RemoteConfigParams.DETAIL_COSMO_POINT_DESC.value
            GasStationBrand.KYGNUS -> RemoteConfigParams.DETAIL_KYGNUS_POINT_DESC.value
            GasStationBrand.SOLATO -> RemoteConfigParams.DETAIL_SOLATO_POINT_DESC.value
            GasStationBrand.ITOCHU -> RemoteConfigParams.DETAIL_ITOCHU_POINT_DESC.value
            GasStationBrand.ITOCHU_ENE -> RemoteConfigParams.DETAIL_ENEXFLEET_POINT_DESC.value
            GasStationBrand.MARUBENI_1 -> RemoteConfigParams.DETAIL_MARUBENI_1_POINT_DESC.value
            GasStationBrand.MARUBENI_2 -> RemoteConfigParams.DETAIL_MARUBENI_2_POINT_DESC.value
            else -> return
        }.also {
            // The value is parsed as HTML with flags 0, so markup in the remote config text is
            // rendered.
            text = HtmlCompat.fromHtml(it, 0)
        }
    }

    @JvmStatic
    @BindingAdapter("app:washShopData")
    fun TextView.bindDiscountBadgeVisibility(shop: WashShop?) {
        // A null shop leaves visibility as it was.
        shop ?: return
        // The badge needs at least one course with a price and a positive rate; this never sets
        // GONE, so the layout's initial visibility covers every other case.
        if (shop.promotionalCoatingCoursePriceSS != null
                && (shop.promotionalCoatingCourseDiscountRate ?: 0) > 0
            || shop.promotionalHandWashCoursePriceSS != null
                && (shop.promotionalHandWashCourseDiscountRate ?: 0) > 0
        ) {
            visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("app:washShopDiscountPrice")
    fun TextView.bindDiscountedPrice(shop: WashShop?) {
        shop ?: return
        val coatingPrice = shop.promotionalCoatingCoursePriceSS
        // The coating course takes precedence; the hand-wash course is used only when there is no
        // coating price.
        text = if (coatingPrice != null) {
            val discountRate = shop.promotionalCoatingCourseDiscountRate ?: 0
            if (discountRate > 0) {
                // Integer arithmetic truncates: a price of 3980 at 15% gives a discount of 597,
                // shown as "3,383" with grouping from the default locale.
                val discountAmount = coatingPrice * discountRate / 100
                String.format("%,d", coatingPrice - discountAmount)
            } else {
                String.format("%,d", coatingPrice)
            }
        } else {
            // With neither price set, the return leaves the existing text unchanged.
            val handWashPrice = shop.promotionalHandWashCoursePriceSS ?: return
            val discountRate = shop.promotionalHandWashCourseDiscountRate ?: 0
            if (discountRate > 0) {
                val discountAmount = handWashPrice * discountRate / 100
                String.format("%,d", handWashPrice - discountAmount)
            } else {
                String.format("%,d", handWashPrice)
            }
        }
    }
}
