/*
 * Backs the gas station detail screen. It loads a gasoline shop by id, then the wash and
 * inspection shops linked to it, and copies successful campaign banner results from two
 * repositories into its own LiveData. It also registers, removes and loads favorites, and reports
 * progress and error states through progressDialogAction. Call loadGasolineShop first:
 * loadShopDetails, registerFavorite and loadFavoriteShops all read gasolineShopData, and
 * unregisterFavorite uses the favoriteSeq that loadFavoriteShops last stored.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import logging.ErrorLogger
import app.deeplink.setIfChanged
import app.util3.SingleEventLiveData
import io.reactivex.disposables.Disposable
import android.content.Context
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.squareup.moshi.Moshi
import app.gasstation.detail.CampaignBannerAdapter
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.map.RouteMapHelper
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.FavoriteShop
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.firestore.InspectionShop
import jp.co.valvilio.carlifeapp.data.firestore.WashShop
import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import jp.co.valvilio.carlifeapp.data.source.CarInspectionShopDetailCampaignBannerRepository
import jp.co.valvilio.carlifeapp.data.source.CarWashCampaignBannerRepository
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopDataSource
import jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository
import jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository
import jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository
import jp.co.valvilio.carlifeapp.data.source.WashShopRepository
import jp.co.valvilio.carlifeapp.domain.ApiServiceType
import jp.co.valvilio.carlifeapp.domain.entity.FavoriteApiResponse
import jp.co.valvilio.carlifeapp.shop.ShopAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.android.gms.location.FusedLocationProviderClient

class GasStationDetailViewModel(
    private val moshi: Moshi,
    private val carWashCampaignBannerRepository: CarWashCampaignBannerRepository,
    private val carInspectionShopDetailCampaignBannerRepository: CarInspectionShopDetailCampaignBannerRepository,
    private val gasolineShopRepository: GasolineShopRepository,
    private val inspectionShopRepository: InspectionShopRepository,
    private val washShopRepository: WashShopRepository,
    private val favoriteShopRepository: FavoriteShopRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
) : ViewModel() {

    /**
     * Starts as dismissed, and every later change goes through postProgressAction, so the value is
     * always set on the main dispatcher.
     */
    val progressDialogAction = MutableLiveData<ShopAction>(ShopAction.DISMISS_PROGRESS_DIALOG)

    /**
     * Only loadShopDetails sets this, to the subscription it made last.
     */
    var subscription: Disposable? = null
        private set

    /**
     * Must be assigned before any route listener is clicked; otherwise the access throws, and the
     * listener's runCatching logs the error instead of showing a dialog.
     */
    lateinit var routeMapHelper: RouteMapHelper

    var googleMap: GoogleMap? = null

    var locationProvider: FusedLocationProviderClient? = null

    val gasolineShopData = MutableLiveData<GasolineShop?>()
    val inspectionShopData = MutableLiveData<InspectionShop?>()
    val washShopData = MutableLiveData<WashShop?>()

    /**
     * Starts with the off icon; only loadFavoriteShops switches it between on and off.
     */
    val favoriteIcon = MutableLiveData<Int>(R.drawable.p06_gas_favorite_off)
    val favoriteChecked = MutableLiveData<Boolean>(false)
    val loadingVisible = MutableLiveData<Boolean>(true)
    /**
     * Holds the seq of the favorite entry matched by loadFavoriteShops, or null when nothing
     * matched; unregisterFavorite passes it straight to deleteFavoriteShop.
     */
    var favoriteSeq: Int? = null

    val navigationEvent = SingleEventLiveData<Any>()

    val shopListData = MutableLiveData(arrayListOf<ShopCampaignBannerData?>())
    var bannerAdapter: CampaignBannerAdapter? = null
    val isFirstFavoriteVisible = MutableLiveData<Boolean>()

    private val _carWashCampaigns = MediatorLiveData<List<ShopCampaignBannerData?>>()
    val carWashCampaigns: LiveData<List<ShopCampaignBannerData?>> get() = _carWashCampaigns
    private val _carInspectionCampaigns = MediatorLiveData<List<ShopCampaignBannerData?>>()
    val carInspectionCampaigns: LiveData<List<ShopCampaignBannerData?>> get() = _carInspectionCampaigns

    var loginSuccessAction: LoginSuccessAction = LoginSuccessAction.Nothing

    /**
     * Only a SUCCESS result updates the banner LiveData, and null data becomes an empty list;
     * every other status is ignored, so the last successful list stays visible.
     */
    init {
        _carWashCampaigns.addSource(carWashCampaignBannerRepository.carWashShopCampaignBannerResponseData) {
            runCatching {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        viewModelScope.launch(Dispatchers.Main) {
                            _carWashCampaigns.setIfChanged(it.data ?: emptyList())
                        }
                    }
                    else -> {}
                }
            }.onFailure { ErrorLogger.logError(it) }
        }

        _carInspectionCampaigns.addSource(carInspectionShopDetailCampaignBannerRepository.carInspectionShopDetailCampaignBannerResponseData) {
            runCatching {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        viewModelScope.launch(Dispatchers.Main) {
                            _carInspectionCampaigns.setIfChanged(it.data ?: emptyList())
                        }
                    }
                    else -> {}
                }
            }.onFailure { ErrorLogger.logError(it) }
        }
    }

    /**
     * Each click calls showRouteDialog with the values captured here, so a listener built before
     * the shop data arrives keeps the old values. Any exception is logged rather than thrown.
     */
    fun createRouteClickListener(
        context: Context,
        storeName: String?,
        storeAddress: String?,
        lat: Double?,
        lon: Double?,
        screen: RouteMapHelper.Screen,
    ) = View.OnClickListener {
        runCatching {
            routeMapHelper.showRouteDialog(
                context,
                storeName,
                storeAddress,
                lat,
                lon,
                screen,
            )
        }.onFailure {
            ErrorLogger.logError(it)
        }
    }

    /**
     * Only a SUCCESS result is used. gasolineShopData is set before loadShopDetails runs, because
     * that method reads the value back. An exception thrown by getShopById during the call is
     * logged.
     */
    fun loadGasolineShop(shopId: Int) {
        runCatching {
            gasolineShopRepository.getShopById(shopId.toString()) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        viewModelScope.launch(Dispatchers.Main) {
                            gasolineShopData.value = it.data
                            loadShopDetails()
                        }
                    }
                    else -> {}
                }
            }
        }.onFailure { ErrorLogger.logError(it) }
    }

    // Loads the wash shop and the inspection shop linked to the current gasoline shop.
    fun loadShopDetails() {
        // run is inline, so this return leaves loadShopDetails entirely: without a loaded gasoline
        // shop nothing is requested.
        run {
            val gasolineShop = gasolineShopData.value ?: return
            gasolineShop.washShopId?.let {
                runCatching {
                    // The id goes through toInt before toString; if that conversion or the request
                    // throws, runCatching logs the error and no subscription is made.
                    washShopRepository.getShopById(it.toInt().toString())
                }.onSuccess { rxData ->
                    subscription = rxData.subscribe({
                        viewModelScope.launch(Dispatchers.Main) {
                            washShopData.setIfChanged(it)
                        }
                    }, {
                        ErrorLogger.logError(it)
                    })
                }.onFailure { ErrorLogger.logError(it) }
            }
            // This mirrors the wash branch for shakenShopId, filling inspectionShopData; each
            // branch runs only when its own id is non-null.
            gasolineShop.shakenShopId?.let {
                runCatching {
                    inspectionShopRepository.getShopById(it.toInt().toString())
                }.onSuccess { rxData ->
                    subscription = rxData.subscribe({
                        viewModelScope.launch(Dispatchers.Main) {
                            inspectionShopData.setIfChanged(it)
                        }
                    }, {
                        ErrorLogger.logError(it)
                    })
                }.onFailure { ErrorLogger.logError(it) }
            }
        }
    }

    /**
     * Shows the progress dialog, then registers the current gasoline shop under the SS service
     * type. The id is null if no shop has loaded yet.
     */
    fun registerFavorite(
        callback:
        FavoriteShopDataSource.UpdateFavoriteShopDataCallBack,
    ) {
        postProgressAction(ShopAction.SHOW_PROGRESS_DIALOG)
        favoriteShopRepository.registerFavoriteShop(
            ApiServiceType.SS,
            gasolineShopData.value?.id,
            callback,
        )
    }

    /**
     * Deletes by the seq from the last loadFavoriteShops, not by shop id, so that load must run
     * first for the right entry to be removed.
     */
    fun unregisterFavorite(
        callback:
        FavoriteShopDataSource.UpdateFavoriteShopDataCallBack,
    ) {
        postProgressAction(ShopAction.SHOW_PROGRESS_DIALOG)
        favoriteShopRepository.deleteFavoriteShop(
            favoriteSeq,
            callback,
        )
    }

    /**
     * On a status 0 response nothing in this class posts a dismiss, so done has to handle the
     * progress dialog.
     */
    fun addFavorite(done: () -> Unit) = registerFavorite(favoriteUpdateCallback(done))

    fun removeFavorite(done: () -> Unit) = unregisterFavorite(favoriteUpdateCallback(done))

    /**
     * Only a response with status 0 runs done; any other response or a failure shows the error
     * dialog, which also dismisses the progress dialog.
     */
    private fun favoriteUpdateCallback(done: () -> Unit) =
        object : FavoriteShopDataSource.UpdateFavoriteShopDataCallBack {
            // Any status other than 0, for example 1, is treated like a failure and shows the
            // error dialog.
            override fun onUpdated(response: FavoriteApiResponse) {
                if (response.status == 0) done() else postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
            }

            override fun onUpdatedFailed(throwable: Throwable) {
                postProgressAction(ShopAction.SHOW_ERROR_DIALOG)
                ErrorLogger.logError(throwable)
            }
        }

    /**
     * The progress dialog is dismissed on both outcomes. The icon and favoriteSeq change only when
     * a list arrives; a failed request leaves both as they were.
     */
    fun loadFavoriteShops() {
        postProgressAction(ShopAction.SHOW_PROGRESS_DIALOG)
        favoriteShopRepository.getFavoriteShopList(
            object : FavoriteShopDataSource.GetFavoriteShopDataCallBack {
                override fun onFavoriteShopLoaded(shops: ObservableArrayList<FavoriteShop>) {
                    postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                    shops?.forEach {
                        // A match needs the same id and the SS type. An entry with the gasoline
                        // shop's id but another service type is skipped.
                        if (it.id == gasolineShopData.value?.id && ApiServiceType.of(it.type) == ApiServiceType.SS) {
                            favoriteIcon.setIfChanged(R.drawable.p06_gas_favorite_on)
                            favoriteSeq = it.seq
                            // This returns from onFavoriteShopLoaded, not just from forEach, so
                            // the reset below runs only when no entry matched. If id 7 with SS is
                            // in the list, the icon turns on and favoriteSeq becomes that entry's
                            // seq.
                            return
                        }
                    }

                    favoriteSeq = null
                    favoriteIcon.setIfChanged(R.drawable.p06_gas_favorite_off)
                }

                override fun onFavoriteShopLoadedFailed(throwable: Throwable) {
                    postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                    ErrorLogger.logMessage("favorite shop request failed $throwable")
                }
            },
        )
    }

    /**
     * Launching on the main dispatcher lets callbacks from any thread call this, since setValue
     * must run on the main thread. The returned Job is not needed to wait for the update.
     */
    fun postProgressAction(action: ShopAction) = viewModelScope.launch(Dispatchers.Main) {
        progressDialogAction.setValue(action)
    }

    /**
     * Stores nothing: it only logs the gasoline banner tap to Firebase with the URL as a
     * parameter.
     */
    fun setCampaignUrl(url: String) =
        firebaseEventRepository.actionEventLog(ActionEvents.TAP_CAMPAIGN_GASOLINE_BANNER, CustomParams.URL, url)

    /**
     * Sends the same tap event with the URL to the RAT repository, typed as a click.
     */
    fun trackCampaignClick(url: String) =
        ratEventRepository.actionEvent(ActionEvents.TAP_CAMPAIGN_GASOLINE_BANNER, CustomParams.URL, url, RatEventTypeValues.CLICK)

    fun setUserProperty(userProperty: FirebaseUserProperties, value: String?) =
        firebaseEventRepository.propertyEventLog(userProperty, value)

    /** Set to true by the check-in handlers when a check-in attempt has ended. */
    val progressDialogState = MutableLiveData<Boolean>()

    /** Set to true when a check-in has to wait for a login. */
    val loginInProgress = MutableLiveData<Boolean>()

    @Suppress("UNCHECKED_CAST")
    fun sendConversionEvent(eventName: ConversionEvents, parameters: List<Pair<CustomParams, String?>>) =
        firebaseEventRepository.conversionEventLog(eventName, parameters as List<Pair<CustomParams, String>>)

    /**
     * Returns as soon as the coroutine is launched, without waiting for either call. New banner
     * data reaches carWashCampaigns and carInspectionCampaigns only through the sources registered
     * in init.
     */
    suspend fun refreshCampaigns() {
        viewModelScope.launch(Dispatchers.Main) {
            carWashCampaignBannerRepository.dataAsync()
            carInspectionShopDetailCampaignBannerRepository.dataAsync()
        }
    }
}
