/*
 * Data binding adapters that fill shop list and detail views from wash, inspection and gasoline
 * shop records: promotional prices, course names, badges, review counts, distances, images and
 * brand point texts. For wash shops, layouts pass a shop together with a WashSearchStatus. The
 * three wash adapters pick the course in the same way: they use the status course type, and with
 * no type they fall back from coating fields to hand-wash fields. Several adapters return early on
 * a null shop, which leaves whatever the view already shows.
 */
package shop.binding

import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import app.util2.DistanceCalculator
import app.util2.ViewBindingAdapters
import coil.request.ImageRequest
import coil.Coil
import androidx.core.text.HtmlCompat
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.domain.GasStationBrand
import jp.co.valvilio.carlifeapp.domain.WashCourseCarModel
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.ui.ShopSearchMapView

object ShopViewBindingsKt {

    @JvmStatic
    @BindingAdapter(value = ["discountedPrice", "discountedPriceCourseStatus"])
    fun TextView.setDiscountedPrice(shop: WashShop?, status: WashSearchStatus?) {
        shop ?: return
        val courseType = status?.courseType
        // A missing status or car model prices the SS size.
        val carModel = status?.carModel ?: WashCourseCarModel.SS
        val normalPrice = when (carModel) {
            WashCourseCarModel.SS -> shop.promotionalCoatingCoursePriceSS
            WashCourseCarModel.S -> shop.promotionalCoatingCoursePriceS
            WashCourseCarModel.M -> shop.promotionalCoatingCoursePriceM
            WashCourseCarModel.L -> shop.promotionalCoatingCoursePriceL
            WashCourseCarModel.LL -> shop.promotionalCoatingCoursePriceLL
        }
        val handWashPrice = when (carModel) {
            WashCourseCarModel.SS -> shop.promotionalHandWashCoursePriceSS
            WashCourseCarModel.S -> shop.promotionalHandWashCoursePriceS
            WashCourseCarModel.M -> shop.promotionalHandWashCoursePriceM
            WashCourseCarModel.L -> shop.promotionalHandWashCoursePriceL
            WashCourseCarModel.LL -> shop.promotionalHandWashCoursePriceLL
        }
        // With COATING or HAND_WASH, only that course's price counts, and a missing price gives 0.
        // With no course type, the coating price is used if present, otherwise the hand-wash
        // price.
        val price = when (courseType) {
            WashSearchStatus.CourseType.COATING -> normalPrice ?: 0
            WashSearchStatus.CourseType.HAND_WASH -> handWashPrice ?: 0
            else -> normalPrice ?: handWashPrice ?: 0
        }
        val discountRate = when (courseType) {
            WashSearchStatus.CourseType.COATING -> shop.promotionalCoatingCourseDiscountRate ?: 0
            WashSearchStatus.CourseType.HAND_WASH -> shop.promotionalHandWashCourseDiscountRate ?: 0
            else -> shop.promotionalCoatingCourseDiscountRate ?: shop.promotionalHandWashCourseDiscountRate ?: 0
        }
        // Integer arithmetic truncates the discount. Price 999 at rate 10 gives 9990 / 100 = 99
        // off, so 900. Price 3000 at rate 15 gives 2550, shown as "2,550" with the default
        // locale's grouping.
        val discountedPrice = price - (price * discountRate / 100)
        text = "%,d".format(discountedPrice)
    }

    @JvmStatic
    @BindingAdapter(value = ["promotionCourseName", "discountedPriceCourseStatus"])
    fun TextView.setPromotionCourseName(shop: WashShop?, status: WashSearchStatus?) {
        shop ?: return
        // Resolves the course the same way as setDiscountedPrice, so the name matches the price
        // shown. A null result clears the text.
        val courseName = when (status?.courseType) {
            WashSearchStatus.CourseType.COATING -> shop.promotionalCoatingCourseName
            WashSearchStatus.CourseType.HAND_WASH -> shop.promotionalHandWashCourseName
            else -> shop.promotionalCoatingCourseName ?: shop.promotionalHandWashCourseName
        }
        text = courseName
    }

