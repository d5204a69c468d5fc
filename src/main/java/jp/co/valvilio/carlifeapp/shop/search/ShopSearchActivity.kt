/*
 * Runs a shop search screen with one tab per ShopType, a map, a result list and a place
 * autocomplete field. It passes user input to ShopSearchViewModel and turns the view model's
 * signals into navigation, dialogs and permission requests. onCreate restores the four saved
 * refine-search states, binds the layout, registers two tab listeners and the LiveData observers,
 * then replays the launching intent through onNewIntent. A tab change flows through onTabSelected,
 * which swaps viewModel.shopType, clears results, checks location permission and fetches nearby
 * shops, while a second listener logs the tap and records the first-tab version. Analytics calls
 * come in pairs, one to the generic logger and one to the Rat logger, and many dialog and
 * analytics calls are wrapped so failures are only logged.
 */
package jp.co.valvilio.carlifeapp.shop.search

import java.util.Locale
import shop.binding.ShopListAdapter
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.ViewTreeObserver
import android.widget.BaseExpandableListAdapter
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.CustomEvent
import com.squareup.moshi.Moshi
import app.databinding.ShopSearchBinding
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.LocationPermissionRequirement
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.ObservableBooleanAdapter
import jp.co.valvilio.carlifeapp.domain.ObservableFieldBudgetLevelAdapter
import jp.co.valvilio.carlifeapp.domain.ObservableFieldSmokingPreferenceAdapter
import jp.co.valvilio.carlifeapp.domain.ObservableParcelableAdapter
import jp.co.valvilio.carlifeapp.domain.RestaurantSearchStatus
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.util3.login
import app.util3.syncSession
import app.util2.ExceptionReporter
import app.util2.isFirstCleanTabCurrent
import app.util2.isFirstGasolineTabCurrent
import app.util2.isFirstRestaurantTabCurrent
import app.util2.isFirstShakenTabCurrent
import app.util2.isRestaurantShowcaseCurrent
import app.deeplink.LocationPermissions
import app.deeplink.fetchLastLocation
import app.deeplink.isAppEnabled
import app.deeplink.openAppSettings
import app.deeplink.openHomeView
import app.deeplink.openShowcaseDriving
import app.deeplink.openUrlInBrowser
import app.deeplink.registerPermissionLauncher
import app.deeplink.registerPermissionLauncherWithOptions
import app.deeplink.requestLocationPermission
import app.deeplink.showCheckInDialog
import app.deeplink.showCheckInErrorDialog
import app.deeplink.showCheckInPromptDialog
import app.deeplink.showCheckInRetryDialog
import app.deeplink.showCheckOutDialog
import app.deeplink.showTitledDialog
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import app.deeplink.showLocationSettingDialog

/**
 * The activity is its own TabLayout.OnTabSelectedListener, and onCreate also adds a separate
 * anonymous listener, so every tab change runs both.
 */
