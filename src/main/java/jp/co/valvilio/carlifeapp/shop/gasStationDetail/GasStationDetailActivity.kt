/*
 * Shows one gas station's detail screen. It reads a GasolineShop from the launching intent into
 * GasStationDetailViewModel and adds a map fragment centred on the shop's corrected coordinates,
 * with a brand marker and a check-in area. onCreate wires LiveData observers for progress and
 * error dialogs and for campaign banners that are appended to shopListData, and it registers every
 * click handler, while loading runs in lifecycleScope coroutines. Adding, removing and reloading
 * favorites each call syncSession first; on failure the user is sent to login or shown a session
 * error, and loginSuccess replays the action stored in viewModel.loginSuccessAction. The shop data
 * must be set before the ad view and map fragment are configured, because both read it.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.gasstation.detail.CampaignBannerAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.GasStationDetailBinding
import app.deeplink.MapCameraUtils
import app.util2.isFirstFavoriteShowCurrent
import auth.support.ServiceException
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.CheckInScreenType
import jp.co.valvilio.carlifeapp.data.firestore.GasolineShop
import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getCarWashBannerData
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getInspectionBannerData
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.domain.GasStationBrand
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.shop.ShopAction
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailActivity
import jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailActivity
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.util3.login
import app.util3.syncSession
import app.deeplink.requestLocationPermission
import app.deeplink.drawCheckInArea
import app.deeplink.openLocationSettings
import app.deeplink.registerPermissionLauncher
import app.deeplink.registerPermissionLauncherWithOptions
import app.deeplink.showCheckInNoticeDialog
import app.deeplink.showCheckInErrorDialog
import app.deeplink.showCheckInDialog
import app.deeplink.showCheckOutDialog
import app.deeplink.showSimpleDrivingDialog
import app.deeplink.setIfChanged

class GasStationDetailActivity : GasStationDetailActivityBase() {

    /**
     * Assigned in onCreate by DataBindingUtil, and the click listeners and banner callback reach
     * the views through it; any access before onCreate throws because the property is lateinit.
     */
    lateinit var binding: GasStationDetailBinding
    /**
     * Assigned near the end of onCreate, after the map-action listener that uses it is registered;
     * the listener reads it only on a tap, and by then onCreate has finished.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    val viewModel: GasStationDetailViewModel by viewModels()

    /**
     * Created in a property initializer, so registration happens while the activity is being
     * constructed; the map-action handler passes it to requestLocationPermission together with the
     * location client.
     */
    private val singlePermissionLauncher = registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())

    /**
     * Bound to both coarse and fine location; requestLocationPermission() launches it and opens
     * location settings if either permission is denied.
     */
    private val locationPermissionLauncher =
        registerPermissionLauncherWithOptions(
            ActivityResultContracts.RequestMultiplePermissions(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        )

    /**
     * The getter builds a new callback on every read; onCreate reads it once, for getMapAsync. The
     * callback stores the map in the view model, so the map-action button can move the camera
     * later.
     */
    val mapReadyCallback: OnMapReadyCallback
        get() = OnMapReadyCallback { map ->
            viewModel.googleMap = map
            // Map toolbar and my-location button are hidden; configureMap from MapCameraUtils then
            // applies its own settings.
            viewModel.googleMap?.uiSettings?.isMapToolbarEnabled = false
            viewModel.googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            viewModel.googleMap?.let(MapCameraUtils::configureMap)
            // Either coordinate falls back to 0.0 when no shop data was passed, so the marker is
            // then placed at latitude 0, longitude 0.
            val latLng = LatLng(
                viewModel.gasolineShopData.value?.correctedLat ?: 0.0,
                viewModel.gasolineShopData.value?.correctedLng ?: 0.0
            )
            // The icon is chosen from brand and aggregateGroup together, and both are null when
            // gasolineShopData is empty.
            val icon = GasStationBrand.of(
                viewModel.gasolineShopData.value?.brand,
                viewModel.gasolineShopData.value?.aggregateGroup
            ).icon
            val markerOptions = MarkerOptions().position(latLng).icon(icon)
            viewModel.googleMap?.addMarker(markerOptions)
            // Zoom 15 is set here; the fragment's initial camera in onCreate sets only the target.
            viewModel.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f))
            // The check-in area is drawn around the same point as the marker and is tagged with
            // this screen's type.
            viewModel.googleMap?.drawCheckInArea(latLng, this, CheckInScreenType.GAS_STATION_DETAIL)
        }

    /**
     * Runs when the session sync fails: any progress dialog is hidden through the view model's
     * action stream, then the invalid-session error is shown.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
        showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
    }

    /**
     * The progress indicator is shown again before super.onResume when the shared view model marks
     * it visible; favorites then reload on every resume, and the same view event is logged both as
     * a content-group view and as a plain view.
     */
    override fun onResume() {
        if (galdeRaViewModel.isIndicatorVisible) {
            ProgressDialogController.showProgress(null)
        }
        super.onResume()
        favoriteShopListDataAsync()
        val contentGroup = ContentGroupViewEventValues.GAS_STATION
        val viewEvent = ViewEventValues.GAS_STATION_SHOP_DETAIL
        galdeRaViewModel.logContentGroupView(contentGroup, viewEvent)
        galdeRaViewModel.logViewEvent(viewEvent)
    }

    override fun onStart() {
        super.onStart()
        showFirstFavoriteBalloon()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gas_station_detail)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        val tag = IntentParameterTag.GAS_STATION_SHOP_INFO
        // API 33 and above use the typed getSerializableExtra; older versions use the untyped call
        // with a safe cast, so an extra of the wrong type yields null instead of throwing. The key
        // is the tag's enum name.
        viewModel.gasolineShopData.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(tag.name, GasolineShop::class.java)
        } else {
            intent.getSerializableExtra(tag.name) as? GasolineShop
        }
        // Campaign refresh and loadShopDetails are launched as separate coroutines, so neither
        // waits for the other.
        lifecycleScope.launch {
            viewModel.refreshCampaigns()
        }

        // Any navigationEvent emission shows the re-login dialog, whatever the emitted value.
        viewModel.navigationEvent.observe(this) { showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR) }
        // Hiding or showing progress is queued on the main dispatcher, and exceptions are logged
        // instead of thrown; actions other than these three are ignored.
        viewModel.progressDialogAction.observe(this) { action ->
            when (action) {
                ShopAction.SHOW_ERROR_DIALOG -> runCatching {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ProgressDialogController.hideProgress()
                    }
                    // The error dialog has a single OK button with no click handler, so tapping it
                    // only dismisses the dialog.
                    AlertDialog.Builder(this)
                        .setMessage(R.string.network_error_retry_later)
                        .setPositiveButton(R.string.dialog_ok, null)
                        .show()
                }.onFailure { ErrorLogger.log(it) }
                ShopAction.SHOW_PROGRESS_DIALOG -> runCatching {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ProgressDialogController.showProgress(null)
                    }
                }.onFailure { ErrorLogger.log(it) }
                ShopAction.DISMISS_PROGRESS_DIALOG -> runCatching {
                    lifecycleScope.launch(Dispatchers.Main) {
                        ProgressDialogController.hideProgress()
                    }
                }.onFailure { ErrorLogger.log(it) }
                else -> {}
            }
        }

        lifecycleScope.launch {
            viewModel.loadShopDetails()
        }

        // A banner is added only if inspection shop data is already loaded when campaigns arrive;
        // each emission that produces a banner appends one more entry.
        viewModel.carInspectionCampaigns.observe(this) {
            val inspectionShop = viewModel.inspectionShopData.value
            if (inspectionShop != null) {
                val inspectionBanner = it!!.getInspectionBannerData(inspectionShop)
                if (inspectionBanner != null) {
                    // The list is mutated in place and then reassigned so observers are notified;
                    // if shopListData is null, nothing is added.
                    viewModel.shopListData.value = viewModel.shopListData.value?.apply { add(inspectionBanner) }
                }
            }
        }
        // Same rule for car-wash campaigns: washShopData must already be set, and each emission
        // that produces a banner appends one entry.
        viewModel.carWashCampaigns.observe(this) {
            val washShop = viewModel.washShopData.value
            if (washShop != null) {
                val washBanner = it!!.getCarWashBannerData(washShop)
                if (washBanner != null) {
                    viewModel.shopListData.value = viewModel.shopListData.value?.apply { add(washBanner) }
                }
            }
        }
        // Created here and attached to photoPager a few lines below; when a banner update
        // completes, the indicator is rebound to the pager so its dots follow the current page
        // count.
        viewModel.bannerAdapter = CampaignBannerAdapter(object : GasStationDetailCampaignBannerUpdateListener {
            override fun bannerUpdateComplete() {
                binding.pagerIndicator.setViewPager(binding.photoPager)
            }
        })
        // Logs the tap, then asks for location. On success the camera moves to the device position
        // and keeps its zoom; on cancel it falls back to requesting both location permissions.
        binding.gasStationMapAction.setOnClickListener {
            galdeRaViewModel.logActionEventWithOperation(
                ActionEvents.TAP_CURRENT_MAP,
                ActionEventValues.GAS_STATION_SHOP_SEARCHING_MAP
            )
            requestLocationPermission(
                singlePermissionLauncher,
                fusedLocationClient,
                result = { location ->
                    viewModel.googleMap?.moveCamera(
                        CameraUpdateFactory.newLatLng(LatLng(location!!.latitude, location.longitude))
                    )
                },
                onCancel = { requestLocationPermission() }
            )
        }

        binding.photoPager.adapter = viewModel.bannerAdapter
        // Ad setup runs in runCatching, so a failure is logged and the rest of onCreate still
        // runs.
        runCatching {
            binding.adView.run {
                // Example: an ENEOS-branded shop gets eneos_ad_spot_id, and any other shop,
                // including a missing one, gets nisseki_ad_spot_id.
                val spotId = if (GasStationBrand.isEneos(
                        viewModel.gasolineShopData.value?.brand,
                        viewModel.gasolineShopData.value?.aggregateGroup
                    )
                ) {
                    getString(R.string.eneos_ad_spot_id)
                } else {
                    getString(R.string.nisseki_ad_spot_id)
                }
                adSpotId = spotId
                adViewSize = AdSize.ASPECT_FIT
                // Computed once and captured by the listener, so click analytics report the same
                // brand as the spot chosen above.
                val isEneos = GasStationBrand.isEneos(
                    viewModel.gasolineShopData.value?.brand,
                    viewModel.gasolineShopData.value?.aggregateGroup
                )
                adStateListener = object : AdStateListener() {
                    override fun onClick(view: android.view.View?, errorState: com.valvilio.android.ads.runa.ErrorState?) {
                        sendAdEvent(
                            if (isEneos) ActionEvents.TAP_AD_GASOLINE_ENEOS else ActionEvents.TAP_AD_GASOLINE_NOT_ENEOS,
                            if (isEneos) FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_ENEOS else FirebaseUserPropertyValues.GAS_STATION_SHOP_DETAIL_NON_ENEOS
                        )
                    }
                }
                show()
            }
        }.onFailure { ErrorLogger.log(it) }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Whenever the check-in permission dialog posts this result key, location settings open;
        // the result bundle is ignored.
        supportFragmentManager.setFragmentResultListener(
            "CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING",
            this
        ) { _, _ ->
            openLocationSettings()
        }
        // Clears the first-favorite flag, then syncs the session: failure starts login, and
        // success reloads the favorite list.
        binding.favoriteImage.setOnClickListener {
            viewModel.isFirstFavoriteVisible.setIfChanged(false)
            syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncFailed(exception: Exception) {
                    login(this@GasStationDetailActivity, this@GasStationDetailActivity)
                }

                override fun loginSessionDataSyncSuccess() {
                    viewModel.loadFavoriteShops()
                }
            })
        }
        binding.backToolbarAction.setOnClickListener { closeScreen() }
        // Toggles the favorite state: a null favoriteSeq means the shop is not yet a favorite, so
        // it is added; otherwise it is removed.
        binding.oilMapAction.setOnClickListener {
            if (viewModel.favoriteSeq == null) {
                addFavoriteShop()
            } else {
                removeFavoriteShop()
            }
        }
        binding.inspectionAction.setOnClickListener { openInspectionDetail() }
        binding.washAction.setOnClickListener { openWashDetail() }
        binding.gasStationCheckInAction.setOnClickListener {
            openWebView(GalderaUrls.createCheckInShopDetailWebUrl())
        }
        // Keeps the outer scroll view from taking over touches while the map is dragged
        binding.mapOverlayLayout.setOnTouchListener { _, event ->
            when (event.action) {
                // DOWN and MOVE stop the scroll view from intercepting and return false, so the
                // map still receives the event. UP releases the block and consumes the event;
                // other actions are consumed without changing interception.
                MotionEvent.ACTION_DOWN -> {
                    binding.detailScroll.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_UP -> {
                    binding.detailScroll.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    binding.detailScroll.requestDisallowInterceptTouchEvent(true)
                    false
                }
                else -> true
            }
        }
        // The map fragment starts with only a camera target; the zoom is applied later by
        // mapReadyCallback.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.gasStationDetailMap,
                SupportMapFragment.newInstance(
                    GoogleMapOptions().camera(
                        CameraPosition.Builder()
                            .target(
                                LatLng(
                                    viewModel.gasolineShopData.value?.correctedLat ?: 0.0,
                                    viewModel.gasolineShopData.value?.correctedLng ?: 0.0
                                )
                            ).build()
                    )
                )
            )
            .commit()
        // Runs the committed transaction at once, so findFragmentById below returns the new
        // fragment; without it the lookup could return null and the cast would throw.
        supportFragmentManager.executePendingTransactions()
        (supportFragmentManager.findFragmentById(R.id.gasStationDetailMap) as SupportMapFragment).getMapAsync(
            mapReadyCallback
        )
    }

    override fun onDestroy() {
        // Disposes the view model's subscription before the activity is torn down.
        viewModel.subscription?.dispose()
        super.onDestroy()
    }

    override fun finishActivity() {
    }

    /**
     * The pending action is cleared so a later login does not replay it, and the error code is
     * derived from the exception.
     */
    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        viewModel.loginSuccessAction = LoginSuccessAction.Nothing
        showIdSdkError(IDSDKErrorCodes.fromException(exception))
    }

    /**
     * The pending action is read and cleared before the asynchronous reload, so it runs at most
     * once. It runs only after favorites reload successfully, because done() is called only on a
     * sync success; if the sync fails, the action is dropped. CheckIn and Nothing do nothing.
     */
    override fun loginSuccess() {
        super.loginSuccess()
        val successAction = viewModel.loginSuccessAction
        viewModel.loginSuccessAction = LoginSuccessAction.Nothing
        favoriteShopListDataAsync {
            when (successAction) {
                LoginSuccessAction.InspectionDetail -> {
                    openInspectionDetail()
                }
                LoginSuccessAction.WashDetail -> {
                    openWashDetail()
                }
                is LoginSuccessAction.WebView -> {
                    openWebView(successAction.url)
                }
                LoginSuccessAction.Nothing, LoginSuccessAction.CheckIn -> {}
            }
        }
    }

    /**
     * Launches on the main dispatcher; if any entry in the result map is false (one or both
     * location permissions denied), location settings open.
     */
    internal fun requestLocationPermission() {
        lifecycleScope.launch(Dispatchers.Main) {
            locationPermissionLauncher.launch(Unit) { isGranted ->
                if (isGranted.containsValue(false)) {
                    openLocationSettings()
                }
            }
        }
    }

    /**
     * A ServiceException shows the invalid-session error on the main dispatcher, and any other
     * exception starts login. After a successful removal, the favorite list reloads through the
     * callback.
     */
    private fun removeFavoriteShop() {
        syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
            override fun loginSessionDataSyncFailed(exception: Exception) {
                if (exception is ServiceException) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
                    }
                } else {
                    login(this@GasStationDetailActivity, this@GasStationDetailActivity)
                }
            }

            override fun loginSessionDataSyncSuccess() {
                viewModel.removeFavorite { favoriteShopListDataAsync() }
            }
        })
    }

    /**
     * Same session handling as removeFavoriteShop; after a successful add, the favorite list
     * reloads.
     */
    private fun addFavoriteShop() {
        syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
            override fun loginSessionDataSyncFailed(exception: Exception) {
                if (exception is ServiceException) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
                    }
                } else {
                    login(this@GasStationDetailActivity, this@GasStationDetailActivity)
                }
            }

            override fun loginSessionDataSyncSuccess() {
                viewModel.addFavorite { favoriteShopListDataAsync() }
            }
        })
    }

    /**
     * done runs only after a successful sync, right after the reload starts; on failure only the
     * progress dialog is hidden and done is skipped.
     */
    fun favoriteShopListDataAsync(done: () -> Unit = {}) {
        syncSession(this, object : IDSDKDataSource.SessionResultCallBack {
            override fun loginSessionDataSyncFailed(exception: Exception) {
                lifecycleScope.launch(Dispatchers.Main) {
                    ProgressDialogController.hideProgress()
                }
            }

            override fun loginSessionDataSyncSuccess() {
                viewModel.loadFavoriteShops()
                done()
            }
        })
    }

    /**
     * The three analytics calls share one runCatching, so if one throws, the remaining calls are
     * skipped and the error is logged.
     */
    internal fun sendAdEvent(event: ActionEvents, userProperty: FirebaseUserPropertyValues) {
        runCatching {
            val model = galdeRaViewModel
            model.logActionEvent(event)
            model.trackActionEvent(event)
            model.setUserPropertyValue(FirebaseUserProperties.CT_AD, userProperty)
        }.onFailure { ErrorLogger.log(it) }
    }

    /**
     * When App counts this as the only activity, shop search is started before finishing so a
     * screen is still left; if App.instance is null, the activity just finishes.
     */
    fun closeScreen() {
        val app = App.instance
        if (app != null && app.activityCount == 1) {
            startActivity(Intent(this, ShopSearchActivity::class.java))
        }
        finish()
    }

    /**
     * The shown marker is stored before the isFinishing check, so a finishing activity still
     * records the balloon as shown and it will not appear next time.
     */
    fun showFirstFavoriteBalloon() {
        if (this.isFirstFavoriteShowCurrent()) {
            GalderaSharedPreferences.FIRST_FAVORITE_SHOW_VERSION.putAsString(this, "3.2.6")
            if (isFinishing) return
            createDialog(R.layout.first_favorite_show_layout, R.id.p06_first_favorite_close)
        }
    }

    /**
     * Each of the five check-in result methods shows its dialog through supportFragmentManager
     * inside runCatching, so a failure is logged instead of thrown.
     */
    fun showCheckInSuccess() {
        runCatching {
            supportFragmentManager.showSimpleDrivingDialog(R.string.dialog_title_driving_screen_check_in, R.string.i_confirm)
        }.onFailure { ErrorLogger.log(it) }
    }

    /**
     * An out-of-range check-in is reported through the check-out dialog helper.
     */
    fun showCheckInOutOfRange() {
        runCatching {
            supportFragmentManager.showCheckOutDialog()
        }.onFailure { ErrorLogger.log(it) }
    }

    fun showCheckInAlreadyDone() {
        runCatching {
            supportFragmentManager.showCheckInNoticeDialog()
        }.onFailure { ErrorLogger.log(it) }
    }

    /**
     * Reaching the check-in limit is reported through showCheckInDialog.
     */
    fun showCheckInLimit() {
        runCatching {
            supportFragmentManager.showCheckInDialog()
        }.onFailure { ErrorLogger.log(it) }
    }

    fun showCheckInFailed() {
        runCatching {
            supportFragmentManager.showCheckInErrorDialog()
        }.onFailure { ErrorLogger.log(it) }
    }

    /**
     * Does nothing when inspection shop data has not been loaded; otherwise the shop is passed as
     * a Parcelable under INSPECTION_SHOP_INFO, and the cast throws if the object does not
     * implement Parcelable.
     */
    fun openInspectionDetail() {
        val shop = viewModel.inspectionShopData.value
        if (shop != null) {
            val intent = Intent(this, InspectionDetailActivity::class.java)
            intent.putExtra("INSPECTION_SHOP_INFO", shop as Parcelable)
            startActivity(intent)
        }
    }

    /**
     * Same rule for the wash shop: nothing happens when washShopData is null, and the shop travels
     * under WASH_SHOP_INFO.
     */
    fun openWashDetail() {
        val shop = viewModel.washShopData.value
        if (shop != null) {
            val intent = Intent(this, WashDetailActivity::class.java)
            intent.putExtra("WASH_SHOP_INFO", shop as Parcelable)
            startActivity(intent)
        }
    }

    /**
     * The URL extra uses the tag's toString() as its key, whereas the shop extra in onCreate uses
     * the enum name.
     */
    fun openWebView(url: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), url)
        startActivity(intent)
    }
}
