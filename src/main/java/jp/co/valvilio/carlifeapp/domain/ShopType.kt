/*
 * Defines the four shop categories and, for each one, maps it to a tab index, to analytics event
 * constants, to the Intent that opens its refine-search or detail screen, and to the map marker
 * icon for a shop. Marker icons come by three routes: a fixed drawable resource, a drawable picked
 * by restaurant genre or brand and rasterised through getIconFromResource, or an inflated
 * inspection layout that is sized from the screen and rendered through createBitmapFromView.
 * getTabPosition and the companion's getShopType are inverse mappings over 0 to 3. Each constant
 * holds its own Point, which the older-API path of getInspectionIcon overwrites on every call.
 */
package jp.co.valvilio.carlifeapp.domain

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowMetrics
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.AbstractRestaurant
import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop
import jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailActivity
import jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchActivity
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailActivity
import jp.co.valvilio.carlifeapp.shop.inspectionRefineSearch.InspectionRefineSearchActivity
import jp.co.valvilio.carlifeapp.shop.restaurantRefineSearch.RestaurantRefineSearchActivity
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailActivity
import jp.co.valvilio.carlifeapp.shop.washRefineSearch.WashRefineSearchActivity

/**
 * Declaration order matches getTabPosition, so each constant's ordinal equals its tab position,
 * and getShopType relies on the same 0 to 3 numbering.
 */
enum class ShopType(val value: String) {
    GASOLINE("gasoline"),
    WASH("carwash"),
    INSPECTION("shaken"),
    RESTAURANT("restaurant");

    /**
     * Reused buffer for the pre-API-30 screen size lookup. Enum constants are single instances, so
     * every call on the same constant writes into this one Point, and if the WindowManager is
     * missing, the previous call's size (or 0,0 at first) is read back.
     */
    private val point = Point()
    /**
     * Divisors for the inspection marker: its width is a quarter of the screen width and its
     * height a twentieth of the screen height.
     */
    private val screenWidthRate = 4
    private val screenHeightRate = 20

    /**
     * Index of this type's tab; getShopType maps it back, so getShopType(t.getTabPosition())
     * returns t for each constant t.
     */
    fun getTabPosition(): Int = when (this) {
        GASOLINE -> 0
        WASH -> 1
        INSPECTION -> 2
        RESTAURANT -> 3
    }

    /**
     * Unlike shopSearchToActionEventValues, WASH and INSPECTION map to reservation events here,
     * while GASOLINE and RESTAURANT give the same constants in both methods.
     */
    fun serviceToActionEventValues() = when (this) {
        GASOLINE -> ActionEventValues.GAS_STATION
        WASH -> ActionEventValues.WASH_RESERVATION
        INSPECTION -> ActionEventValues.INSPECTION_RESERVATION
        RESTAURANT -> ActionEventValues.RESTAURANT
    }

    fun shopTypeToContentGroupViewEventValues() = when (this) {
        GASOLINE -> ContentGroupViewEventValues.GAS_STATION
        WASH -> ContentGroupViewEventValues.WASH
        INSPECTION -> ContentGroupViewEventValues.CAR_INSPECTION
        RESTAURANT -> ContentGroupViewEventValues.RESTAURANT
    }

    /**
     * Event for the initial map screen; searchListToViewEventValues gives the matching list-screen
     * event, split the same four ways.
     */
    fun searchInitToViewEventValues() = when (this) {
        GASOLINE -> ViewEventValues.GAS_STATION_MAP_INIT
        WASH -> ViewEventValues.WASH_MAP_INIT
        INSPECTION -> ViewEventValues.CAR_INSPECTION_MAP_INIT
        RESTAURANT -> ViewEventValues.RESTAURANT_MAP_INIT
    }

    fun searchListToViewEventValues() = when (this) {
        GASOLINE -> ViewEventValues.GAS_STATION_SHOP_LIST
        WASH -> ViewEventValues.WASH_SHOP_LIST
        INSPECTION -> ViewEventValues.CAR_INSPECTION_SHOP_LIST
        RESTAURANT -> ViewEventValues.RESTAURANT_SHOP_LIST
    }