class ShopSearchActivity : ShopSearchActivityBase(), TabLayout.OnTabSelectedListener {
    /**
     * Assigned in onCreate by DataBindingUtil; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShopSearchBinding
    val viewModel: ShopSearchViewModel by viewModels()
    /**
     * The search button inside the autocomplete fragment's view, looked up in onCreate; it stays
     * null until then or if that id is absent. The speech launcher clicks it to start a search.
     */
    private var searchIcon: ImageView? = null
    private var searchEditText: EditText? = null
    /**
     * Assigned at the very start of onCreate, because onNewIntent and the observers registered
     * later in onCreate already use it.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    private var pendingTabPosition: Int? = null

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Only RESULT_OK results that carry data reach
     * handleSearchResult; cancellations are dropped.
     */
    private val refineSearchLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { viewModel.handleSearchResult(it) }
            }
        }

    /**
     * The result code is not checked. A null intent or an empty match list does nothing, and
     * otherwise only the first match is used.
     */
    private val speechRecognitionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { data ->
                val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (matches?.isNotEmpty() == true) {
                    viewModel.autocompleteFragment?.setText(matches[0])
                    // Clicking the search icon sends the recognized text down the same path as a
                    // typed search.
                    searchIcon?.performClick()
                }
            }
        }

    /**
     * Used by the four-argument requestLocationPermission overload, both from onStart and for the
     * LOCATION_BTN action.
     */
    private val locationPermissionLauncher =
        this.registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())

    /**
     * Carries both coarse and fine location and is launched only from the private no-argument
     * requestLocationPermission.
     */
    private val multiPermissionLauncher =
        registerPermissionLauncherWithOptions(
            ActivityResultContracts.RequestMultiplePermissions(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
        )

    /**
     * Called once, from the first global layout of the tab bar. It acts only when
     * isRestaurantShowcaseCurrent is true. The literal version string is stored under
     * RESTAURANT_SHOWCASE_SHOWED_VERSION before the finishing check, so it is written even when no
     * dialog appears.
     */
    fun showRestaurantShowcase() {
        if (this.isRestaurantShowcaseCurrent()) {
            GalderaSharedPreferences.RESTAURANT_SHOWCASE_SHOWED_VERSION.putAsString(this, "3.2.6")
            if (!isFinishing) {
                // An analytics failure is logged and does not stop the showcase dialog from being
                // created.
                runCatching {
                    galdeRaViewModel.logContentGroupView(
                        ContentGroupViewEventValues.SHOWCASE,
                        ViewEventValues.SHOWCASE_RESTAURANT,
                    )
                    galdeRaViewModel.trackContentGroupView(
                        ContentGroupViewEventValues.SHOWCASE,
                        ViewEventValues.SHOWCASE_RESTAURANT,
                    )
                }.onFailure { ErrorLogger.logError(it) }
                createDialog(R.layout.showcase_restaurant, R.id.restaurant_tab)
            }
        }
    }

    fun setupDummy() {}

    /**
     * After the base handling, the progress dialog is hidden and the invalid-session error is
     * shown.
     */
    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        ProgressDialogController.hideProgress()
        showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
    }

    /**
     * Logs the header-home tap to both sinks, then opens the driving showcase with both promotion
     * tags.
     */
    override fun promoteOsPushAndReview() {
        runCatching {
            galdeRaViewModel.logActionEvent(ActionEvents.TAP_SHOP_HEADER_HOME)
            galdeRaViewModel.trackActionEvent(ActionEvents.TAP_SHOP_HEADER_HOME)
        }.onFailure { ErrorLogger.logError(it) }
        this.openShowcaseDriving(listOf(
            IntentParameterTag.PROMOTE_OS_PUSH_NOTIFICATION, IntentParameterTag.PROMOTE_REVIEW_DIALOG,
        ))
    }

    override fun loginSuccess() {
        super.loginSuccess()
        // Clears the pending login action once the base class has handled the successful login.
        viewModel.loginAction = ShopSearchLoginAction.NOTHING
    }

    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        // Maps the exception to an IDSDKErrorCodes value and passes it to handleIdSdkError.
        val errorData = IDSDKErrorCodes.fromException(exception)
        handleIdSdkError(errorData)
    }

    /**
     * Entry point for START_DIRECT_CHECKIN. It shows a progress dialog with false passed for
     * cancelable, then syncs the session. On success the flow continues in
     * requestLocationPermission, which hides the progress if permission is denied; on failure the
     * progress is hidden here.
     */
    private fun syncSessionData() {
        ProgressDialogController.showProgressCancelable(false)
        syncSession(
            this,
            object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncFailed(exception: Exception) {
                    ProgressDialogController.hideProgress()
                    lifecycleScope.launch(Dispatchers.Main) { ProgressDialogController.hideProgress() }
                    val errorData = IDSDKErrorCodes.fromException(exception)
                    // Only OFFLINE_ERROR shows an error. Any other code starts a login, with the
                    // activity as both the context and the callback.
                    when (errorData) {
                        IDSDKErrorCodes.OFFLINE_ERROR -> showIdSdkError(errorData)
                        else -> login(this@ShopSearchActivity, this@ShopSearchActivity)
                    }
                    // The campaign banner is shown after either failure branch.
                    viewModel.showCampaignBanner()
                }

                override fun loginSessionDataSyncSuccess() {
                    requestLocationPermission()
                }
            },
        )
    }

    /**
     * Runs showCheckInDialog on the fragment manager; a thrown error is logged, not propagated.
     */
    fun dismissSearchDialogs() {
        runCatching {
            supportFragmentManager.showCheckInDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }

    override fun finish() {
        this.openHomeView()
        super.finish()
    }

    /**
     * Runs showCheckInPromptDialog on the fragment manager and logs any thrown error.
     */
    fun dismissLocationDialogs() {
        runCatching {
            supportFragmentManager.showCheckInPromptDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }

    /**
     * Runs showLocationSettingDialog on the fragment manager and logs any thrown error.
     */
    fun dismissPermissionDialogs() {
        runCatching {
            supportFragmentManager.showLocationSettingDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }

    /**
     * Runs showCheckOutDialog on the fragment manager and logs any thrown error.
     */
    fun dismissNetworkDialogs() {
        runCatching {
            supportFragmentManager.showCheckOutDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }

    /**
     * Records the MS102 dialog to both sinks with the same id and localized name before showing
     * the retry dialog. The generic logger takes a list of CustomParams pairs; the Rat logger
     * takes a map keyed by each param's .param string.
     */
    fun showDialogMs102() {
        viewModel.logMessageEvent(
            MessageEvents.MS_DIALOG,
            listOf(
                CustomParams.DIALOG_ID to "MS102",
                CustomParams.DIALOG_NAME to getString(R.string.systemDialogString_11),
            ),
        )
        viewModel.logRatMessageEvent(
            MessageEvents.MS_DIALOG,
            mapOf(
                CustomParams.DIALOG_ID.param to "MS102",
                CustomParams.DIALOG_NAME.param to getString(R.string.systemDialogString_11),
            ),
        )
        runCatching {
            supportFragmentManager.showCheckInRetryDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }

    /**
     * Same pattern as showDialogMs102, using the MS101 id and name and the check-in error dialog.
     */
    fun showDialogMs101() {
        viewModel.logMessageEvent(
            MessageEvents.MS_DIALOG,
            listOf(
                CustomParams.DIALOG_ID to "MS101",
                CustomParams.DIALOG_NAME to getString(R.string.systemDialogString_17),
            ),
        )
        viewModel.logRatMessageEvent(
            MessageEvents.MS_DIALOG,
            mapOf(
                CustomParams.DIALOG_ID.param to "MS101",
                CustomParams.DIALOG_NAME.param to getString(R.string.systemDialogString_17),
            ),
        )
        runCatching {
            supportFragmentManager.showCheckInErrorDialog()
        }.onFailure { ErrorLogger.logError(it) }
    }

    /**
     * The launch callback runs after the system permission dialog. It re-checks both permissions
     * with ContextCompat instead of reading the result map, so the grant counts only when fine and
     * coarse are both granted.
     */
    private fun requestLocationPermission() {
        multiPermissionLauncher.launch(Unit) {
            if (ContextCompat.checkSelfPermission(this@ShopSearchActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this@ShopSearchActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                viewModel.logUserProperty(
                    FirebaseUserProperties.OS_PERMISSION,
                    FirebaseUserPropertyValues.ALLOW_LOCATION.value,
                )
                viewModel.logLocationAuthorizedConversion(ConversionEventValues.ALLOW)
                viewModel.logRatConversionEvent(ConversionEventValues.ALLOW)
                // Check-in runs in a new CoroutineScope on Dispatchers.Default, independent of
                // lifecycleScope, so its lifetime is not tied to this activity.
                CoroutineScope(Dispatchers.Default).launch {
                    CheckInCoroutine(this@ShopSearchActivity).run()
                }
            } else {
                viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                // Hides the progress that syncSessionData showed, since check-in will not run, and
                // falls back to the campaign banner.
                ProgressDialogController.hideProgress()
                viewModel.showCampaignBanner()
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselecting the current tab asks the view model to show the shaken usage guide.
        viewModel.showShakenUsageGuide()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Returns early when the tab maps to the type already selected; a null tab is read as
        // position 0. onNewIntent relies on this guard by setting viewModel.shopType before it
        // selects a tab.
        if (viewModel.shopType == ShopType.getShopType(tab?.position ?: 0)) return

        // A position that getShopType does not map falls back to GASOLINE.
        viewModel.shopType = ShopType.getShopType(tab?.position ?: 0) ?: ShopType.GASOLINE
        viewModel.clearResults()
        // Results are cleared, and the first shop is flagged for selection once the new list
        // arrives.
        viewModel.shouldSelectFirstShop = true

        with(LocationPermissions) {
            // This callback only records analytics: a CANCEL result logs DONT_ALLOW to both sinks,
            // and every result is written to the error log.
            this@ShopSearchActivity.ensureLocationPermission() {
                if (it == CommonDialogClickResult.CANCEL) {
                    viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                    viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                }
                ErrorLogger.log("location permission dialog result: $it")
            }

            // The fetch and the rest of the tab setup run only when checkLocationPermission
            // reports every location permission. Otherwise the tab stays switched with its results
            // cleared and no fetch.
            if (checkLocationPermission(this@ShopSearchActivity) == LocationPermissionRequirement.GET_ALL_LOCATION_PERMISSION) {
                // show progress dialog while getting current location
                ProgressDialogController.showProgress(getString(R.string.common_progress_message))
                // Whether a location comes back decides which conversion is logged: a null
                // location logs DONT_ALLOW, and a non-null one logs ALLOW and is passed to
                // updateLocation.
                this@ShopSearchActivity.fetchLastLocation(fusedLocationClient) { location ->
                    if (location == null) {
                        viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                        viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                    } else {
                        viewModel.logUserProperty(FirebaseUserProperties.OS_PERMISSION, FirebaseUserPropertyValues.ALLOW_LOCATION.value)
                        viewModel.logLocationAuthorizedConversion(ConversionEventValues.ALLOW)
                        viewModel.logRatConversionEvent(ConversionEventValues.ALLOW)
                    }
                    location?.let { viewModel.updateLocation(it) }
                }
                // Called right after the location fetch starts, not from its callback, so it does
                // not wait for the new location.
                viewModel.fetchShopsNearLocation()

                viewModel.updateSortLabel()
                val eventPair = Pair(
                    viewModel.shopType.shopTypeToContentGroupViewEventValues(),
                    viewModel.shopType.searchInitToViewEventValues(),
                )
                galdeRaViewModel.logContentGroupView(eventPair.first, eventPair.second)
                galdeRaViewModel.trackContentGroupView(eventPair.first, eventPair.second)
                // Stored so onResume can replay this view event when the screen returns to the
                // foreground.
                viewModel.lastViewEvent = eventPair
                // For each type, the title style follows that type's own refine flag, and an
                // in-app messaging tap_tab event is sent with that type's tab_name.
                when (viewModel.shopType) {
                    ShopType.GASOLINE -> {
                        viewModel.updateTitleStyle(viewModel.gasStationSearchStatus.isRefineSearch)
                        InAppMessaging.instance().logEvent(CustomEvent("tap_tab").addAttribute("tab_name", "gasoline"))
                    }
                    ShopType.WASH -> {
                        viewModel.updateTitleStyle(viewModel.washSearchStatus.isRefineSearch)
                        InAppMessaging.instance().logEvent(CustomEvent("tap_tab").addAttribute("tab_name", "carwash"))
                    }
                    ShopType.INSPECTION -> {
                        // The inspection tab also refreshes banners in lifecycleScope and then
                        // syncs the session, with the activity as the callback.
                        lifecycleScope.launch {
                            viewModel.refreshBannerData()
                        }
                        viewModel.updateTitleStyle(viewModel.inspectionSearchStatus.isRefineSearch)
                        InAppMessaging.instance().logEvent(CustomEvent("tap_tab").addAttribute("tab_name", "shaken"))

                        syncSession(this@ShopSearchActivity, this@ShopSearchActivity)
                    }
                    ShopType.RESTAURANT -> {
                        viewModel.updateTitleStyle(viewModel.restaurantSearchStatus.isRefineSearch)
                        InAppMessaging.instance().logEvent(CustomEvent("tap_tab").addAttribute("tab_name", "restaurant"))
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onStart() {
        super.onStart()
        // Runs only while useCurrentLocation is set. Both the denied and the success callbacks
        // clear the flag, so each time it is set leads to one attempt.
        if (viewModel.useCurrentLocation) {
            requestLocationPermission(
                locationPermissionLauncher,
                fusedLocationClient,
                {
                    // Permission denied
                    viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                    viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                    viewModel.useCurrentLocation = false
                },
            ) { location ->
                // Handle successful location fetch
                ProgressDialogController.showProgress(getString(R.string.common_progress_message))
                // Moves the camera to the location at zoom 12. The second fetchLastLocation is
                // used only to hide the progress shown just above.
                viewModel.viewData?.shopSearchMapView?.moveCameraToLocation(location, 12)
                this@ShopSearchActivity.fetchLastLocation(fusedLocationClient) {
                    ProgressDialogController.hideProgress()
                }
                // Fetches shops for the location just delivered, rather than for the view model's
                // stored one.
                viewModel.fetchShopsNearLocation(location)
                viewModel.useCurrentLocation = false
            }
        }
    }

    /**
     * For each of the four tab types, stores the literal version string under that type's
     * first-tab key when its isFirst…TabCurrent check is true; any other type does nothing. Called
     * from the anonymous tab listener and from onNewIntent.
     */
    private fun recordFirstTabVersion(shopType: ShopType) {
        when (shopType) {
            ShopType.GASOLINE ->
                if (this.isFirstGasolineTabCurrent()) {
                    GalderaSharedPreferences.FIRST_GASOLINE_TAB_VERSION.putAsString(this, "3.2.6")
                }
            ShopType.WASH ->
                if (this.isFirstCleanTabCurrent()) {
                    GalderaSharedPreferences.FIRST_CLEAN_TAB_VERSION.putAsString(this, "3.2.6")
                }
            ShopType.INSPECTION ->
                if (this.isFirstShakenTabCurrent()) {
                    GalderaSharedPreferences.FIRST_SHAKEN_TAB_VERSION.putAsString(this, "3.2.6")
                }
            ShopType.RESTAURANT ->
                if (this.isFirstRestaurantTabCurrent()) {
                    GalderaSharedPreferences.FIRST_RESTAURANT_TAB_VERSION.putAsString(this, "3.2.6")
                }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // The four custom adapters are added before build so that the status adapters created
        // below can use them.
        val moshi = Moshi.Builder()
            .add(ObservableBooleanAdapter())
            .add(ObservableFieldBudgetLevelAdapter())
            .add(ObservableFieldSmokingPreferenceAdapter())
            .add(ObservableParcelableAdapter())
            .build()
        // The same steps repeat for all four search types. A missing or blank saved string, for
        // example "  ", fails takeIf and reaches the run block, which installs a default status. A
        // null fromJson result also becomes a default through the elvis inside let, and any other
        // result is stored as parsed.
        GalderaSharedPreferences.GAS_STATION_REFINE_SEARCH_PARAMETER.getAsString(this, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(GasStationSearchStatus::class.java).fromJson(it) ?: GasStationSearchStatus() }
            ?.also { viewModel.gasStationSearchStatus = it } ?: run {
            viewModel.gasStationSearchStatus = GasStationSearchStatus()
        }
        GalderaSharedPreferences.INSPECTION_REFINE_SEARCH_PARAMETER.getAsString(this, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(InspectionSearchStatus::class.java).fromJson(it) ?: InspectionSearchStatus() }
            ?.also { viewModel.inspectionSearchStatus = it } ?: run {
            viewModel.inspectionSearchStatus = InspectionSearchStatus()
        }
        GalderaSharedPreferences.WASH_REFINE_SEARCH_PARAMETER.getAsString(this, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(WashSearchStatus::class.java).fromJson(it) ?: WashSearchStatus() }
            ?.also { viewModel.washSearchStatus = it } ?: run {
            viewModel.washSearchStatus = WashSearchStatus()
        }
        GalderaSharedPreferences.RESTAURANT_REFINE_SEARCH_PARAMETER.getAsString(this, null)
            ?.takeIf { it.isNotBlank() }
            ?.let { moshi.adapter(RestaurantSearchStatus::class.java).fromJson(it) ?: RestaurantSearchStatus() }
            ?.also { viewModel.restaurantSearchStatus = it } ?: run {
            viewModel.restaurantSearchStatus = RestaurantSearchStatus()
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_search)
        // The activity is exposed to the layout as menuViewModel.
        binding.menuViewModel = this
        // Bundles the map, tabs, list, result count text and the bottom sheet behavior of
        // emptyLayout. Later code reaches these views through viewModel.viewData.
        viewModel.viewData = ShopSearchViewModel.ShopSearchViewData(
            binding.mapView,
            binding.tabLayout,
            binding.shopList,
            binding.resultCountText,
            BottomSheetBehavior.from(binding.emptyLayout),
        )
        // Show the restaurant showcase once the tabs have been laid out
        viewModel.viewData?.shopTypeTabsLayout?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before showing the showcase, so the showcase is
                    // attempted on the first layout pass only and not on later ones.
                    viewModel.viewData?.shopTypeTabsLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    showRestaurantShowcase()
                }
            },
        )

        // This second listener acts only in onTabSelected, and only when getShopType returns a
        // type for the tab's position; a null tab passes -1.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                ShopType.getShopType(tab?.position ?: -1)?.let {
                    val actionEventValues = it.shopSearchToActionEventValues()
                    viewModel.logActionEvent(
                        ActionEvents.TAP_SHOP_SEARCH,
                        CustomParams.CONTENT_TYPE,
                        actionEventValues,
                    )
                    viewModel.logRatActionEvent(
                        RatEventTypeValues.CLICK,
                        ActionEvents.TAP_SHOP_SEARCH,
                        CustomParams.CONTENT_TYPE,
                        actionEventValues,
                    )
                    // Records the first-tab version, then redraws the side-menu category list when
                    // its adapter is a BaseExpandableListAdapter.
                    recordFirstTabVersion(it)
                    (binding.categoryList.expandableListAdapter as? BaseExpandableListAdapter)?.notifyDataSetChanged()
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        // The click position indexes viewModel.shopList. A null list passes null to
        // getShopDetailIntent, and a null intent means nothing opens. Wash shops also carry the
        // selected car model as an extra.
        viewModel.shopListAdapter = ShopListAdapter(this) { position ->
            val type = viewModel.shopType
            val list = viewModel.shopList
            val shopDetailIntent = type.getShopDetailIntent(this, list?.get(position))
            if (shopDetailIntent != null) {
                if (viewModel.shopType == ShopType.WASH) {
                    shopDetailIntent.putExtra("WASH_SHOP_COURSE_MODEL", viewModel.washSearchStatus.carModel)
                }
                startActivity(shopDetailIntent)
            }
        }
        binding.mapView.bindActivity(this, viewModel)
        // The lookup is a cast on findFragmentById. The fragment gets the view model as its place
        // listener, is limited to the country code "JP", and requests only the place name and its
        // latitude and longitude.
        viewModel.autocompleteFragment = supportFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as AutocompleteSupportFragment
        viewModel.autocompleteFragment?.apply {
            setHint(this@ShopSearchActivity.getString(R.string.shop_search_header_title_search_place))
            setOnPlaceSelectedListener(viewModel)
            setCountries("JP")
            setPlaceFields(listOf(Place.Field.NAME, Place.Field.LAT_LNG))
        }
        searchEditText = viewModel.autocompleteFragment?.view?.findViewById<EditText>(R.id.places_autocomplete_search_input)
        // setTextSize with a plain float sets the size in scaled pixels, here 14.
        searchEditText?.setTextSize(14f)
        binding.filterLayout.setOnClickListener {
            launchRefineSearch()
        }

        binding.lifecycleOwner = this
        searchIcon = viewModel.autocompleteFragment?.view?.findViewById(R.id.places_autocomplete_search_button)
        // Layout params and padding take raw pixels: 88 by 88 for the icon, with the padding
        // values applied as given.
        searchIcon?.layoutParams?.width = 88
        searchIcon?.layoutParams?.height = 88
        searchIcon?.setPadding(40, 0, -5, 0)
        binding.viewModel = viewModel
        // Added after the anonymous listener, so each tab change reaches both listeners.
        viewModel.viewData?.shopTypeTabsLayout?.addOnTabSelectedListener(this)
        val toolbar = binding.toolbar
        val drawer = binding.drawer
        val navigation = binding.navigationView
        val categories = binding.categoryList
        setupSideMenu(toolbar, drawer, navigation, categories)
        binding.shopList.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL,
            ),
        )
        // Replays the launching intent only after both tab listeners are registered, so the tab
        // selection done inside onNewIntent reaches them.
        onNewIntent(intent)
        viewModel.refreshSignal.observe(this) {
            // Each refresh signal fetches the last known location and updates the view model only
            // when the location is non-null.
            this@ShopSearchActivity.fetchLastLocation(fusedLocationClient) { location ->
                location?.let { viewModel.updateLocation(it) }
            }
        }
        // Maps each view model action to a UI effect; any other action is ignored.
        viewModel.searchActions.observe(this) { action ->
            when (action) {
                ShopSearchViewModel.ShopSearchAction.SHOW_NO_RESULT_DIALOG -> {
                    runCatching {
                        // Show the no-result dialog
                        if (!this@ShopSearchActivity.isFinishing) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                showTitledDialog(getString(R.string.dialog_message_no_result), R.string.dialog_message_retry_search, null)
                            }
                        }
                    }
                }
                ShopSearchViewModel.ShopSearchAction.START_DIRECT_CHECKIN -> syncSessionData()
                // Builds a free-form recognition intent with the Japanese locale, a silence length
                // extra of 1 and a localized prompt. A launch failure is sent both to
                // ExceptionReporter and to ErrorLogger.
                ShopSearchViewModel.ShopSearchAction.START_VOICE_PLACE_SEARCH -> {
                    runCatching {
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                            putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, packageName)
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.JAPAN.toString())
                            putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 1)
                            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.shop_search_hint_say_place_name))
                        }
                        speechRecognitionLauncher.launch(intent)
                    }.onFailure { err ->
                        ExceptionReporter.report(err)
                        ErrorLogger.logError(err)
                    }
                }
                ShopSearchViewModel.ShopSearchAction.SHOW_SHAKEN_USAGE_GUIDE -> {
                    // The guide opens only on the INSPECTION tab and while isFirstShakenTabCurrent
                    // is true.
                    if (viewModel.shopType == ShopType.INSPECTION &&
                        this@ShopSearchActivity.isFirstShakenTabCurrent()
                    ) {
                        startActivity(Intent(this@ShopSearchActivity, ShakenGuideActivity::class.java))
                    }
                }
                ShopSearchViewModel.ShopSearchAction.LOCATION_BTN -> {
                    // Uses the same permission overload as onStart but without a progress dialog
                    // or the useCurrentLocation flag. A denial logs DONT_ALLOW, and a success
                    // moves the camera at zoom 12 and fetches shops there.
                    requestLocationPermission(
                        locationPermissionLauncher,
                        fusedLocationClient,
                        {
                            viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                            viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                        },
                    ) { location ->
                        // Handle successful location fetch
                        viewModel.viewData?.shopSearchMapView?.moveCameraToLocation(location, 12)
                        viewModel.fetchShopsNearLocation(location)
                    }
                }
                ShopSearchViewModel.ShopSearchAction.LAUNCH_PAYMENT_APP -> {
                    // The deeplink tap is logged to both sinks before the dialog opens.
                    Triple(
                        ActionEvents.TAP_DEEPLINK,
                        CustomParams.CONTENT_TYPE,
                        ActionEventValues.TRANSFER_RAKUTEN_PAYMENT_APP,
                    ).also {
                        viewModel.logActionEvent(it.first, it.second, it.third)
                        viewModel.logRatActionEvent(RatEventTypeValues.DEEPLINK, it.first, it.second, it.third)
                    }
                    runCatching {
                        // The dialog message depends on whether isAppEnabled reports the package.
                        // The positive button opens a fixed link in the browser, and the negative
                        // button just closes the dialog.
                        val isInstalled = this@ShopSearchActivity.isAppEnabled("jp.co.valvilio.pay")
                        AlertDialog.Builder(this@ShopSearchActivity)
                            .setMessage(
                                if (isInstalled) {
                                    R.string.carAppLegacy_moveRakutenPayPopUp
                                } else {
                                    R.string.carAppLegacy_moveRakutenPayPopUp_2
                                },
                            )
                            .setPositiveButton(R.string.carAppLegacy_movePopUpOKButton) { _, _ ->
                                openUrlInBrowser(
                                    "https://app.adjust.com/TRACKER_TOKEN?redirect=https://payment.example/app/link/pp-home/index.html",
                                )
                            }
                            .setNegativeButton(R.string.carAppLegacy_movePopUpCancelButton, null)
                            .show()
                    }.onFailure { err ->
                        ErrorLogger.logError(err)
                    }
                }
                else -> { }
            }
        }
        viewModel.bannerResponse.observe(this) { resource ->
            when (resource.status) {
                // Only SUCCESS updates the list. Data that is not a List becomes null through the
                // safe cast before it reaches setBanners.
                Resource.Status.SUCCESS -> viewModel.shopListAdapter?.setBanners(resource.data as? List<ShopCampaignBannerData>)
                else -> {}
            }
        }
        // When a fragment posts a result under this key, the app's settings screen opens.
        supportFragmentManager.setFragmentResultListener("CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING", this) { _, _ ->
            this.openAppSettings()
        }
        // Stores the initial type's view event without logging it; onResume logs it when the
        // screen first resumes.
        val eventPair = Pair(
            viewModel.shopType.shopTypeToContentGroupViewEventValues(),
            viewModel.shopType.searchInitToViewEventValues(),
        )
        viewModel.lastViewEvent = eventPair
    }

    override fun onResume() {
        super.onResume()
        // Hides any progress dialog left from before the pause, then replays the last view event
        // to both analytics sinks.
        ProgressDialogController.hideProgress()
        viewModel.lastViewEvent?.let {
            galdeRaViewModel.logContentGroupView(it.first, it.second)
            galdeRaViewModel.trackContentGroupView(it.first, it.second)
        }
        // Re-applies the title style from the current type's refine flag, since that flag can
        // change while the refine screen is open.
        when (viewModel.shopType) {
            ShopType.GASOLINE -> {
                viewModel.updateTitleStyle(viewModel.gasStationSearchStatus.isRefineSearch)
            }
            ShopType.WASH -> {
                viewModel.updateTitleStyle(viewModel.washSearchStatus.isRefineSearch)
            }
            ShopType.INSPECTION -> {
                viewModel.updateTitleStyle(viewModel.inspectionSearchStatus.isRefineSearch)
            }
            ShopType.RESTAURANT -> {
                viewModel.updateTitleStyle(viewModel.restaurantSearchStatus.isRefineSearch)
            }
            else -> {}
        }
        // Re-enables the list and registers for in-app message display; onPause unregisters it.
        viewModel.viewData?.listView?.isEnabled = true
        InAppMessaging.instance().registerMessageDisplayActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // The pending tab position is cleared on every pause.
        pendingTabPosition = null
        InAppMessaging.instance().unregisterMessageDisplayActivity()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Shop type requested by the caller
        val shopType: ShopType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(IntentParameterTag.SHOP_SEARCH_TAG.name, ShopType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(IntentParameterTag.SHOP_SEARCH_TAG.name) as? ShopType
        }
        shopType?.let { type ->
            if (type == ShopType.INSPECTION) {
                // Like the inspection tab in onTabSelected, this refreshes banners in
                // lifecycleScope.
                lifecycleScope.launch {
                    viewModel.refreshBannerData()
                }
            }

            // The type is set before the tab is selected. When getShopType maps the selected tab's
            // position back to the same type, the guard in onTabSelected returns early and this
            // method does the fetch itself; the anonymous listener still logs the tap.
            viewModel.shopType = type
            viewModel.viewData?.shopTypeTabsLayout?.getTabAt(type.getTabPosition())?.select()

            viewModel.shouldSelectFirstShop = true
            // Starts the location fetch but does not wait for it: fetchShopsNearLocation below
            // runs right after, and only an error thrown while starting is logged.
            runCatching {
                this@ShopSearchActivity.fetchLastLocation(fusedLocationClient) {
                    it?.let { viewModel.updateLocation(it) }
                }
            }.onFailure { ErrorLogger.logError(it) }
            viewModel.fetchShopsNearLocation()
            recordFirstTabVersion(type)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A finishing activity returns false without any handling.
        if (isFinishing) return false
        when (keyCode) {
            // Back collapses an expanded bottom sheet first, otherwise closes an open drawer, and
            // otherwise falls through to the default handling, which ends in the finish override
            // that opens the home view.
            KeyEvent.KEYCODE_BACK -> {
                if (viewModel.viewData?.bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    viewModel.viewData?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                    drawerLayout?.closeDrawer(GravityCompat.START)
                } else {
                    return super.onKeyDown(keyCode, event)
                }
                return false // consume back key
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Both view model subscriptions are disposed before super.onDestroy.
        viewModel.searchSubscription?.dispose()
        viewModel.restaurantSubscription?.dispose()
        super.onDestroy()
    }

    private fun launchRefineSearch() {
        // The current shop type builds the refine intent from all four statuses and the raw
        // restaurant list. The result comes back through refineSearchLauncher.
        val intent = viewModel.shopType.getRefineSearchIntent(
            this,
            viewModel.gasStationSearchStatus,
            viewModel.restaurantSearchStatus,
            viewModel.washSearchStatus,
            viewModel.inspectionSearchStatus,
            viewModel.restaurantRawList,
        )
        refineSearchLauncher.launch(intent)
    }
}