    @JvmStatic
    @BindingAdapter(value = ["promotionTarget", "promotionTargetCourseStatus"])
    fun TextView.updatePromotionVisibility(shop: WashShop?, status: WashSearchStatus?) {
        shop ?: return
        // The badge shows only when the discount rate is above zero. The rate is resolved exactly
        // as in setDiscountedPrice, so a 0 or missing rate hides the view with GONE.
        val isVisible = when (status?.courseType) {
            WashSearchStatus.CourseType.COATING -> shop.promotionalCoatingCourseDiscountRate ?: 0
            WashSearchStatus.CourseType.HAND_WASH -> shop.promotionalHandWashCourseDiscountRate ?: 0
            else -> shop.promotionalCoatingCourseDiscountRate ?: shop.promotionalHandWashCourseDiscountRate ?: 0
        } > 0
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    @BindingAdapter(value = ["reviewCount"])
    fun TextView.setReviewCount(shop: InspectionShop?) {
        // A null shop or review count leaves the current text untouched. The count is converted to
        // Int for the format argument.
        val reviewCount = shop?.reviewCount ?: return
        text = context.getString(R.string.value_search_list_review_count_unit, reviewCount.toInt())
    }

    @JvmStatic
    @BindingAdapter(value = ["showServiceTagIn"], )
    fun TextView.setServiceTagVisibility(shop: InspectionShop?) {
        // The view is visible only when the tag list contains this exact code. A null shop or null
        // tag list hides it.
        visibility = if (shop?.serviceTags?.contains("S0000016") == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter(
        value = [
            "distanceValueParamsShop",
            "distanceValueParamsLat",
            "distanceValueParamsLng"
        ]
    )
    fun TextView.setDistanceText(shop: AbstractShop?, latitude: Double, longitude: Double) {
        shop ?: return
        // Missing corrected coordinates fall back to 0.0. DistanceCalculator.formatDistanceKm does
        // all the distance formatting.
        text = DistanceCalculator.formatDistanceKm(
            shop.correctedLat ?: 0.0, shop.correctedLng ?: 0.0, latitude, longitude)
    }

    @JvmStatic
    @BindingAdapter("shopImageUrl")
    fun AppCompatImageView.loadShopImage(url: String?) {
        val placeholder = R.drawable.bg_noimage
        // Only a non-null string that URLUtil accepts is loaded. Null or malformed values load the
        // placeholder drawable through Coil instead, also fit-centred.
        when {
            url != null && URLUtil.isValidUrl(url) -> with(ViewBindingAdapters) { loadFitCenterImage(url) }
            else -> {
                scaleType = ImageView.ScaleType.FIT_CENTER
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(placeholder).target(this).build()
                )
            }
        }
    }

    @JvmStatic
    @BindingAdapter("shopImageUrl")
    fun ImageView.loadImage(url: String?) {
        // Unlike loadShopImage, a null URL leaves the image unchanged, and no URL validity check
        // is made.
        url?.let { with(ViewBindingAdapters) { loadFitCenterImage(url) } }
    }

    /**
     * 画像URLの有無で可視/不可視を切替える
     */
    @JvmStatic
    @BindingAdapter("imageUrlVisible")
    fun ImageView.setVisibleIfNotNull(imageUrl: String?) {
        // Any non-null string, even an empty one, makes the view visible.
        visibility = imageUrl?.let { View.VISIBLE } ?: View.GONE
    }

    @JvmStatic
    @BindingAdapter("androidResId")
    fun AppCompatImageView.setMarkerImage(brand: String?) {
        setImageResource(ShopSearchMapView.getBrandIconRes(brandName = brand))
    }

    @JvmStatic
    @BindingAdapter("gasolinePointDescription")
    fun TextView.setGasolinePointDescription(shop: GasolineShop?) {
        // Brands outside the listed cases return early, leaving the text unchanged.
        val remoteConfigParams = when (GasStationBrand.of(shop?.brand, shop?.aggregateGroup)) {
            GasStationBrand.ENEOS -> RemoteConfigParams.SEARCH_ENEOS_POINT_DESC
            GasStationBrand.APOLLO -> RemoteConfigParams.SEARCH_APOLLO_POINT_DESC
            GasStationBrand.COSMO -> RemoteConfigParams.SEARCH_COSMO_POINT_DESC
            GasStationBrand.KYGNUS -> RemoteConfigParams.SEARCH_KYGNUS_POINT_DESC
            GasStationBrand.SOLATO -> RemoteConfigParams.SEARCH_SOLATO_POINT_DESC
            GasStationBrand.ITOCHU -> RemoteConfigParams.SEARCH_ITOCHU_POINT_DESC
            GasStationBrand.ITOCHU_ENE -> RemoteConfigParams.SEARCH_ENEXFLEET_POINT_DESC
            GasStationBrand.MARUBENI_1 -> RemoteConfigParams.SEARCH_MARUBENI_1_POINT_DESC
            GasStationBrand.MARUBENI_2 -> RemoteConfigParams.SEARCH_MARUBENI_2_POINT_DESC
            else -> return
        }
        // Flag 0 is HtmlCompat.FROM_HTML_MODE_LEGACY, so HTML tags in the configured value become
        // styled text.
        text = HtmlCompat.fromHtml(remoteConfigParams.value, 0)
    }
}
