/*
 * Shows shop markers on a Google map taken from a map fragment found by id, and builds the info
 * window content for a tapped marker. bindActivity must run first: it stores the activity and view
 * model, wires the buttons and requests the map; onMapReady then installs the info-window adapter
 * and listeners. setAdapter hands over a shop type and list, and updateMarkers turns them into
 * markers while filling shopsByMarker, the marker-id-to-shop lookup that every info-window builder
 * and click handler reads. ignoreNextIdle swallows the camera-idle callback after marker taps,
 * moveCameraToShop and the initial camera setup.
 */
package jp.co.valvilio.carlifeapp.ui

import androidx.lifecycle.LifecycleOwner

import app.util2.DistanceCalculator
import app.util2.ViewBindingAdapters

import app.deeplink.MapCameraUtils
import app.deeplink.addCheckInOverlay

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import app.databinding.ShopSearchMapBinding

import coil.load

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.skyfishjy.library.RippleBackground

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.AbstractRestaurant
import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.data.CheckInScreenType
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop
import jp.co.valvilio.carlifeapp.domain.GasStationBrand
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.domain.SyberiaBrand
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel

import logging.ErrorLogger
import app.util3.PushManager
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * Acts as the map's listener for marker taps, camera idle, and info-window click and close;
 * onMapReady registers all of them on the map.
 */
class ShopSearchMapView : FrameLayout, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener, OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnInfoWindowCloseListener {

    /**
     * Null until bindActivity runs; setAdapter and updateMarkers return early while it is null.
     */
    private var activity: FragmentActivity? = null
    /**
     * Set in onMapReady; before that, updateMarkers returns without change and the camera methods
     * do nothing, because every use is null-safe.
     */
    private var map: GoogleMap? = null
    /**
     * When true, the next onCameraIdle call is dropped and the flag is reset, so exactly one idle
     * is swallowed per set.
     */
    private var ignoreNextIdle = false
    /**
     * Makes sure only the first non-empty shop list moves the camera.
     */
    private var firstLoad = true

    private var listener: ShopSearchMapViewListener? = null
    private var washSearchStatus: WashSearchStatus? = null

    /**
     * Maps marker id to shop and is replaced with a fresh map on every updateMarkers call; it
     * stays null until the first update, so lookups before then return null.
     */
    private var shopsByMarker: HashMap<String, AbstractShop>? = null
    private var layoutInflater: LayoutInflater? = null
    var searchByMapCenter: Boolean = false
    /**
     * The last tapped marker, or the marker whose info window was reopened after a redraw;
     * updateMarkers reads it to restore the open window.
     */
    private var selectedMarker: Marker? = null

    lateinit var binding: ShopSearchMapBinding

    /**
     * Stays GASOLINE until setAdapter replaces it; it decides which shop subclass updateMarkers
     * keeps and which info-window builder runs.
     */
    private var shopType: ShopType? = ShopType.GASOLINE
    /**
     * Holds the check-in overlays added for gasoline shops in search mode.
     */
    private var markerObjects: MutableList<Any>? = ArrayList()

    /**
     * SHOP_SEARCH adds check-in overlays and opens the shop detail screen on an info-window click;
     * CHECK_IN_FEEDBACK reports the shop name to the listener instead.
     */
    var mode: Type = Type.SHOP_SEARCH

