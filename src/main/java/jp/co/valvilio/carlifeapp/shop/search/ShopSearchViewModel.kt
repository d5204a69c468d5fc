/*
 * Holds the state behind a shop search screen that shows gas stations, car washes, inspection
 * shops or restaurants on a map and in a bottom-sheet list. A search starts in
 * fetchShopsNearLocation. It turns either a supplied location or the map center into scaled Long
 * coordinates and hands them to fetchShopsAt. fetchShopsAt subscribes to the repository for the
 * current shopType, keeps the unfiltered reply in rawShops, filters it into shopList and pushes
 * shopList to the list adapter and the map. handleSearchResult later refilters rawShops with
 * refine options from a returned Intent, without a new request. Views arrive through viewData,
 * one-off UI requests leave through searchActions, and a type's repository must be assigned before
 * that type is searched.
 */
package jp.co.valvilio.carlifeapp.shop.search

import logging.ErrorLogger
import app.util3.SingleEventLiveData
import shop.binding.ShopListAdapter
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.AbstractShop
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.RestaurantComparatorDistance
import jp.co.valvilio.carlifeapp.data.AbstractRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.GurunaviRestaurant
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaBrand
import jp.co.valvilio.carlifeapp.data.firestore.SyberiaShop
import jp.co.valvilio.carlifeapp.data.source.CarInspectionShopSearchCampaignBannerRepository
import jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository
import jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository
import jp.co.valvilio.carlifeapp.data.source.RestaurantRepository
import jp.co.valvilio.carlifeapp.data.source.WashShopRepository
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.ui.ShopSearchMapView
import kotlin.Pair
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Serves as the map view's listener for camera and info-window events and as the Places
 * autocomplete listener. The three constructor repositories feed the campaign banner and the
 * Firebase and Rat event logs.
 */