    /**
     * Action event for searching on the current map, one constant per type.
     */
    fun currentMapToActionEventValues() = when (this) {
        GASOLINE -> ActionEventValues.GAS_STATION_SHOP_SEARCHING_MAP
        WASH -> ActionEventValues.WASH_SHOP_SEARCHING_MAP
        INSPECTION -> ActionEventValues.CAR_INSPECTION_SHOP_SEARCHING_MAP
        RESTAURANT -> ActionEventValues.RESTAURANT_SHOP_SEARCHING_MAP
    }

    fun shopSearchToActionEventValues() = when (this) {
        GASOLINE -> ActionEventValues.GAS_STATION
        WASH -> ActionEventValues.CAR_WASH
        INSPECTION -> ActionEventValues.CAR_INSPECTION
        RESTAURANT -> ActionEventValues.RESTAURANT
    }

    /**
     * Builds the Intent for this type's refine-search screen. Only the status argument that
     * matches the type is read; the others may be null and are ignored, and syberiaBrands is used
     * only for RESTAURANT. Each option is stored under its own extra key, which the target
     * activity must read back under the same name.
     */
    fun getRefineSearchIntent(
        context: Context?,
        gasStationSearchStatus: GasStationSearchStatus?,
        restaurantSearchStatus: RestaurantSearchStatus?,
        washSearchStatus: WashSearchStatus?,
        inspectionSearchStatus: InspectionSearchStatus?,
        syberiaBrands: List<jp.co.valvilio.carlifeapp.data.firestore.SyberiaBrand>?
    ): Intent {
        return when (this) {
            // GASOLINE takes its key from IntentParameterTag, while the other branches use literal
            // key strings.
            GASOLINE -> Intent(context, GasStationRefineSearchActivity::class.java).apply {
                putExtra(
                    IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.toString(),
                    gasStationSearchStatus
                )
            }
            WASH -> Intent(context, WashRefineSearchActivity::class.java).apply {
                putExtra("WASH_SHOP_SEARCH_OPTION", washSearchStatus)
            }
            INSPECTION -> Intent(context, InspectionRefineSearchActivity::class.java).apply {
                putExtra("INSPECTION_SHOP_SEARCH_OPTION", inspectionSearchStatus)
            }
            RESTAURANT -> Intent(context, RestaurantRefineSearchActivity::class.java).apply {
                putExtra(
                    "RESTAURANT_SEARCH_OPTION",
                    restaurantSearchStatus
                )
                // Only brands whose valid flag is exactly true pass, so a null flag counts as
                // invalid, and a null name becomes an empty string. Example: brands A(valid=true),
                // B(valid=null) and C(valid=false) give the list ["A"]. A null brand list puts a
                // null extra.
                putStringArrayListExtra(
                    "RESTAURANT_SEARCH_VALID_BRANDS",
                    syberiaBrands
                        ?.filter { it.valid == true }
                        ?.map { it.brandName.orEmpty() }
                        ?.let { ArrayList(it) }
                )
            }
        }
    }