    /**
     * Does not inflate the layout, so binding is initialized only when one of the constructors
     * that take attributes is used.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    /**
     * Rebuilds all markers from shopList. It records whether the selected marker's window was open
     * and which shop that window showed, clears the map, then adds one marker for each shop of the
     * current type, so the same shop's window can be reopened on its new marker. Shops of other
     * subclasses are dropped by filterIsInstance, and it returns without change when the activity
     * or the map is null.
     */
    private fun updateMarkers(shopList: List<AbstractShop>?) {
        val activity = this.activity ?: return
        // Read before clear(), because clearing the map removes the old markers together with
        // their windows.
        val currentInfo = selectedMarker
        val isInfoWindowDisplayed = currentInfo?.isInfoWindowShown ?: false
        map?.clear() ?: return // Always clear before adding new ones
        // Looked up in the old lookup before it is replaced; the new markers get new ids, so the
        // shop itself is what identifies the marker to reopen.
        val currentInfoShop = shopsByMarker?.get(currentInfo?.id)
        shopsByMarker = HashMap()

        when (shopType) {
            ShopType.GASOLINE -> {
                // map.clear() above has already removed the old overlays from the map; this drops
                // the stale references to them.
                markerObjects?.clear()
                shopList?.toList()?.filterIsInstance<GasolineShop>()?.forEach { shop ->
                    val position = LatLng(shop.correctedLat ?: 0.0, shop.correctedLng ?: 0.0)
                        val markerOptions =
                            MarkerOptions().position(position)
                                .icon(shopType?.getGasolineIcon(GasStationBrand.of(shop.brand, shop.aggregateGroup)))
                    // Check-in overlays are drawn only in search mode, and a null overlay is not
                    // recorded.
                    if (mode == Type.SHOP_SEARCH) {
                        map?.let {
                            MapCameraUtils.addCheckInOverlay(
                                it, position, activity, CheckInScreenType.SHOP_SEARCH
                            )?.let { overlay -> markerObjects?.add(overlay) }
                        }
                    }
                    addShopMarker(markerOptions, shop, currentInfoShop, isInfoWindowDisplayed)
                }
            }
            ShopType.INSPECTION -> shopList?.toList()?.filterIsInstance<InspectionShop>()
                ?.forEach { shop ->
                    val position = LatLng(shop.correctedLat ?: 0.0, shop.correctedLng ?: 0.0)
                    val markerOptions =
                        MarkerOptions().position(position)
                            .icon(shopType?.getInspectionIcon(activity, shop, false))
                    addShopMarker(markerOptions, shop, currentInfoShop, isInfoWindowDisplayed)
                }
            ShopType.WASH -> {
                shopList?.toList()?.filterIsInstance<WashShop>()?.forEach { shop ->
                    val position = LatLng(shop.correctedLat ?: 0.0, shop.correctedLng ?: 0.0)
                    val markerOptions =
                        MarkerOptions().position(position).icon(shopType?.getWashIcon())
                    addShopMarker(markerOptions, shop, currentInfoShop, isInfoWindowDisplayed)
                }
            }
            ShopType.RESTAURANT -> {
                shopList?.toList()?.filterIsInstance<AbstractRestaurant>()?.forEach { restaurant ->
                    val lat = if (restaurant is GurunaviRestaurant) restaurant.correctedLat else {
                        restaurant.correctedLat
                    }
                    val lng = if (restaurant is GurunaviRestaurant) restaurant.correctedLng else {
                        restaurant.correctedLng
                    }
                    val position = LatLng(lat ?: 0.0, lng ?: 0.0)
                    // ZIndex is used to bring this shop to the front.
                    val zindex = when (restaurant) {
                        is SyberiaShop -> { 2f }
                        is GurunaviRestaurant -> { 1f }
                        else -> { 0f } // Default ZIndex
                    }
                    // Example: a SyberiaShop and a GurunaviRestaurant at the same spot draw the
                    // Syberia marker on top, since 2 > 1.
                    val markerOptions =
                        MarkerOptions().position(position).zIndex(zindex)
                            .icon(shopType?.getRestaurantIcon(activity, restaurant))
                    addShopMarker(markerOptions, restaurant, currentInfoShop, isInfoWindowDisplayed)
                }
            }
            else -> {
                // Do nothing.
            }
        }

        // An empty or null list leaves firstLoad true, so a later non-empty list still moves the
        // camera.
        if (firstLoad && !shopList.isNullOrEmpty()) {
            moveCameraToShop(shopList[0])
            firstLoad = false
        }
    }