class ShopSearchViewModel(
    private val carInspectionShopSearchCampaignBannerRepository: CarInspectionShopSearchCampaignBannerRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : ViewModel(),
    PlaceSelectionListener,
    ShopSearchMapView.ShopSearchMapViewListener {

    /**
     * Assigned from outside after construction. Reading one before assignment throws
     * UninitializedPropertyAccessException, so the repository for a shop type must be set before
     * fetchShopsAt runs for that type.
     */
    lateinit var restaurantRepository: RestaurantRepository
    lateinit var gasolineShopRepository: GasolineShopRepository
    lateinit var washShopRepository: WashShopRepository
    lateinit var inspectionShopRepository: InspectionShopRepository
    /**
     * Only used to show the chosen place's name in onPlaceSelected; it stays null until the screen
     * sets it.
     */
    var autocompleteFragment: AutocompleteSupportFragment? = null

    /**
     * Each new search replaces this reference, so it points only at the most recent search.
     */
    var searchSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Only this class may replace it, and each restaurant search does so.
     */
    var restaurantSubscription: io.reactivex.disposables.Disposable? = null
        private set

    /**
     * What the list and map currently show, after filtering, sorting and capping.
     */
    var shopList: List<AbstractShop>? = null
    /**
     * The unfiltered reply of the last search, kept so refine options can be reapplied without
     * another request; clearResults sets it to an empty list.
     */
    var rawShops: List<AbstractShop>? = null
    /**
     * The brand list from the last restaurant search, reused by handleSearchResult when restaurant
     * options change.
     */
    var restaurantRawList: List<SyberiaBrand>? = null

    var shopListAdapter: ShopListAdapter? = null
    /**
     * When true, the next non-empty result moves the camera to its first shop and resets the flag,
     * so it applies to one search only.
     */
    var shouldSelectFirstShop = false
    /**
     * Carries one-off requests to the screen; a new value replaces the previous one.
     */
    val searchActions = MutableLiveData<ShopSearchAction>()

    /**
     * Filter options per shop type. handleSearchResult replaces them whole with the instance read
     * from the returned Intent, and the filter methods read them on each call.
     */
    var gasStationSearchStatus = GasStationSearchStatus()
    var restaurantSearchStatus = RestaurantSearchStatus()
    var washSearchStatus = WashSearchStatus()
    var inspectionSearchStatus = InspectionSearchStatus()
    /**
     * Changing the type selects the matching tab and shows the banner only for restaurants.
     * Delegates.observable runs the callback on every assignment, even when the new value equals
     * the old one, but not for the initial GASOLINE value.
     */
    var shopType: ShopType by Delegates.observable(
        ShopType.GASOLINE
    ) { _, _, shopType ->
        with(shopType.getTabPosition()) {
            // Every step is a null-checked call, so before viewData is set only the banner
            // visibility changes.
            viewData?.shopTypeTabsLayout?.getTabAt(this)?.select()
        }
        // Only RESTAURANT makes the banner VISIBLE; the other three types set it to GONE.
        _bannerVisibility.value = if (shopType == ShopType.RESTAURANT) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Last device position from updateLocation, in plain degrees rather than the scaled Long form.
     * It is passed to the adapter and the restaurant repository as the distance origin and stays
     * 0.0 until the first update.
     */
    var currentLatitude = 0.0
        private set
    var currentLongitude = 0.0
        private set

    // Set once a search has been made from the map center instead of the current location
    private var isSearchByMapCenter = false

    /**
     * Fields read by data binding. Each holds a View visibility constant or a resource id, not
     * text or a color value.
     */
    val defaultVisibility = ObservableInt(View.VISIBLE)
    val titleResource = ObservableInt(R.string.search_gas_stations)
    val titleColor = ObservableInt(R.color.textColorLight)
    val backgroundColor = ObservableInt(android.R.color.white)
    val resultsVisibility = ObservableInt(View.GONE)
    val bottomSheetHandleVisibility = ObservableInt(View.VISIBLE)
    val infoWindowVisibility = ObservableInt(View.VISIBLE)
    val noResultVisibility = ObservableInt(View.GONE)
    /**
     * Exposed read-only as bannerVisibility and written only by the shopType callback.
     */
    private val _bannerVisibility = MutableLiveData(View.GONE)
    val bannerVisibility: LiveData<Int>
        get() = _bannerVisibility
    /**
     * Starts true. startDirectCheckin sets it to false, and showCampaignBanner sets it back to
     * true.
     */
    private val _campaignVisible = MutableLiveData(true)
    val campaignVisible: LiveData<Boolean>
        get() = _campaignVisible

    /**
     * Cleared each time the camera stops moving, before the map-center search starts.
     */
    val refreshSignal = SingleEventLiveData<Unit>()

    var loginAction = ShopSearchLoginAction.NOTHING

    /** The step the fragment version of this screen resumes after a login (a check-in or nothing). */
    var loginSuccessAction: jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction =
        jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction.Nothing
    /**
     * When true, a search needs an explicit location and returns without one. When false, searches
     * use the map center.
     */
    var useCurrentLocation = true

    /**
     * Limits the no-result dialog after a fresh search to one showing. The gas branch clears it on
     * any reply, while the inspection branch clears it only on an empty one.
     */
    private var isFirstSearch = true

    /**
     * Mirrors the banner repository's response so the screen can observe it read-only through
     * bannerResponse.
     */
    private val _bannerResponse = MediatorLiveData<Resource<*>>()
    val bannerResponse: LiveData<Resource<*>>
        get() = _bannerResponse
    /**
     * Setting this hands the views to ViewsBindingProperty, which installs the header click
     * listener and a bottom-sheet callback. Each non-null assignment adds another callback to the
     * given behavior.
     */
    var viewData: ShopSearchViewData? by ViewsBindingProperty(
        null,
        this@ShopSearchViewModel
    )
    /**
     * The content group and view event logged by the most recent successful search, for any type.
     */
    var lastViewEvent: Pair<ContentGroupViewEventValues, ViewEventValues>? = null

    init {
        // An exception raised while forwarding a value is logged instead of escaping the observer.
        _bannerResponse.addSource(
            carInspectionShopSearchCampaignBannerRepository.carInspectionShopCampaignBannerResponseData
        ) { newResource ->
            runCatching {
                _bannerResponse.value = newResource
            }.onFailure { throwable ->
                ErrorLogger.logError(throwable)
            }
        }
    }

    /**
     * Returns an empty list when Gurunavi is off. Otherwise it keeps restaurants with a valid URL
     * that pass each enabled amenity option, the budget range and, if one is set, the genre. An
     * option that is off lets every restaurant through, but an option that is on needs the field
     * to be exactly true, so null fails.
     */
    private fun filterGurunaviRestaurants(restaurantList: List<GurunaviRestaurant>?): List<GurunaviRestaurant> {
        if (!restaurantSearchStatus.gurunaviEnabled.get()) return emptyList()

        return restaurantList?.asSequence()
            ?.filter { GurunaviUrlFilter.hasValidUrl(it) }
            ?.filter {
                // A null smoking value passes only when no preference is set. For example, with
                // NO_SMOKING a restaurant whose smoking is null is dropped.
                when (restaurantSearchStatus.smokingPreference.get()) {
                    RestaurantSearchStatus.SmokingPreference.SMOKING -> it.smoking == true
                    RestaurantSearchStatus.SmokingPreference.NO_SMOKING -> it.smoking == false
                    else -> true
                }
            }
            ?.filter { it.privateRoom == true || !restaurantSearchStatus.hasPrivateRooms.get() }
            ?.filter { it.children == true || !restaurantSearchStatus.isKidFriendly.get() }
            ?.filter { it.creditCard == true || !restaurantSearchStatus.supportsCreditCards.get() }
            ?.filter { it.emoney == true || !restaurantSearchStatus.supportsEPayment.get() }
            ?.toList()
            ?.filter { restaurant ->
                (restaurant.averagePrice ?: 0) >= (restaurantSearchStatus.minAverageCost.get()
                    ?: RestaurantSearchStatus.BudgetLevel.NONE).price &&
                    (restaurant.averagePrice ?: 0) <= (restaurantSearchStatus.maxAverageCost.get()
                    ?: RestaurantSearchStatus.BudgetLevel.UNLIMITED).price
            }
            .let {
                // The budget step above counts a missing average price as 0, and missing bounds
                // fall back to NONE and UNLIMITED. For example, with bounds priced 1000 and 3000,
                // a null price fails and 2500 passes. Here a null genre keeps the whole list, and
                // otherwise only restaurants whose genreCode equals the genre id remain.
                restaurantSearchStatus.selectedGurunaviGenre.get()
                    ?.let { genre -> it?.filter { gurunaviRestaurant -> gurunaviRestaurant.genreCode == genre.id } }
                    ?: it
            }
            ?: emptyList()
    }

    /**
     * A shop is kept only if it has a valid URL, a brand marked valid, a brand the user ticked
     * and, when drive-thru is required, a drive-thru. For example, a brand that is valid but
     * unticked is dropped. The method returns empty when Syberia is off.
     */
    private fun filterSyberiaShops(
        restaurantList: List<SyberiaShop>?,
        syberiaBrands: List<SyberiaBrand>
    ): List<SyberiaShop> {
        if (!restaurantSearchStatus.syberiaEnabled.get()) return emptyList()

        // Only brands whose valid flag is exactly true count; null counts as not valid.
        val validBrands = syberiaBrands.filter { it.valid == true }
            .map { it.brandName }

        // brands maps brand name to ticked state, and only names mapped to true are kept.
        val selectedBrands = restaurantSearchStatus.brands
            .filter { it.value }
            .keys

        return restaurantList
            ?.filter { URLUtil.isValidUrl(it.url) }
            ?.filter { validBrands.contains(it.brandName) }
            ?.filter { selectedBrands.contains(it.brandName) }
            ?.filter { !restaurantSearchStatus.hasDriveThru.get() || it.driveThru }
            ?: emptyList()
    }

    /**
     * Picks the coordinates to search around and scales both by 3.6E6 into Longs. For example,
     * latitude 35.5 becomes 127,800,000 and longitude 139.25 becomes 501,300,000. The scaled
     * values go only to the repository, while the adapter keeps using the unscaled current
     * position.
     */
    fun fetchShopsNearLocation(location: Location? = null) {
        val latitude: Long
        val longitude: Long

        when {
            // A call without an argument while current location is on, such as from onCameraIdle,
            // ends here without searching.
            useCurrentLocation && location == null -> return
            useCurrentLocation && location != null -> {
                // 位置情報を使って検索する場合、緯度・経度を3,600,000倍しLong型に変換
                latitude = (location.latitude * 3.6E6).toLong()
                longitude = (location.longitude * 3.6E6).toLong()
            }
            else -> {
                // Returns without searching until the map view and its map exist.
                viewData?.shopSearchMapView?.getMap() ?: return

                // Marks the search as map-centered in both the model and the map view before the
                // coordinates are read.
                isSearchByMapCenter = true
                viewData?.shopSearchMapView?.searchByMapCenter = true
                // マップの中心の座標を取得し、緯度・経度を3,600,000倍しLong型に変換
                latitude = viewData?.shopSearchMapView?.getMapCenter()?.let {
                    (it.latitude * 3.6E6).toLong()
                } ?: 0L
                // A missing center gives 0 for that coordinate. toLong truncates toward zero, so
                // any fraction left after scaling is dropped.
                longitude = viewData?.shopSearchMapView?.getMapCenter()?.let {
                    (it.longitude * 3.6E6).toLong()
                } ?: 0L
            }
        }

        fetchShopsAt(latitude, longitude)
    }

    /**
     * Every reply handler hides the progress dialog first, then drops the reply if the user has
     * since switched to another type. This way a late reply never overwrites the new type's list.
     * Every error handler hides the dialog, clears the results and logs the error.
     */
    private fun fetchShopsAt(latitude: Long, longitude: Long) {
        when (shopType) {
            ShopType.GASOLINE -> {
                searchSubscription = gasolineShopRepository.getShopListSurrounds(latitude, longitude)
                    .subscribe({ shops ->
                        ProgressDialogController.hideProgress()
                        if (shopType != ShopType.GASOLINE)
                            return@subscribe

                        // The unfiltered reply is stored before filtering so handleSearchResult
                        // can refilter it later.
                        rawShops = shops
                        shopList = filterGasolineShops(shops)
                        shopList?.also {
                            if (it.isNullOrEmpty()) {
                                // An empty gas result raises the no-result dialog only if no gas
                                // or empty inspection reply has come in before.
                                if (isFirstSearch) {
                                    isFirstSearch = false
                                    searchActions.value = ShopSearchAction.SHOW_NO_RESULT_DIALOG
                                }
                            } else if (shouldSelectFirstShop) {
                                viewData?.shopSearchMapView?.moveCameraToShop(it[0])
                                shouldSelectFirstShop = false
                            }
                        }
                        isFirstSearch = false
                        // Visibility is computed from the new shopList before the adapter and map
                        // receive it.
                        updateListVisibility()
                        shopListAdapter?.setShops(shopList, null, currentLatitude, currentLongitude)
                        viewData?.listView?.adapter = shopListAdapter
                        viewData?.shopSearchMapView?.setAdapter(shopType, shopList)
                        val eventValues =
                            Pair(
                                ContentGroupViewEventValues.GAS_STATION,
                                ViewEventValues.GAS_STATION_MAP_AFTER_SEARCHING
                            )
                        // Each successful gas search logs the same view event to Firebase and to
                        // Rat and records it in lastViewEvent.
                        logViewEvent(eventValues.first, eventValues.second)
                        logContentViewEvent(eventValues.first, eventValues.second)
                        lastViewEvent = eventValues
                    }, { throwable ->
                        ProgressDialogController.hideProgress()
                        clearResults()
                        ErrorLogger.logError(throwable)
                    })
            }
            ShopType.WASH -> {
                searchSubscription = washShopRepository.getWashShopListSurrounds(latitude, longitude)
                    .subscribe({ shops ->
                        ProgressDialogController.hideProgress()
                        if (shopType != ShopType.WASH)
                            return@subscribe

                        rawShops = shops
                        shopList = filterWashShops(shops)
                        // Wash results pass washSearchStatus to the adapter and the map, while gas
                        // and restaurant results pass null or nothing there.
                        shopListAdapter?.setShops(
                            shopList,
                            washSearchStatus,
                            currentLatitude,
                            currentLongitude
                        )
                        viewData?.listView?.adapter = shopListAdapter
                        viewData?.shopSearchMapView?.setAdapter(shopType, shopList, washSearchStatus)
                        updateListVisibility()
                        // Unlike the gas and inspection branches, an empty wash result never
                        // raises the no-result dialog.
                        shopList?.run {
                            if (isNotEmpty() && shouldSelectFirstShop) {
                                viewData?.shopSearchMapView?.moveCameraToShop(this[0])
                                shouldSelectFirstShop = false
                            }
                        }

                        val eventValues =
                            Pair(
                                ContentGroupViewEventValues.WASH,
                                ViewEventValues.WASH_MAP_AFTER_SEARCHING
                            )
                        logViewEvent(eventValues.first, eventValues.second)
                        logContentViewEvent(eventValues.first, eventValues.second)
                        lastViewEvent = eventValues
                    }, { throwable ->
                        ProgressDialogController.hideProgress()
                        clearResults()
                        ErrorLogger.logError(throwable)
                    })
            }
            ShopType.INSPECTION -> {
                searchSubscription = inspectionShopRepository.getShopListSurrounds(latitude, longitude)
                    .subscribe({ shops ->
                        ProgressDialogController.hideProgress()
                        if (shopType != ShopType.INSPECTION)
                            return@subscribe

                        rawShops = shops
                        // sortInspectionShops filters by service tags, sorts and caps the list at
                        // 30 before anything is shown.
                        shopList = sortInspectionShops(shops)
                        shopListAdapter?.setShops(shopList, washSearchStatus, currentLatitude, currentLongitude)
                        viewData?.listView?.adapter = shopListAdapter
                        viewData?.shopSearchMapView?.setAdapter(shopType, shopList, washSearchStatus)
                        shopList?.also {
                            if (it.isNullOrEmpty()) {
                                if (isFirstSearch) {
                                    isFirstSearch = false
                                    searchActions.value = ShopSearchAction.SHOW_NO_RESULT_DIALOG
                                }
                            } else if (shouldSelectFirstShop) {
                                viewData?.shopSearchMapView?.moveCameraToShop(it[0])
                                shouldSelectFirstShop = false
                            }
                        }
                        updateListVisibility()

                        val eventValues =
                            Pair(
                                ContentGroupViewEventValues.CAR_INSPECTION,
                                ViewEventValues.CAR_INSPECTION_MAP_AFTER_SEARCHING
                            )
                        logViewEvent(eventValues.first, eventValues.second)
                        logContentViewEvent(eventValues.first, eventValues.second)
                        lastViewEvent = eventValues
                    }, { throwable ->
                        ProgressDialogController.hideProgress()
                        clearResults()
                        ErrorLogger.logError(throwable)
                    })
            }
            ShopType.RESTAURANT -> {
                // The restaurant search is chained: the inner search starts only after
                // syberiaBrands emits, because filterSyberiaShops needs the brand list to drop shops
                // whose brand is not marked valid. Each emission of syberiaBrands starts a new
                // inner search and overwrites searchSubscription.
                restaurantSubscription = restaurantRepository.getSyberiaBrands()
                    .subscribe({ syberiaBrands ->
                        restaurantRawList = syberiaBrands
                        searchSubscription = restaurantRepository.getRestaurantListSurrounds(
                            latitude,
                            longitude,
                            currentLatitude,
                            currentLongitude
                        ).subscribe({ restaurants ->
                            ProgressDialogController.hideProgress()
                            if (shopType != ShopType.RESTAURANT)
                                return@subscribe

                            // rawShops keeps the 100 nearest unfiltered restaurants, while
                            // shopList filters the whole reply first and then keeps its own 100
                            // nearest. For example, with 150 replies of which 40 pass, rawShops
                            // holds 100 and shopList holds 40.
                            rawShops = restaurants.sortedWith(RestaurantComparatorDistance).take(100)
                            // restaurantRawList is read here rather than the outer syberiaBrands.
                            // It holds the same emission unless a newer brand list arrived while
                            // this search was running.
                            shopList = combineShopLists(restaurants, restaurantRawList.orEmpty())
                                .sortedWith(RestaurantComparatorDistance).take(100)
                            shopListAdapter?.setShops(
                                shopList,
                                null,
                                currentLatitude,
                                currentLongitude
                            )
                            viewData?.listView?.adapter = shopListAdapter
                            viewData?.shopSearchMapView?.setAdapter(shopType, shopList)
                            updateListVisibility()
                            shopList?.run {
                                if (isNotEmpty() && shouldSelectFirstShop) {
                                    viewData?.shopSearchMapView?.moveCameraToShop(this[0])
                                    shouldSelectFirstShop = false
                                }
                            }

                            val eventValues =
                                Pair(
                                    ContentGroupViewEventValues.RESTAURANT,
                                    ViewEventValues.RESTAURANT_MAP_AFTER_SEARCHING
                                )
                            logViewEvent(eventValues.first, eventValues.second)
                            logContentViewEvent(eventValues.first, eventValues.second)
                            lastViewEvent = eventValues
                        }, { searchThrowable ->
                            ProgressDialogController.hideProgress()
                            clearResults()
                            ErrorLogger.logError(searchThrowable)
                        })
                    }, { throwable ->
                        ProgressDialogController.hideProgress()
                        clearResults()
                        ErrorLogger.logError(throwable)
                    })
            }
        }
    }

    /**
     * Applies the service-tag filter, then sorts. COST sorts by lowest cost ascending, REVIEW by
     * review average descending with review count breaking ties, and any other sort keeps the
     * repository order. At most 30 shops remain.
     */
    fun sortInspectionShops(inspectionShopList: List<InspectionShop>?): List<InspectionShop> =
        inspectionSearchStatus.filterShopsWithServiceTags(inspectionShopList)
            .run {
                when (inspectionSearchStatus.sort) {
                    InspectionSearchStatus.Sort.COST -> sortedWith(InspectionCostComparator())
                    InspectionSearchStatus.Sort.REVIEW -> sortedWith(
                        FallbackComparator(
                            InspectionReviewComparator()
                        )
                    )
                    else -> this
                }
            }
            .take(30)

    /**
     * Splits a mixed reply by concrete class and filters each part separately. Shops of any other
     * class are dropped, and a null list gives an empty one.
     */
    fun combineShopLists(
        restaurantList: List<AbstractShop>?,
        syberiaBrands: List<SyberiaBrand>
    ): List<AbstractRestaurant> {
        return restaurantList?.let {
            val gurunaviRestaurants = filterGurunaviRestaurants(it.filterIsInstance<GurunaviRestaurant>())
            val syberiaShops = filterSyberiaShops(it.filterIsInstance<SyberiaShop>(), syberiaBrands)

            // Gurunavi results come before Syberia ones here; callers re-sort by distance
            // afterwards.
            gurunaviRestaurants + syberiaShops
        } ?: emptyList<AbstractRestaurant>()
    }

    /**
     * The course filter applies only while refine search is on; otherwise every shop passes. After
     * that the first 30 are kept in repository order, and null input gives null.
     */
    fun filterWashShops(washShopList: List<WashShop>?): List<WashShop>? {
        var filteredShops = washShopList
        if (washSearchStatus.isRefineSearch) {
            filteredShops = when (washSearchStatus.courseType) {
                WashSearchStatus.CourseType.BOTH -> filteredShops
                // A shop qualifies for a course when its promotional course name is non-null.
                WashSearchStatus.CourseType.HAND_WASH -> filteredShops?.filter { it.promotionalHandWashCourseName != null }
                WashSearchStatus.CourseType.COATING -> filteredShops?.filter { it.promotionalCoatingCourseName != null }
            }
        }

        return filteredShops?.take(30)
    }

    /**
     * Logs the location-authorized conversion, tagged with the given operation type, to Firebase.
     * logRatConversionEvent sends the same event to Rat.
     */
    fun logLocationAuthorizedConversion(conversionEventValues: ConversionEventValues) {
        firebaseEventRepository.conversionEventLog(
            ConversionEvents.LOCATION_AUTHORIZED,
            CustomParams.OPERATION_TYPE,
            conversionEventValues
        )
    }

    /**
     * This and the other log helpers below pass their arguments unchanged to the Firebase or Rat
     * repository.
     */
    fun logConversionEvent(eventName: ConversionEvents, parameters: List<Pair<CustomParams, String>>) {
        firebaseEventRepository.conversionEventLog(eventName, parameters)
    }

    fun logUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    /**
     * Applies refine options returned in an Intent to the stored rawShops without a new request.
     * On API 33 and later the options are read with the typed getSerializableExtra, and on older
     * versions with an as? cast. If the extra is missing or of another type, the old options stay
     * but the list is still refiltered.
     */
    fun handleSearchResult(data: Intent?) {
        when (shopType) {
            ShopType.GASOLINE -> {
                data?.let { intent ->
                    ((
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra(
                                IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name,
                                GasStationSearchStatus::class.java
                            )
                        else
                            intent.getSerializableExtra(IntentParameterTag.GAS_STATION_SHOP_SEARCH_OPTION.name)
                                as? GasStationSearchStatus
                        ))?.let {
                        gasStationSearchStatus = it
                    }
                }
                // rawShops is whatever the last search stored, which can still be another type's
                // shops when shopType changed without clearResults; only gas stations are kept.
                shopList = filterGasolineShops(rawShops?.filterIsInstance<GasolineShop>())
            }
            ShopType.WASH -> {
                data?.let { intent ->
                    ((
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra(
                                IntentParameterTag.WASH_SHOP_SEARCH_OPTION.name,
                                WashSearchStatus::class.java
                            )
                        else
                            intent.getSerializableExtra(IntentParameterTag.WASH_SHOP_SEARCH_OPTION.name)
                                as? WashSearchStatus
                        ))?.let {
                        washSearchStatus = it
                    }
                }
                shopList = filterWashShops(rawShops?.filterIsInstance<WashShop>())
            }
            ShopType.INSPECTION -> {
                data?.let { intent ->
                    ((
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra(
                                IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION.name,
                                InspectionSearchStatus::class.java
                            )
                        else
                            intent.getSerializableExtra(IntentParameterTag.INSPECTION_SHOP_SEARCH_OPTION.name)
                                as? InspectionSearchStatus
                        ))?.let {
                        inspectionSearchStatus = it
                    }
                }
                // Inspection also refreshes the header's sort description, which changes only
                // while the sheet is expanded.
                shopList = sortInspectionShops(rawShops?.filterIsInstance<InspectionShop>())
                updateSortLabel()
            }
            ShopType.RESTAURANT -> {
                data?.let { intent ->
                    ((
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                            intent.getSerializableExtra(
                                IntentParameterTag.RESTAURANT_SEARCH_OPTION.name,
                                RestaurantSearchStatus::class.java
                            )
                        else
                            intent.getSerializableExtra(IntentParameterTag.RESTAURANT_SEARCH_OPTION.name)
                                as? RestaurantSearchStatus
                        ))?.let {
                        restaurantSearchStatus = it
                    }
                }
                // rawShops already holds only the 100 nearest unfiltered restaurants, so looser
                // options here can only pick from those.
                shopList = combineShopLists(rawShops, restaurantRawList.orEmpty())
                    .sortedWith(RestaurantComparatorDistance).take(100)
            }
        }
        // Every type hands washSearchStatus to the adapter and the map here, and the adapter is
        // not reattached to the list view.
        shopListAdapter?.setShops(shopList, washSearchStatus, currentLatitude, currentLongitude)
        viewData?.shopSearchMapView?.setAdapter(shopType, shopList, washSearchStatus)
        // An empty result collapses the sheet before visibility is computed, so
        // updateListVisibility takes its collapsed branch and hides the results. Unlike a fresh
        // search, every empty refine then requests the no-result dialog.
        if (shopList.isNullOrEmpty()) {
            viewData?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        updateListVisibility()
        if (shopList.isNullOrEmpty()) {
            searchActions.value = ShopSearchAction.SHOW_NO_RESULT_DIALOG
        }
    }

    fun updateSortLabel() {
        // Changes the header only while the sheet is expanded. Inspection shows its sort's
        // description, and other types show a fixed sort note.
        if (viewData?.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (shopType == ShopType.INSPECTION) {
                viewData?.showListTextView?.setText(inspectionSearchStatus.sort.listDescriptionResource)
            } else {
                viewData?.showListTextView?.setText(R.string.shop_list_sort_info)
            }
        }
    }

    /**
     * With an empty or null list, a sheet that is not collapsed shows the no-result view and a
     * collapsed sheet hides the results; each case sets only one of the two fields. A non-empty
     * list shows the results and hides the no-result view.
     */
    private fun updateListVisibility() {
        if (shopList.isNullOrEmpty() || shopList?.size!! <= 0) {
            val state = viewData?.bottomSheetBehavior?.state
            if (state != BottomSheetBehavior.STATE_COLLAPSED) {
                noResultVisibility.set(View.VISIBLE)
            } else {
                resultsVisibility.set(View.GONE)
            }
        } else {
            resultsVisibility.set(View.VISIBLE)
            noResultVisibility.set(View.GONE)
        }
    }

    /**
     * Refine mode uses a white title on the accent background. Otherwise restaurants get their own
     * title, and every other type, wash and inspection included, gets the gas station title.
     */
    fun updateTitleStyle(isRefineSearch: Boolean) {
        if (isRefineSearch) {
            titleResource.set(R.string.search_refine_results)
            titleColor.set(android.R.color.white)
            backgroundColor.set(R.color.colorAccent)
        } else {
            if (shopType == ShopType.RESTAURANT) {
                titleResource.set(R.string.search_restaurants)
            } else {
                titleResource.set(R.string.search_gas_stations)
            }
            titleColor.set(R.color.textColorLight)
            backgroundColor.set(android.R.color.white)
        }
    }

    /**
     * Stores the device position in degrees and re-sends the current list so the adapter uses the
     * new origin. It does not start a search.
     */
    fun updateLocation(location: Location) {
        currentLatitude = location.latitude
        currentLongitude = location.longitude
        shopListAdapter?.setShops(shopList, washSearchStatus, currentLatitude, currentLongitude)
    }

    /**
     * Keeps shops that match gasStationSearchStatus, then the first 30 in repository order; null
     * input gives null.
     */
    fun filterGasolineShops(gasolineShopList: List<GasolineShop>?): List<GasolineShop>? {
        return gasolineShopList?.filter { gasolineShop ->
            gasolineShop.matches(gasStationSearchStatus)
        }?.take(30)
    }

    /**
     * Empties both lists, resets the adapter origin to 0.0, 0.0 and hands the map a null type and
     * null list. Error handlers call it, so a failed search shows an empty list rather than stale
     * results.
     */
    fun clearResults() {
        rawShops = emptyList()
        shopList = emptyList()
        shopListAdapter?.setShops(emptyList(), null, 0.0, 0.0)
        viewData?.shopSearchMapView?.setAdapter(null, null)
        updateListVisibility()
    }

    fun logActionEvent(actionEvent: ActionEvents, customParam: CustomParams, actionEventValues: ActionEventValues) {
        firebaseEventRepository.actionEventLog(actionEvent, customParam, actionEventValues)
    }

    fun logMessageEvent(eventName: MessageEvents, parameters: List<Pair<CustomParams, String>>) {
        firebaseEventRepository.messageEventLog(eventName, parameters)
    }

    fun logRatActionEvent(actionType: RatEventTypeValues, eventName: ActionEvents, eventParam: CustomParams, actionEventValues: ActionEventValues) {
        ratEventRepository.actionEvent(eventName, eventParam, actionEventValues, actionType)
    }

    fun logRatConversionEvent(conversionEventValues: ConversionEventValues) {
        ratEventRepository.conversionEvent(
            ConversionEvents.LOCATION_AUTHORIZED,
            CustomParams.OPERATION_TYPE,
            conversionEventValues
        )
    }

    fun logRatMessageEvent(conversionEvents: MessageEvents, customParams: Map<String, Any>) {
        ratEventRepository.messageEvent(conversionEvents, customParams)
    }

    /**
     * Returns nothing itself; the screen reads banner state through bannerResponse.
     */
    suspend fun refreshBannerData() {
        carInspectionShopSearchCampaignBannerRepository.dataAsync()
    }

    /**
     * Sends the view event to Rat; logViewEvent sends the same pair to Firebase, and each search
     * and list expansion calls both.
     */
    fun logContentViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues
    ) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }

    fun logViewEvent(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues) {
        firebaseEventRepository.viewEventLog(contentGroupViewEventValues, viewEventValues)
    }

    /**
     * The value is set on the main dispatcher through viewModelScope, so a call after the
     * ViewModel is cleared has no effect.
     */
    fun showCampaignBanner() {
        viewModelScope.launch(Dispatchers.Main) {
            _campaignVisible.value = true
        }
    }

    /**
     * This and the four methods after it only emit a ShopSearchAction for the screen to handle.
     * startDirectCheckin also hides the campaign before emitting.
     */
    fun showShakenUsageGuide() {
        searchActions.value = ShopSearchAction.SHOW_SHAKEN_USAGE_GUIDE
    }

    fun onLocationButtonClicked() {
        searchActions.value = ShopSearchAction.LOCATION_BTN
    }

    fun startDirectCheckin() {
        _campaignVisible.value = false
        searchActions.value = ShopSearchAction.START_DIRECT_CHECKIN
    }

    fun startVoicePlaceSearch() {
        searchActions.value = ShopSearchAction.START_VOICE_PLACE_SEARCH
    }

    fun launchPaymentApp() {
        searchActions.value = ShopSearchAction.LAUNCH_PAYMENT_APP
    }

    /**
     * When the map stops moving, this clears the refresh signal and searches again. The clear is
     * launched rather than run inline, so it may happen after the search call. With
     * useCurrentLocation on, the argument-less search returns at once.
     */
    override fun onCameraIdle() {
        viewModelScope.launch(Dispatchers.Main) {
            refreshSignal.clearValue()
        }
        fetchShopsNearLocation()
    }

    /**
     * Places errors are only logged, and only when they carry a message.
     */
    override fun onError(status: Status) {
        status.statusMessage?.also { ErrorLogger.logMessage(it) }
    }

    /**
     * Shows the chosen name and moves the camera to the place at the current zoom, or at zoom 0
     * when the map is not available. A place without coordinates only updates the text.
     */
    override fun onPlaceSelected(place: Place) {
        autocompleteFragment?.setText(place.name)
        place.latLng?.let {
            viewData?.shopSearchMapView?.moveCameraTo(it, viewData?.shopSearchMapView?.getMap()?.cameraPosition?.zoom ?: 0.0f)
        }
    }

    override fun onShopInfoWindowClick(shopName: String?) {
    }

    /**
     * The bound info field is shown while the map's info window is hidden, and hidden while that
     * window is showing.
     */
    override fun onShopInfoWindowDisplayChanged(isShowing: Boolean) {
        if (isShowing) {
            infoWindowVisibility.set(View.GONE)
        } else {
            infoWindowVisibility.set(View.VISIBLE)
        }
    }

    /**
     * Gurunavi restaurants are checked with the same URLUtil.isValidUrl rule used for Syberia
     * shops.
     */
    private object GurunaviUrlFilter {
        fun hasValidUrl(restaurant: GurunaviRestaurant): Boolean {
            return URLUtil.isValidUrl(restaurant.url)
        }
    }

    /**
     * Highest review average first. Because compareValues ranks null lowest and the arguments are
     * swapped, shops without an average sort last.
     */
    private class InspectionReviewComparator : Comparator<InspectionShop> {
        override fun compare(o1: InspectionShop?, o2: InspectionShop?): Int {
            return compareValues(o2?.reviewAverage, o1?.reviewAverage)
        }
    }

    /**
     * Cheapest first; because compareValues ranks null lowest, shops without a cost sort first.
     */
    private class InspectionCostComparator : Comparator<InspectionShop> {
        override fun compare(o1: InspectionShop?, o2: InspectionShop?): Int {
            return compareValues(o1?.lowestCost, o2?.lowestCost)
        }
    }

    /**
     * Keeps the wrapped order and breaks ties by review count, highest first. For example, two
     * shops both rated 4.0 with 12 and 40 reviews put the 40-review shop first.
     */
    private class FallbackComparator(private val comparator: Comparator<InspectionShop>) : Comparator<InspectionShop> {
        override fun compare(o1: InspectionShop?, o2: InspectionShop?): Int {
            val result = comparator.compare(o1, o2)

            return if (result == 0) {
                compareValues(o2?.reviewCount, o1?.reviewCount)
            } else {
                result
            }
        }
    }

    /**
     * One-off requests sent to the screen through searchActions.
     */
    enum class ShopSearchAction {
        SHOW_SHAKEN_USAGE_GUIDE,
        SHOW_NO_RESULT_DIALOG,
        START_VOICE_PLACE_SEARCH,
        START_DIRECT_CHECKIN,
        LAUNCH_PAYMENT_APP,
        LOCATION_BTN,
        NOTHING
    }

    /**
     * The views the model writes to directly, handed over once through viewData.
     */
    class ShopSearchViewData(
        val shopSearchMapView: ShopSearchMapView,
        val shopTypeTabsLayout: TabLayout,
        val listView: RecyclerView,
        val showListTextView: TextView,
        var bottomSheetBehavior: BottomSheetBehavior<*>
    )

    /**
     * Delegate behind viewData. Each non-null assignment attaches a click listener to the list
     * header, makes the sheet non-hideable and adds a state callback. Assigning null changes
     * nothing.
     */
    private class ViewsBindingProperty<V>(
        initialValue: V,
        private val model: ShopSearchViewModel
    ) : ObservableProperty<V>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
            val shopSearchViews = newValue as ShopSearchViewData?
            shopSearchViews?.also { views ->
                views.showListTextView.setOnClickListener {

                    // Tapping the header hides the handle and toggles the sheet. A collapsed sheet
                    // expands, and any other state, dragging included, collapses.
                    model.bottomSheetHandleVisibility.set(View.GONE)

                    if (BottomSheetBehavior.STATE_COLLAPSED == views.bottomSheetBehavior.state) {
                        views.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        // The state callback below also updates the label once STATE_EXPANDED is
                        // reported.
                        model.updateSortLabel()
                    } else {
                        views.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            // With isHideable false the sheet cannot reach the hidden state, so collapsed is its
            // lowest position.
            shopSearchViews?.bottomSheetBehavior?.isHideable = false
            shopSearchViews?.let { views ->
                views.bottomSheetBehavior.addBottomSheetCallback(object :
                    BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            // Each expansion logs a list view event for the current shop type to
                            // both Firebase and Rat.
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                model.bottomSheetHandleVisibility.set(View.GONE)
                                model.updateSortLabel()
                                views.showListTextView.setTextColor(ContextCompat.getColor(bottomSheet.context, android.R.color.black))

                                val eventValues =
                                    Pair(
                                        model.shopType.shopTypeToContentGroupViewEventValues(),
                                        model.shopType.searchListToViewEventValues()
                                    )
                                model.logViewEvent(eventValues.first, eventValues.second)
                                model.logContentViewEvent(eventValues.first, eventValues.second)
                            }
                            // Collapsing restores the handle and the header text and color, and
                            // hides the results only when the list is empty.
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                model.bottomSheetHandleVisibility.set(View.VISIBLE)
                                views.showListTextView.setText(R.string.shop_list)
                                views.showListTextView.setTextColor(ContextCompat.getColor(views.showListTextView.context, R.color.textColorLight))
                                if (model.shopList.isNullOrEmpty()) {
                                    model.resultsVisibility.set(View.GONE)
                                }
                            }
                            else -> {
                                // Dragging, settling and any other state hide the handle until the
                                // sheet rests collapsed again.
                                model.bottomSheetHandleVisibility.set(View.GONE)
                            }
                        }
                    }
                })
            }
        }
    }
}