    /**
     * The three non-restaurant types always return an Intent to their in-app detail screen with
     * the shop attached, even when shop is null. RESTAURANT instead opens the shop's URL with
     * ACTION_VIEW and returns null when the shop is not an AbstractRestaurant or has no URL.
     */
    fun getShopDetailIntent(context: Context?, shop: AbstractShop?): Intent? {
        return when (this) {
            GASOLINE -> Intent(context, GasStationDetailActivity::class.java).apply {
                putExtra("GAS_STATION_SHOP_INFO", shop)
            }
            WASH -> Intent(context, WashDetailActivity::class.java).apply {
                putExtra("WASH_SHOP_INFO", shop)
            }
            INSPECTION -> Intent(context, InspectionDetailActivity::class.java).apply {
                putExtra("INSPECTION_SHOP_INFO", shop)
            }
            RESTAURANT -> {
                // Stays null unless both checks below pass, so callers must handle a null result
                // for restaurants.
                var intent: Intent? = null
                if (shop is AbstractRestaurant) {
                    val url = shop.url
                    if (url != null) {
                        Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(url)
                            intent = this
                        }
                    }
                }
                intent
            }
        }
    }

    /**
     * The icon comes straight from the brand; the receiver constant plays no part.
     */
    fun getGasolineIcon(gasStationBrand: GasStationBrand) = gasStationBrand.icon

    /**
     * The detail screen gets a fixed drawable. Otherwise a layout is inflated, sized from the
     * screen, filled with the shop's lowest cost and rendered to a bitmap.
     */
    fun getInspectionIcon(
        context: Context,
        inspectionShop: InspectionShop?,
        isShopDetail: Boolean
    ): BitmapDescriptor {
        if (isShopDetail) {
            return BitmapDescriptorFactory.fromResource(R.drawable.ic_carinspection_marker_detail)!!
        }
        val layout = View.inflate(context, R.layout.custom_view_ms_map_inspection_shop, null)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val width: Int
        val height: Int
        // API 30 and newer read the window bounds; a missing WindowManager leaves both sizes at 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            val metrics: WindowMetrics? = wm?.currentWindowMetrics
            val bounds = metrics?.bounds
            width = bounds?.width() ?: 0
            height = bounds?.height() ?: 0
        } else {
            // Older APIs fill the shared point through the deprecated Display.getSize; if the
            // WindowManager is missing, point keeps whatever the last call stored.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            @Suppress("DEPRECATION")
            wm?.defaultDisplay?.getSize(point)
            width = point.x
            height = point.y
        }
        // Example: a 1080 x 2400 screen gives markerHeight 2400 / 20 = 120 and textWidth 1080 / 4
        // = 270 pixels; integer division drops any remainder.
        val markerHeight = height / screenHeightRate
        val textWidth = width / screenWidthRate
        layout.layout(0, 0, textWidth, markerHeight)
        val textView = layout.findViewById<TextView>(R.id.price_text)!!
        // The cost is converted with toInt and formatted with grouping separators in the default
        // locale, so 45000 becomes "45,000" in an English locale. With no cost, the text from the
        // layout stays.
        inspectionShop?.lowestCost?.let {
            textView.text = context.getString(
                R.string.marker_info_inspection_text,
                String.format("%,d", it.toInt())
            )
        }
        // The TextView is measured to exactly textWidth x markerHeight to size the bitmap, and
        // then the whole inflated layout, laid out above at the same size, is drawn onto that
        // bitmap.
        val backgroundBitmap = createBitmapFromView(textView, textWidth, markerHeight)
        val canvas = Canvas(backgroundBitmap)
        layout.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(backgroundBitmap)
    }

    /**
     * Picks a marker drawable by restaurant subclass: genre name for GurunaviRestaurant, brand
     * name for SyberiaShop, and the default marker for any other subclass or unmatched value.
     * Matching uses exact string equality, so a genre that is not listed or is spelled differently
     * gets the default marker. The result is null when the drawable cannot be loaded.
     */
    fun getRestaurantIcon(
        context: Context,
        restaurant: AbstractRestaurant
    ): BitmapDescriptor? {
        var resourceId = R.drawable.ic_default_marker
        when (restaurant) {
            is GurunaviRestaurant -> {
                resourceId = when (restaurant.genreName) {
                    "和食" -> R.drawable.ic_marker_japanese_food
                    "中華" -> R.drawable.ic_marker_chinese_food
                    "カレー" -> R.drawable.ic_marker_curry
                    "居酒屋" -> R.drawable.ic_marker_izakaya
                    "宴会・カラオケ・エンターテイメント" -> R.drawable.ic_marker_recreation
                    "お好み焼き・粉物" -> R.drawable.ic_marker_japanese_food
                    "ダイニングバー・バー・ビアホール" -> R.drawable.ic_marker_bar
                    "お酒" -> R.drawable.ic_marker_bar
                    "焼肉・ホルモン" -> R.drawable.ic_marker_lunch
                    "焼き鳥・肉料理・串料理" -> R.drawable.ic_marker_yakitori
                    "すし・魚料理・シーフード" -> R.drawable.ic_marker_fish
                    "イタリアン・フレンチ" -> R.drawable.ic_marker_italian_french
                    "カフェ・スイーツ" -> R.drawable.ic_marker_cafe
                    "アジア・エスニック料理" -> R.drawable.ic_default_marker
                    "欧米・各国料理" -> R.drawable.ic_default_marker
                    "洋食" -> R.drawable.ic_default_marker
                    "オーガニック・創作料理" -> R.drawable.ic_default_marker
                    "その他の料理" -> R.drawable.ic_default_marker
                    "日本料理・郷土料理" -> R.drawable.ic_marker_japanese_food
                    "鍋" -> R.drawable.ic_marker_nabe
                    "ラーメン・麺料理" -> R.drawable.ic_marker_ramen
                    "ファミレス・ファーストフード" -> R.drawable.ic_default_marker
                    else -> R.drawable.ic_default_marker
                }
            }
            is SyberiaShop -> {
                // Brand names are compared with SyberiaBrand names, so a renamed brand falls back
                // to the default marker.
                resourceId = when (restaurant.brandName) {
                    SyberiaBrand.SUKIYA.brandName -> R.drawable.ic_marker_suga
                    SyberiaBrand.COCOS.brandName -> R.drawable.ic_marker_cocos
                    SyberiaBrand.BIG_BOY.brandName -> R.drawable.ic_marker_bigboy
                    SyberiaBrand.VICTORIA_STATION.brandName -> R.drawable.ic_marker_victoria
                    SyberiaBrand.JOLLY_PASTA.brandName -> R.drawable.ic_marker_pasta
                    SyberiaBrand.JOLLY_OX.brandName -> R.drawable.ic_marker_jollyox
                    SyberiaBrand.HANAYAYOHEI.brandName -> R.drawable.ic_marker_hanayayohei
                    SyberiaBrand.WASHOKUYOI.brandName -> R.drawable.ic_marker_yoi
                    SyberiaBrand.KUBEIYA.brandName -> R.drawable.ic_marker_kubeiya
                    SyberiaBrand.HAMAZUSHI.brandName -> R.drawable.ic_marker_hama
                    SyberiaBrand.YAKINIKU_TAKARAJIMA.brandName -> R.drawable.ic_marker_takarajima
                    SyberiaBrand.GYUUAN.brandName -> R.drawable.ic_marker_gyuon
                    SyberiaBrand.YAKINIKU_KURABU_ICHIBAN.brandName -> R.drawable.ic_marker_yakiniku_club
                    SyberiaBrand.JUKUSEI_YAKINIKU_ICHIBAN.brandName -> R.drawable.ic_marker_yakiniku_ichiban
                    SyberiaBrand.MORIBA_COFFEE.brandName -> R.drawable.ic_marker_koryu
                    else -> R.drawable.ic_default_marker
                }
            }
        }
        // The chosen resource is only rasterised here, so every branch above shares the same
        // loading path.
        return getIconFromResource(context, resourceId)
    }

    /**
     * Loads the drawable and rasterises it at its intrinsic size with toBitmap; returns null if
     * the resource yields no drawable.
     */
    private fun getIconFromResource(context: Context, resourceId: Int): BitmapDescriptor? {
        val drawable = ResourcesCompat.getDrawable(context.resources, resourceId, null)
        drawable?.let {
            val bitmap = drawable.toBitmap()
            bitmap?.let {
                return BitmapDescriptorFactory.fromBitmap(it)
            }
        }
        return null
    }

    /**
     * Wash markers use one fixed drawable, whatever the shop.
     */
    fun getWashIcon(): BitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_carwash_marker)

    /**
     * Renders a view into a new ARGB_8888 bitmap the size of its measured dimensions, and lays the
     * view out at the origin first so that draw has bounds.
     */
    fun createBitmapFromView(view: View, width: Int, height: Int): Bitmap {
        // Width and height are taken as pixels. A zero or negative size skips measure, so the
        // view's earlier measured size, possibly 0, is used.
        if (width > 0 && height > 0) {
            // The pixel values are passed to measure as exact MeasureSpecs.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        }
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap =
            Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background is painted onto the canvas first, and then the view draws itself over it.
        view.background?.draw(canvas)
        view.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * Inverse of getTabPosition; any position outside 0 to 3, negative ones included, returns
         * null.
         */
        fun getShopType(position: Int): ShopType? {
            return when (position) {
                0 -> GASOLINE
                1 -> WASH
                2 -> INSPECTION
                3 -> RESTAURANT
                else -> null
            }
        }
    }
}