    /**
     * Adds the marker, records its shop under the marker id, and reopens the window if this shop
     * was showing one before the redraw.
     */
    private fun addShopMarker(
        markerOptions: MarkerOptions,
        shop: AbstractShop,
        currentInfoShop: AbstractShop?,
        isInfoWindowDisplayed: Boolean
    ) {
        val marker = map?.addMarker(markerOptions)
        shopsByMarker?.put(marker?.id ?: "", shop)
        marker?.let {
            showInfoWindowIfSelected(it, shop, currentInfoShop, isInfoWindowDisplayed)
        }
    }

    /**
     * Turns a distance in km into a zoom level, with lower zoom for larger distances. Example: 2.5
     * km fails dist <= 1 and passes dist <= 3, which gives 13; 10 km gives 11.
     */
    private fun zoomForDistance(dist: Float): Int {
        return if (dist <= 1) 14 else if (dist <= 3) 13 else if (dist <= 6) 12 else 11
    }

    /**
     * The check-in ripple is shown only for gasoline searches; for any other type it is removed
     * from the layout.
     */
    private fun updateRippleVisibility(shopType: ShopType?) {
        findViewById<RippleBackground>(R.id.btn_check_in_animation)!!.visibility =
            if (shopType == ShopType.GASOLINE) View.VISIBLE else View.GONE
    }

    /**
     * Builds the window content for a GurunaviRestaurant marker: name, image, genre, distance from
     * the user, tax-included average price and parking text. Any other shop gives null, and the
     * map then shows its default contents.
     */
    private fun createRestaurantInfoView(
        marker: Marker,
        userLatitude: Double,
        userLongitude: Double
    ): View? {
        val shop = shopsByMarker?.get(marker.id)
        return when (shop) {
            is GurunaviRestaurant -> {
                val customMarkerView =
                    View.inflate(context, R.layout.restaurant_shop_info_window, null)
                customMarkerView.findViewById<TextView>(R.id.title)!!.text = shop.name
                val imageView = customMarkerView.findViewById<ImageView>(R.id.shop_info_image)!!
                // Passed to every load path, so the window is redrawn when either the shop image
                // or the placeholder finishes loading.
                val restaurantImageListener = RestaurantImageListener(marker)
                shop.imageUrl?.let {
                    // Both an invalid URL and a null URL end with the placeholder drawn
                    // FIT_CENTER.
                    if (URLUtil.isValidUrl(it)) {
                        ViewBindingAdapters.run { imageView.loadFitCenterImage(it, restaurantImageListener) }
                    } else {
                        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        imageView.load(R.drawable.ui_noimg_icon) {
                            listener(restaurantImageListener)
                        }
                    }
                } ?: run {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    imageView.load(R.drawable.ui_noimg_icon) {
                        listener(restaurantImageListener)
                    }
                }
                customMarkerView.findViewById<TextView>(R.id.menu_type)!!.text = shop.genreName
                val distance = customMarkerView.findViewById<TextView>(R.id.distance_from_loc)!!
                distance.text = DistanceCalculator.formatDistanceKm(
                    shop.correctedLat ?: 0.0,
                    shop.correctedLng ?: 0.0,
                    userLatitude,
                    userLongitude
                )
                val inclusiveTax =
                    customMarkerView.findViewById<TextView>(R.id.average_price_inclusive_tax)!!
                // Example: averagePrice 1500 becomes 1,500 in a comma-grouping locale, followed by
                // the tax-included suffix. The value goes through toInt() first, and a null price
                // shows --.
                inclusiveTax.text = shop.averagePrice?.let {
                    "${String.format("%,d", it.toInt())}${context?.getString(R.string.inc_tax)}"
                } ?: "--"
                customMarkerView.findViewById<TextView>(R.id.parking_desc)!!.text = shop.getParkingDesc()
                customMarkerView
            }
            else -> null
        }
    }

    /**
     * Builds the shared window for gasoline, wash and inspection shops. It fills the title and
     * distance for each, then the brand point text, the point rate or the review stars. For other
     * types the inflated view keeps only its layout defaults. A shop missing from shopsByMarker
     * leaves the title null and measures the distance from 0.0, 0.0.
     */
    private fun createShopInfoView(
        marker: Marker,
        userLatitude: Double,
        userLongitude: Double
    ): View? {
        val customMarkerView = View.inflate(context, R.layout.shop_info_window, null)
        val txtShopTitle = customMarkerView?.findViewById<TextView>(R.id.shop_info_title)
        val pointDescLayout = customMarkerView?.findViewById<LinearLayout>(R.id.point_desc_layout)
        val pointFromRate = customMarkerView?.findViewById<TextView>(R.id.point_from_rate)
        val txtPointDesc = customMarkerView?.findViewById<TextView>(R.id.point_desc)
        val pointDesc = customMarkerView?.findViewById<View>(R.id.point_desc_bottom)
        val distance = customMarkerView?.findViewById<TextView>(R.id.shop_info_distance)
        when (shopType) {
            ShopType.GASOLINE -> {
                val shop = shopsByMarker?.get(marker.id) as? GasolineShop
                txtShopTitle?.text = shop?.name
                distance?.text = DistanceCalculator.formatDistanceKm(
                    shop?.correctedLat ?: 0.0,
                    shop?.correctedLng ?: 0.0,
                    userLatitude,
                    userLongitude
                )
                // Without a brand the window keeps the layout's default point-description text and
                // visibility.
                if (shop?.brand == null) {
                    return customMarkerView
                }
                // Each listed brand gets its point text from remote config, parsed as HTML; any
                // other brand hides the point-description row.
                when (GasStationBrand.of(shop.brand, shop.aggregateGroup)) {
                    GasStationBrand.ENEOS -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_ENEOS_POINT_DESC.value, 0
                    )
                    GasStationBrand.APOLLO -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_APOLLO_POINT_DESC.value, 0
                    )
                    GasStationBrand.KYGNUS -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_KYGNUS_POINT_DESC.value, 0
                    )
                    GasStationBrand.SOLATO -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_SOLATO_POINT_DESC.value, 0
                    )
                    GasStationBrand.COSMO -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_COSMO_POINT_DESC.value, 0
                    )
                    GasStationBrand.ITOCHU -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_ITOCHU_POINT_DESC.value, 0
                    )
                    GasStationBrand.ITOCHU_ENE -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_ENEXFLEET_POINT_DESC.value, 0
                    )
                    GasStationBrand.MARUBENI_1 -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_MARUBENI_1_POINT_DESC.value, 0
                    )
                    GasStationBrand.MARUBENI_2 -> txtPointDesc?.text = HtmlCompat.fromHtml(
                        RemoteConfigParams.SEARCH_MARUBENI_2_POINT_DESC.value, 0
                    )
                    else -> pointDesc?.visibility = View.GONE
                }
            }
            // The point-rate row is made visible only for a rate above zero, but its text is
            // always set; example: rate 3 shows 3%.
            ShopType.WASH -> {
                val shop = shopsByMarker?.get(marker.id) as? WashShop
                txtShopTitle?.text = shop?.name
                if (shop?.pointRate != null && shop.pointRate!! >  0) {
                    pointDescLayout?.visibility = View.VISIBLE
                }
                pointFromRate?.text = String.format("%s%%", shop?.pointRate)
                distance?.text = DistanceCalculator.formatDistanceKm(
                    shop?.correctedLat ?: 0.0,
                    shop?.correctedLng ?: 0.0,
                    userLatitude,
                    userLongitude
                )
                // Wash windows never show the point description.
                pointDesc?.visibility = View.GONE
            }
            ShopType.INSPECTION -> {
                val shop = shopsByMarker?.get(marker.id) as? InspectionShop
                txtShopTitle?.text = shop?.name
                distance?.text = DistanceCalculator.formatDistanceKm(
                    shop?.correctedLat ?: 0.0,
                    shop?.correctedLng ?: 0.0,
                    userLatitude,
                    userLongitude
                )
                val pointDescText = RemoteConfigParams.SEARCH_INSPECTION_POINT_DESC
                // The remote-config text is shown only when the shop reports that its point area
                // applies; otherwise the row is hidden.
                if (shop?.isDisplayPointArea(pointDescText.value) == true) {
                    txtPointDesc?.text = pointDescText.value
                } else {
                    pointDesc?.visibility = View.GONE
                }
                // Only a count of exactly 0 returns early; a null shop or a null count goes on and
                // shows the review row.
                if (shop?.reviewCount == 0) {
                    return customMarkerView
                }
                customMarkerView?.findViewById<View>(R.id.shop_review_layout)?.visibility =
                    View.VISIBLE
                // All five stars read the same average and differ only by position; see
                // setReviewStars.
                setReviewStars(
                    customMarkerView?.findViewById(R.id.star_me_1),
                    shop?.reviewAverage,
                    1
                )
                setReviewStars(
                    customMarkerView?.findViewById(R.id.star_me_2),
                    shop?.reviewAverage,
                    2
                )
                setReviewStars(
                    customMarkerView?.findViewById(R.id.star_me_3),
                    shop?.reviewAverage,
                    3
                )
                setReviewStars(
                    customMarkerView?.findViewById(R.id.star_me_4),
                    shop?.reviewAverage,
                    4
                )
                setReviewStars(
                    customMarkerView?.findViewById(R.id.star_me_5),
                    shop?.reviewAverage,
                    5
                )
                val reviewAverage = customMarkerView?.findViewById<TextView>(R.id.review_txt)
                reviewAverage?.text = shop?.reviewAverage.toString()
            }
            else -> {}
        }
        return customMarkerView
    }

    /**
     * Builds the window for a SyberiaShop: the brand and shop name joined by an ideographic space,
     * the brand icon, the distance and a fixed local-menu text. Any other shop gives null.
     */
    private fun createSyberiaInfoView(
        marker: Marker,
        userLatitude: Double,
        userLongitude: Double
    ): View? {
        return when (val shop = shopsByMarker?.get(marker.id)) {
            is SyberiaShop -> {
                val customMarkerView =
                    View.inflate(context, R.layout.syberia_shop_info_window, null)
                val title = "${shop.brandName}\u3000${shop.name}"
                customMarkerView.findViewById<TextView>(R.id.title)!!.text = title
                customMarkerView.findViewById<ImageView>(R.id.shop_info_image)!!
                    .setImageResource(getBrandIconRes(shop.brandName))
                val distance = customMarkerView.findViewById<TextView>(R.id.distance_from_loc)!!
                distance.text = DistanceCalculator.formatDistanceKm(
                    shop.correctedLat ?: 0.0,
                    shop.correctedLng ?: 0.0,
                    userLatitude,
                    userLongitude
                )
                customMarkerView.findViewById<TextView>(R.id.parking_desc)!!.text =
                    context.getString(R.string.local_menu)
                customMarkerView
            }
            else -> null
        }
    }

    /**
     * Inflates the data-binding layout, attaches it to this view and sets binding; the
     * constructors that take attributes are the only callers.
     */
    private fun inflateLayout(context: Context) {
        layoutInflater = LayoutInflater.from(context)
        layoutInflater?.let {
            binding = DataBindingUtil.inflate(
                it,
                R.layout.shop_search_map_view,
                this,
                true
            )
        }
    }

    /**
     * The check-in button is shown only for restaurant searches.
     */
    private fun updateCheckInVisibility(shopType: ShopType?) {
        findViewById<RelativeLayout>(R.id.check_in_button)!!.visibility =
            if (shopType == ShopType.RESTAURANT) View.VISIBLE else View.GONE
    }

    /**
     * Picks the image for star position starNum: full when the average reaches it, half when it is
     * within 0.5 above the average, otherwise empty; a null average leaves the image untouched.
     * Example: with 3.6, stars 1 to 3 are full, star 4 is half (4 <= 4.1) and star 5 is empty (5 >
     * 4.1).
     */
    private fun setReviewStars(starImage: ImageView?, reviewAverage: Double?, starNum: Int) {
        if (reviewAverage == null) return
        val star: Int = if (starNum <= reviewAverage) { // Full star
            R.drawable.icn_full_star_red
        } else if (starNum <= (reviewAverage + 0.5)) { // Half star
            R.drawable.icn_half_star_red
        } else { // Empty star
            R.drawable.icn_empty_star_red
        }
        starImage?.setImageResource(star)
    }

    /**
     * Compares shops with ==, so the equal shop's new marker becomes the selected marker again and
     * shows its window.
     */
    private fun showInfoWindowIfSelected(
        marker: Marker,
        shop: AbstractShop?,
        currentInfoShop: AbstractShop?,
        isInfoWindowDisplayed: Boolean
    ) {
        if (isInfoWindowDisplayed && shop == currentInfoShop) {
            selectedMarker = marker
            marker.showInfoWindow()
        }
    }

    /**
     * Implemented by the view model given to bindActivity; it hears user camera idles, info-window
     * taps in feedback mode, and info-window open and close changes.
     */
    interface ShopSearchMapViewListener {
        fun onCameraIdle()
        fun onShopInfoWindowClick(shopName: String?)
        fun onShopInfoWindowDisplayChanged(isShowing: Boolean)
    }

    /**
     * Returns 0,0 before the map is ready.
     */
    fun getMapCenter(): LatLng = map?.cameraPosition?.target ?: LatLng(0.0, 0.0)

    fun getMap(): GoogleMap? = map

    /**
     * Jumps without animation and does nothing if the map or the location is null; it does not set
     * ignoreNextIdle, so the listener hears the idle that follows.
     */
    fun moveCameraToLocation(location: Location?, zoom: Int) {
        map
            ?.let { map ->
                location
                    ?.let { location ->
                        val camUpdate =
                            CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), zoom.toFloat())
                        map.moveCamera(camUpdate)
                    }
            }
    }

    /**
     * Keeps the current camera center and only changes the zoom, chosen from the km distance
     * between the shop and that center. Example: a shop 5 km away gives zoom 12, and a null
     * distance counts as 0, which gives 14. ignoreNextIdle is set so the idle after the animation
     * does not reach the listener.
     */
    fun moveCameraToShop(shop: AbstractShop?) {
        val lat = map?.cameraPosition?.target?.latitude ?: 0.0
        val lng = map?.cameraPosition?.target?.longitude ?: 0.0
        val dist = DistanceCalculator.distanceKilometers(shop?.latitude, shop?.longitude, lat, lng)
        val zoom = zoomForDistance(dist ?: 0F)
        val camUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom.toFloat())
        ignoreNextIdle = true
        map?.animateCamera(camUpdate)
    }

    /**
     * Any exception from building or starting the animation is logged and returned inside the
     * Result instead of being thrown.
     */
    fun moveCameraTo(latLng: LatLng, zoom: Float): Result<Unit?> = runCatching {
        val camUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        map?.animateCamera(camUpdate)
    }.onFailure {
        ErrorLogger.logException(it)
    }

    /**
     * Ignored until bindActivity has run, or while the activity is finishing. It stores the type
     * and wash status before updateMarkers runs, because marker building and later info-window
     * clicks read them.
     */
    fun setAdapter(shopType: ShopType?, shopList: List<AbstractShop>?, washSearchStatus: WashSearchStatus? = null) {
        if (activity == null || activity?.isFinishing == true) return

        this.shopType = shopType
        this.washSearchStatus = washSearchStatus
        updateRippleVisibility(shopType)
        updateCheckInVisibility(shopType)
        updateMarkers(shopList)
    }

    /**
     * Must run before setAdapter. It stores the activity and view model, wires the buttons to
     * view-model actions, and requests the map, which arrives later in onMapReady. The cast throws
     * if the map fragment is missing or of another type.
     */
    fun bindActivity(activity: FragmentActivity, shopSearchViewModel: ShopSearchViewModel) {
        this.activity = activity
        this.listener = shopSearchViewModel
        binding.viewModel = shopSearchViewModel
        binding.lifecycleOwner = context as? LifecycleOwner
        val mapFragment: SupportMapFragment =
            activity.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        this.findViewById<RelativeLayout>(R.id.current_loc_map)
            ?.setOnClickListener { shopSearchViewModel.startDirectCheckin() }
        this.findViewById<RelativeLayout>(R.id.check_in_button)?.setOnClickListener {
            shopSearchViewModel.launchPaymentApp()
        }
        this.findViewById<RelativeLayout>(R.id.btn_current_location)!!.setOnClickListener {
            // The tap is logged only when the shop type yields an event value; the view model
            // hears about the click either way.
            shopType?.currentMapToActionEventValues()?.let {
                shopSearchViewModel.logActionEvent(ActionEvents.TAP_CURRENT_MAP, CustomParams.OPERATION_TYPE, it)
                shopSearchViewModel.logRatActionEvent(RatEventTypeValues.CLICK, ActionEvents.TAP_CURRENT_MAP, CustomParams.OPERATION_TYPE, it)
            }
            shopSearchViewModel.onLocationButtonClicked()
        }
        mapFragment.getMapAsync(this)
        // When the push flag is set, the ripple starts and the flag is cleared so a later bind
        // does not restart it. After 30000 ms the non-daemon timer runs CheckInRippleTask, which
        // stops the ripple on the UI thread.
        if (PushManager.pushEnabled) {
            val rippleBackground = this.findViewById<RippleBackground>(R.id.btn_check_in_animation)!!
            rippleBackground.startRippleAnimation()
            PushManager.pushEnabled = false
            Timer("DirectCheckInBtnAnimTimer", false)
                .schedule(CheckInRippleTask(activity, rippleBackground), 30000)
        }
    }

    enum class Type {
        SHOP_SEARCH,
        CHECK_IN_FEEDBACK
    }

    /**
     * Forwards idles to the listener, except the single idle after a move this view started or a
     * marker tap.
     */
    override fun onCameraIdle() {
        if (ignoreNextIdle) {
            ignoreNextIdle = false
            return
        }
        listener?.onCameraIdle()
    }

    /**
     * In search mode, opens the detail screen for the tapped shop, adding the car model for wash
     * shops, and returns quietly when no intent is produced. In feedback mode, passes the shop
     * name to the listener. Exceptions, for example from startActivity, are logged and not thrown.
     */
    override fun onInfoWindowClick(marker: Marker) {
        runCatching {
            if (mode != Type.CHECK_IN_FEEDBACK) {
                val shopIntent = shopType?.getShopDetailIntent(activity,
                    shopsByMarker?.get(marker.id)) ?: return
                if (shopType == ShopType.WASH) {
                    shopIntent.putExtra("WASH_SHOP_CAR_MODEL", washSearchStatus?.carModel)
                }
                activity?.startActivity(shopIntent)
            } else {
                listener?.onShopInfoWindowClick(shopsByMarker?.get(marker.id)?.name)
            }
        }.onFailure { ErrorLogger.logException(it) }
    }

    /**
     * Only closing is reported here; opening is reported from getInfoContents.
     */
    override fun onInfoWindowClose(marker: Marker) {
        listener?.onShopInfoWindowDisplayChanged(false)
    }

    /**
     * Stores the map, installs the content builder and all listeners, then jumps to a fixed start
     * view at zoom 5 with ignoreNextIdle set, so that first idle is not reported.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        MapCameraUtils.setUpMap(googleMap)

        map?.setOnMarkerClickListener(this)
        map?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Returning null keeps the default window frame, so getInfoContents supplies only the
            // inner content.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            override fun getInfoContents(marker: Marker): View? {
                // Reported each time contents are built, which can be more than once for one
                // window when showInfoWindow is called again after an image load.
                listener?.onShopInfoWindowDisplayChanged(true)
                return when (shopType) {
                    ShopType.RESTAURANT -> {
                        // Restaurants that are not Gurunavi go to the Syberia builder, which
                        // returns null for any shop that is not a SyberiaShop.
                        if (shopsByMarker?.get(marker.id) is GurunaviRestaurant) {
                            createRestaurantInfoView(
                                marker,
                                binding.viewModel?.currentLatitude ?: 0.0,
                                binding.viewModel?.currentLongitude ?: 0.0
                            )
                        } else {
                            createSyberiaInfoView(
                                marker,
                                binding.viewModel?.currentLatitude ?: 0.0,
                                binding.viewModel?.currentLongitude ?: 0.0
                            )
                        }
                    }
                    else -> {
                        createShopInfoView(
                            marker,
                            binding.viewModel?.currentLatitude ?: 0.0,
                            binding.viewModel?.currentLongitude ?: 0.0
                        )
                    }
                }
            }
        })

        map?.uiSettings?.isMapToolbarEnabled = false
        map?.uiSettings?.isCompassEnabled = false

        map?.setOnCameraIdleListener(this)
        map?.setOnInfoWindowClickListener(this)
        map?.setOnInfoWindowCloseListener(this)

        ignoreNextIdle = true
        val latLng = LatLng(40.0675, 139.350784)
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5f))

        DistanceCalculator.enableMyLocationIfGranted(map, activity)
    }

    /**
     * Stores the marker for later redraws and swallows the idle caused by the map's own centering.
     * Returning false keeps the default behaviour of centering on the marker and opening its
     * window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        ignoreNextIdle = true
        selectedMarker = marker
        return false
    }

    companion object BrandIconResolver {
        /**
         * Maps a Syberia brand name to its icon; an unknown or null name gives the default icon.
         */
        fun getBrandIconRes(brandName: String?): Int {
            return when (brandName) {
                SyberiaBrand.SUKIYA.brandName -> R.drawable.restaurant_sukiya
                SyberiaBrand.COCOS.brandName -> R.drawable.restaurant_cocos
                SyberiaBrand.BIG_BOY.brandName -> R.drawable.restaurant_bigboy
                SyberiaBrand.VICTORIA_STATION.brandName -> R.drawable.restaurant_victoria
                SyberiaBrand.JOLLY_PASTA.brandName -> R.drawable.restaurant_jollypasta
                SyberiaBrand.JOLLY_OX.brandName -> R.drawable.restaurant_jollyox
                SyberiaBrand.HANAYAYOHEI.brandName -> R.drawable.restaurant_hayayohei
                SyberiaBrand.WASHOKUYOI.brandName -> R.drawable.restaurant_washokuyoi
                SyberiaBrand.KUBEIYA.brandName -> R.drawable.restaurant_kubeiya
                SyberiaBrand.HAMAZUSHI.brandName -> R.drawable.restaurant_hamazushi
                SyberiaBrand.YAKINIKU_TAKARAJIMA.brandName -> R.drawable.restaurant_yakinikutakarajima
                SyberiaBrand.GYUUAN.brandName -> R.drawable.restaurant_gyuuan
                SyberiaBrand.YAKINIKU_KURABU_ICHIBAN.brandName -> R.drawable.restaurant_yakinikukurabuichiban
                SyberiaBrand.JUKUSEI_YAKINIKU_ICHIBAN.brandName -> R.drawable.restaurant_jukuseiyakinikuichiban
                SyberiaBrand.MORIBA_COFFEE.brandName -> R.drawable.restaurant_morivacoffee
                else -> R.drawable.restaurant_default
            }
        }
    }
}
