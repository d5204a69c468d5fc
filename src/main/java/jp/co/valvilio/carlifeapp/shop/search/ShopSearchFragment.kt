/*
 * Drives the shop search screen. It inflates a data-bound layout, hands the map, tab bar, list,
 * result count text and bottom sheet to ShopSearchViewModel, and reacts to the view model's action
 * and banner streams. Tab changes and incoming intents set the view model's shopType, look up the
 * last known location and ask the view model to load nearby shops, logging analytics and in-app
 * events for each tab. Saved refine-search conditions are read from shared preferences as JSON
 * when the view is created, and refine, voice and permission results come back through
 * activity-result launchers held as fields. Check-in first syncs the session: success requests
 * location permission and runs CheckInCoroutine, failure may open the login form, and a reward
 * listener added on login success resumes the pending check-in once the user is signed in.
 */
package jp.co.valvilio.carlifeapp.shop.search

import app.deeplink.LocationPermissions
import app.deeplink.fetchLastLocation
import app.deeplink.openAppSettings
import app.deeplink.registerPermissionLauncher
import app.deeplink.registerPermissionLauncherWithOptions
import app.deeplink.requestLocationPermission
import app.deeplink.showCheckInDialog
import app.deeplink.showCheckInErrorDialog
import app.deeplink.showCheckInPromptDialog
import app.deeplink.showCheckInRetryDialog
import app.deeplink.showCheckOutDialog
import app.deeplink.showLocationSettingDialog
import app.deeplink.showTitledDialog
import app.driving.DrivingActivity
import app.util2.ExceptionReporter
import app.util2.RewardSdkHolder
import app.util2.isFirstCleanTabCurrent
import app.util2.isFirstGasolineTabCurrent
import app.util2.isFirstShakenTabCurrent
import app.util3.syncSession
import app.databinding.ShopSearchBinding
import android.widget.BaseExpandableListAdapter
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.Dispatchers
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import logging.ErrorLogger
import shop.binding.ShopListAdapter

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.tech.mobile.inappmessaging.runtime.InAppMessaging
import com.valvilio.tech.mobile.inappmessaging.runtime.data.models.appevents.CustomEvent
import com.squareup.moshi.Moshi
import java.util.Locale
import jp.co.valvilio.carlifeapp.R
import app.driving.DrivingActivity as RakutenCarNavigationActivity
import jp.co.valvilio.carlifeapp.galdera.SideMenuActivity as RakutenCarNavigationDrawerActivity
import jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.LocationPermissionRequirement
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.GasStationSearchStatus
import jp.co.valvilio.carlifeapp.domain.InspectionSearchStatus
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.domain.ShopType
import jp.co.valvilio.carlifeapp.domain.WashSearchStatus
import jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shop search screen with a map, a shop list and a tab for each shop type.
 */
class ShopSearchFragment : RakutenCarNavigationFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Creates the fragment with no arguments; its state comes from the view model and from the
     * host activity's intent, which onViewCreated passes to onNewIntent.
     */
    companion object {
        fun newInstance() = ShopSearchFragment()
    }

    /**
     * View model created
     */
    val viewModel: ShopSearchViewModel by viewModels()

    /**
     * Data bind
     */
    lateinit var binding: ShopSearchBinding

    /**
     * FusedLocationProviderClient for checking current location
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient


    private var savedTabPosition: Int? = null
    /**
     * Holds the view found by places_autocomplete_clear_button in onViewCreated; onSpeechResult
     * clicks it after filling in the recognized text.
     */
    private var voiceSearchButton: ImageView? = null
    /**
     * The autocomplete input field, looked up only so its text size can be set to 14 sp.
     */
    private var searchEditText: EditText? = null


    var onClickListener: DialogInterface.OnClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the fragment's container adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_shop_search, container, false)
        binding.viewModel = viewModel
        // Ties LiveData bindings to the view lifecycle, so they stop updating once the view is
        // destroyed even while the fragment instance lives on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroy() {
        // The subscription is disposed in onDestroy rather than in onDestroyView, so a running
        // search outlives a recreated view but not the fragment; the safe call skips it when no
        // search was started.
        viewModel.searchSubscription?.dispose()

        super.onDestroy()
    }

    override fun accessTokenSessionDataSyncFailed() {
        super.accessTokenSessionDataSyncFailed()
        // Hides any spinner left showing by a login or check-in step before asking the host to
        // show the invalid-session error; a host that is not a DrivingActivity makes the cast
        // throw, and that is only logged.
        ProgressDialogController.hideProgress()
        try {
            (requireActivity() as DrivingActivity).showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    override fun idSDKErrorProcess() {
    }

    override fun loginFailed(exception: Exception) {
        super.loginFailed(exception)
        // Clears the pending action so rewardListener will not resume a check-in after a failed
        // login, then shows the dialog mapped from the exception.
        viewModel.loginSuccessAction = LoginSuccessAction.Nothing
        showIDSDKErrorDialogIfNeeded(IDSDKErrorCodes.fromException(exception))
    }

    override fun loginSuccess() {
        // Adds the reward listener only when the reward SDK holder has an instance; the listener
        // removes itself at the first signed-in update.
        if (RewardSdkHolder.getReward() != null) {
            RakutenReward.addRakutenRewardListener(rewardListener)
        }
        super.loginSuccess()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reads the requested ShopType with the typed getSerializableExtra on API 33 and later and
        // with the deprecated call plus a safe cast below that; a missing extra or a value of
        // another type gives null, and then nothing happens.
        val shopType: ShopType? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(IntentParameterTag.SHOP_SEARCH_TAG.name, ShopType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(IntentParameterTag.SHOP_SEARCH_TAG.name) as? ShopType
        }
        if (shopType != null) {
            if (shopType == ShopType.INSPECTION) {
                // Banner data is refreshed only for the inspection type, inside the lifecycle
                // scope so the call is cancelled if the fragment is destroyed.
                lifecycleScope.launch {
                    viewModel.refreshBannerData()
                }
            }
            // shopType is set before the tab is selected, so when select() fires onTabSelected its
            // equality check can return early instead of clearing results a second time.
            viewModel.shopType = shopType
            viewModel.viewData?.shopTypeTabsLayout?.getTabAt(shopType.getTabPosition())?.select()
            // Set before fetchShopsNearLocation, so the flag is already in place when the new
            // results come in.
            viewModel.shouldSelectFirstShop = true
            // The callback updates the view model only when a location is present; a null location
            // keeps the previously stored one.
            try {
                (requireActivity() as? AppCompatActivity)?.let { activity ->
                    activity.fetchLastLocation(fusedLocationClient) { locationData: Location? ->
                        locationData?.let(viewModel::updateLocation)
                    }
                }
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
            }
            viewModel.fetchShopsNearLocation()
            // Marks the first view of this type's tab; see saveTabVersion.
            saveTabVersion(shopType)
        }
    }

    /**
     * For gasoline, wash and inspection, writes the same literal string into that type's first-tab
     * preference, but only while the matching isFirst…TabCurrent check is true; other types write
     * nothing. A detached fragment makes requireContext throw, which is logged.
     */
    private fun saveTabVersion(shopType: ShopType) {
        try {
            val context = requireContext()
            when (shopType) {
                ShopType.GASOLINE -> {
                    if (context.isFirstGasolineTabCurrent()) {
                        val gasolineResult =
                            "3.6.0"
                        GalderaSharedPreferences.FIRST_GASOLINE_TAB_VERSION.putAsString(
                            context,
                            gasolineResult
                        )
                    }
                }

                ShopType.WASH -> {
                    if (context.isFirstCleanTabCurrent()) {
                        val washResult =
                            "3.6.0"
                        GalderaSharedPreferences.FIRST_CLEAN_TAB_VERSION.putAsString(
                            context,
                            washResult
                        )
                    }
                }

                ShopType.INSPECTION -> {
                    // This isFirstShakenTabCurrent check is the same one that gates
                    // ShakenGuideActivity in the searchActions observer.
                    if (context.isFirstShakenTabCurrent()) {
                        val inspectionResult = "3.6.0"
                        GalderaSharedPreferences.FIRST_SHAKEN_TAB_VERSION.putAsString(
                            context,
                            inspectionResult
                        )
                    }
                }

                else -> {
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    override fun onPause() {
        super.onPause()
        savedTabPosition = null
    }

    override fun onResume() {
        super.onResume()
        // Hides any progress dialog still showing when the fragment returns to the foreground.
        ProgressDialogController.hideProgress()
        // Replays the last stored view event pair, for example gasoline's content group and
        // search-init values, to both loggers so each return to the screen is counted like the
        // first view.
        viewModel.lastViewEvent?.let { pair ->
            rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(pair.first, pair.second)
            rakutenCarNavigationFragmentViewModel.logViewEvent(pair.first, pair.second)
        }
        // Tab 1 carries the custom shaken text view set in onViewCreated. A custom view does not
        // take the tab layout's text colors, so this selector sets it: the first matching state
        // wins, giving white when selected and the danger color otherwise.
        try {
            (binding.tabLayout.getTabAt(1)?.customView as? AppCompatTextView)?.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(-android.R.attr.state_selected)
                    ),
                    intArrayOf(
                        Color.WHITE,
                        ContextCompat.getColor(requireContext(), R.color.jp_co_valvilio_caremail_danger)
                    )
                )
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }

        // Restores the title style from the refine flag of the current type's search status; types
        // without such a status are left unchanged.
        when (viewModel.shopType) {
            ShopType.GASOLINE -> viewModel.updateTitleStyle(viewModel.gasStationSearchStatus.isRefineSearch)
            ShopType.WASH -> viewModel.updateTitleStyle(viewModel.washSearchStatus.isRefineSearch)
            ShopType.INSPECTION -> viewModel.updateTitleStyle(viewModel.inspectionSearchStatus.isRefineSearch)
            else -> {
            }
        }

        // Re-enables the list view each time the screen resumes.
        viewModel.viewData?.listView?.isEnabled = true
    }

    override fun onStart() {
        super.onStart()
        // Runs only while useCurrentLocation is set. Both a refusal and a successful fetch clear
        // it, so later onStart calls skip the permission request.
        if (viewModel.useCurrentLocation) {
            // A host that is not an AppCompatActivity fails the cast; the failure is logged and no
            // permission is requested.
            runCatching {
                requireActivity() as AppCompatActivity
            }.onSuccess { activity ->
                activity.requestLocationPermission(
                    locationDialogLauncher,
                    fusedLocationClient,
                    {
                        viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                        viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                        viewModel.useCurrentLocation = false
                    }
                ) { locationData: Location? ->
                    ProgressDialogController.showProgress(getString(R.string.location_loading))
                    // The location from the permission callback both moves the camera (with 12)
                    // and is passed to the fetch, while the separate last-location lookup only
                    // updates the view model's stored location.
                    viewModel.viewData?.shopSearchMapView?.moveCameraToLocation(locationData, 12)
                    try {
                        (requireActivity() as AppCompatActivity).fetchLastLocation(fusedLocationClient) { location: Location? ->
                            location?.let(viewModel::updateLocation)
                        }
                        viewModel.fetchShopsNearLocation(locationData)
                        // Cleared only after the fetch call returns without throwing; a throw
                        // leaves the flag set, so the next onStart asks again.
                        viewModel.useCurrentLocation = false
                    } catch (t: Throwable) {
                        ErrorLogger.logError(t)
                    }
                }
            }.onFailure { t ->
                ErrorLogger.logError(t)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Tapping the tab that is already selected asks for the shaken usage guide; the action
        // observer opens it only on the inspection type.
        viewModel.showShakenUsageGuide()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Returns early when the tapped tab already matches shopType, for example right after
        // onNewIntent selected it. A null tab is treated as position 0.
        if (viewModel.shopType == ShopType.getShopType(tab?.position ?: 0)) return
        // A position that getShopType cannot map falls back to GASOLINE.
        viewModel.shopType = ShopType.getShopType(tab?.position ?: 0) ?: ShopType.GASOLINE
        // The previous type's shops are dropped before any new fetch.
        viewModel.clearResults()
        viewModel.shouldSelectFirstShop = true

        runCatching {
            requireActivity() as AppCompatActivity
        }.onSuccess { activity ->
            with(LocationPermissions) { activity.ensureLocationPermission() { result ->
                if (result == CommonDialogClickResult.CANCEL) {
                    viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                    viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                }

                ErrorLogger.log("location permission dialog result: $result")
            } }
            // Everything that follows, including the fetch and the analytics, runs only when all
            // location permissions are already granted; otherwise this method fetches nothing for
            // the new tab.
            if (LocationPermissions.checkLocationPermission(activity) == LocationPermissionRequirement.GET_ALL_LOCATION_PERMISSION) {
                ProgressDialogController.showProgress(getString(R.string.location_loading))
                // A null last location is logged as a refusal even though permission is granted,
                // and the view model keeps its old location.
                activity.fetchLastLocation(fusedLocationClient) { location: Location? ->
                    if (location == null) {
                        viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                        viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                    } else {
                        viewModel.logUserProperty(
                            FirebaseUserProperties.OS_PERMISSION,
                            FirebaseUserPropertyValues.ALLOW_LOCATION.value
                        )
                        viewModel.logLocationAuthorizedConversion(ConversionEventValues.ALLOW)
                        viewModel.logRatConversionEvent(ConversionEventValues.ALLOW)
                    }
                    location?.let(viewModel::updateLocation)
                }
                // Fetches with whatever location the view model currently holds, then refreshes
                // the sort label for the new type.
                viewModel.fetchShopsNearLocation()
                viewModel.updateSortLabel()
                // Builds the content group and screen values for the new type, logs them to both
                // loggers and stores them as lastViewEvent so onResume can log them again.
                val viewEvents = Pair(
                    viewModel.shopType.shopTypeToContentGroupViewEventValues(),
                    viewModel.shopType.searchInitToViewEventValues()
                )
                rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(
                    viewEvents.first,
                    viewEvents.second
                )
                rakutenCarNavigationFragmentViewModel.logViewEvent(
                    viewEvents.first,
                    viewEvents.second
                )
                viewModel.lastViewEvent = viewEvents
                // Each known type logs a tap_tab in-app messaging event with its own tab_name;
                // only inspection also refreshes the banners and syncs the session.
                when (viewModel.shopType) {
                    ShopType.GASOLINE -> {
                        viewModel.updateTitleStyle(viewModel.gasStationSearchStatus.isRefineSearch)
                        InAppMessaging.instance().logEvent(
                            CustomEvent("tap_tab").addAttribute(
                                "tab_name",
                                "gasoline"
                            )
                        )
                    }

                    ShopType.WASH -> {
                        viewModel.updateTitleStyle(viewModel.washSearchStatus.isRefineSearch)
                        InAppMessaging.instance().logEvent(
                            CustomEvent("tap_tab").addAttribute(
                                "tab_name",
                                "carwash"
                            )
                        )
                    }

                    ShopType.INSPECTION -> {
                        lifecycleScope.launch {
                            viewModel.refreshBannerData()
                        }
                        viewModel.updateTitleStyle(viewModel.inspectionSearchStatus.isRefineSearch)

                        InAppMessaging.instance().logEvent(
                            CustomEvent("tap_tab").addAttribute(
                                "tab_name",
                                "shaken"
                            )
                        )
                        // Passes this fragment as the callback target of the session sync.
                        syncSession(activity, this@ShopSearchFragment)
                    }

                    else -> {
                    }
                }
            }
        }.onFailure { t ->
            ErrorLogger.logError(t)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // If this fails, fusedLocationClient stays uninitialized; the error is only logged.
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
        // One Moshi instance, built with no extra adapters, parses all three saved refine-search
        // statuses.
        val moshi = Moshi.Builder().build()

        val gasStationJson = try {
            GalderaSharedPreferences.GAS_STATION_REFINE_SEARCH_PARAMETER.getAsString(
                requireContext(),
                null
            )
        } catch (t: Throwable) { ErrorLogger.logError(t)
            null
        }
        // A missing or blank string, or a read that threw, gives a default GasStationSearchStatus;
        // so does a stored JSON null, because fromJson returns null and the elvis replaces it. For
        // example, both "" and "null" end as GasStationSearchStatus().
        viewModel.gasStationSearchStatus = (if (gasStationJson.isNullOrBlank()) { null } else { moshi.adapter(
            GasStationSearchStatus::class.java).fromJson(gasStationJson) ?: GasStationSearchStatus()}
            ?: GasStationSearchStatus())

        val inspectionJson = try {
            GalderaSharedPreferences.INSPECTION_REFINE_SEARCH_PARAMETER.getAsString(
                requireContext(),
                null
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            null
        }
        // Same fallback rules as the gas station status, applied to InspectionSearchStatus.
        viewModel.inspectionSearchStatus = (
            if (inspectionJson.isNullOrBlank()) { null } else {
                moshi.adapter(InspectionSearchStatus::class.java).fromJson(inspectionJson) ?: InspectionSearchStatus() } ?: InspectionSearchStatus())

        val washJson = try {
            GalderaSharedPreferences.WASH_REFINE_SEARCH_PARAMETER.getAsString(
                requireContext(),
                null
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
            null
        }

        // Same fallback rules again, applied to WashSearchStatus.
        viewModel.washSearchStatus = (
            if (washJson.isNullOrBlank()) { null
            } else {
                moshi.adapter(WashSearchStatus::class.java).fromJson(washJson) ?: WashSearchStatus() } ?: WashSearchStatus())

        try {
            // Gives tab 1 a custom label: 65 px padding on each side, centered, weight 500
            // non-italic typeface, in the danger color; onResume later swaps that fixed color for
            // a selected/unselected selector.
            val customTextView = AppCompatTextView(requireContext())
            customTextView.setText(R.string.label_tab_shaken)
            customTextView.setPadding(65, 0, 65, 0)
            customTextView.gravity = Gravity.CENTER
            customTextView.typeface =
                Typeface.create(null as Typeface?, 500, false)
            customTextView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.jp_co_valvilio_caremail_danger
                )
            )
            binding.tabLayout.getTabAt(1)?.customView = customTextView
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }

        // map, tabs, list, "show list" label and bottom sheet
        viewModel.viewData =
            ShopSearchViewModel.ShopSearchViewData(
                binding.mapView,
                binding.tabLayout,
                binding.shopList,
                binding.resultCountText,
                BottomSheetBehavior.from(binding.emptyLayout),
            )
        viewModel.viewData?.shopTypeTabsLayout?.also { tabLayout ->
            tabLayout.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewModel.viewData?.shopTypeTabsLayout?.viewTreeObserver
                            ?.removeOnGlobalLayoutListener(this)
                    }
                }
            )
        }
        // A second tab listener, separate from the fragment's own, logs the tap, records the
        // first-tab view and redraws the category list. It fires on every selection, including
        // those where onTabSelected returns early.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab maps to -1; if getShopType gives null for a position, nothing is
                // logged.
                ShopType.getShopType(tab?.position ?: -1)?.let { shopType ->
                    val actionEventValues = shopType.shopSearchToActionEventValues()
                    viewModel.logActionEvent(
                        ActionEvents.TAP_SHOP_SEARCH,
                        CustomParams.CONTENT_TYPE,
                        actionEventValues
                    )
                    viewModel.logRatActionEvent(
                        RatEventTypeValues.CLICK,
                        ActionEvents.TAP_SHOP_SEARCH,
                        CustomParams.CONTENT_TYPE,
                        actionEventValues
                    )
                    saveTabVersion(shopType)
                    // Redraws the category expandable list; an adapter that is not a
                    // BaseExpandableListAdapter is skipped.
                    try {
                        (binding.categoryList.expandableListAdapter as? BaseExpandableListAdapter)
                            ?.notifyDataSetChanged()
                    } catch (t: Throwable) {
                        ErrorLogger.logError(t)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The callback gets a position in viewModel.shopList. A null list passes null to
        // getShopDetailIntent, a null intent ends the click without navigating, and an
        // out-of-range position throws and is logged.
        viewModel.shopListAdapter = (ShopListAdapter(this) { position ->
            // handle click event
            try {
                val intent = viewModel.shopType.getShopDetailIntent(
                    requireContext(),
                    viewModel.shopList?.get(position)
                ) ?: return@ShopListAdapter
                // Wash details also receive the car model chosen in the wash refine search.
                if (viewModel.shopType == ShopType.WASH) {
                    intent.putExtra(
                        "WASH_SHOP_COURSE_MODEL",
                        viewModel.washSearchStatus.carModel
                    )
                }
                startActivity(intent)
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
            }
        })

        try {
            // Hands the map view the activity and the view model; a failure is logged and setup
            // continues.
            binding.mapView.bindActivity(
                requireActivity(),
                viewModel
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }

        // The layout must hold an AutocompleteSupportFragment with this id; otherwise the hard
        // cast throws out of onViewCreated.
        val autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as AutocompleteSupportFragment
        viewModel.autocompleteFragment = autocompleteFragment

        viewModel.autocompleteFragment
            ?.setHint(getString(R.string.shop_search_autocomplete_hint))
        // The view model itself receives selected places as the place listener.
        viewModel.autocompleteFragment?.setOnPlaceSelectedListener(viewModel)

        // Limits suggestions to Japan and asks only for the name and coordinates of a selected
        // place.
        viewModel.autocompleteFragment?.setCountries("JP")
        viewModel.autocompleteFragment?.setPlaceFields(
            listOf(
                Place.Field.NAME,
                Place.Field.LAT_LNG
            )
        )
        // Found by the Places widget's own view id; if the widget's layout has no such view, the
        // safe calls skip the text size change.
        searchEditText = viewModel.autocompleteFragment?.view?.findViewById<EditText>(R.id.places_autocomplete_search_input)
        searchEditText?.textSize = 14f
        // REFINE SEARCH BUTTON
        binding.filterLayout.setOnClickListener { onRefineClick(it) }
        binding.lifecycleOwner = this
        voiceSearchButton =
            viewModel.autocompleteFragment?.view?.findViewById(R.id.places_autocomplete_clear_button)
        // Sets the clear button to 88 × 88 pixels with 40 px left and -5 px right padding.
        voiceSearchButton?.layoutParams?.width = 88
        voiceSearchButton?.layoutParams?.height = 88
        voiceSearchButton?.setPadding(40, 0, -5, 0)

        // Registers the fragment's own onTabSelected, which switches type, clears results and
        // fetches.
        viewModel.viewData?.shopTypeTabsLayout?.addOnTabSelectedListener(this)

        try {
            binding.shopList.addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }

        try {
            // Handles the activity's launch intent exactly like a new one, so the first tab and
            // the first fetch come from the same path as later intents.
            onNewIntent(requireActivity().intent)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
        // Each refresh signal only updates the stored location; it does not start a fetch.
        viewModel.refreshSignal.observe(viewLifecycleOwner) { _ ->
            try {
                (requireActivity() as AppCompatActivity).fetchLastLocation(fusedLocationClient) { location: Location? ->
                    location?.let(viewModel::updateLocation)
                }
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
            }
        }
        viewModel.searchActions.observe(viewLifecycleOwner) { action ->
            when (action) {
                ShopSearchViewModel.ShopSearchAction.START_DIRECT_CHECKIN -> {
                    // Direct check-in starts with a session sync; see checkSessionAndLogin.
                    checkSessionAndLogin()
                }

                ShopSearchViewModel.ShopSearchAction.SHOW_SHAKEN_USAGE_GUIDE -> {
                    if (viewModel.shopType == ShopType.INSPECTION) {
                        // failures are ignored here
                        runCatching {
                            val context = requireContext()
                            if (context.isFirstShakenTabCurrent()) {
                                startActivity(Intent(context, ShakenGuideActivity::class.java))
                            }
                        }
                    }
                }

                ShopSearchViewModel.ShopSearchAction.SHOW_NO_RESULT_DIALOG -> {
                    try {
                        // Skips the dialog when the activity is finishing; otherwise it is shown
                        // from a coroutine on the main dispatcher in the lifecycle scope.
                        if (!requireActivity().isFinishing) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                (requireActivity() as AppCompatActivity).showTitledDialog(getString(R.string.dialog_message_no_result), R.string.dialog_message_retry_search, null)
                            }
                        }
                    } catch (t: Throwable) {
                        ErrorLogger.logError(t)
                    }
                }

                ShopSearchViewModel.ShopSearchAction.LOCATION_BTN ->
                    runCatching {
                        // A null activity or one that is not an AppCompatActivity fails the cast,
                        // and that is only logged.
                        activity as AppCompatActivity
                    }.onSuccess { appCompatActivity ->
                        appCompatActivity.requestLocationPermission(
                            locationDialogLauncher,
                            fusedLocationClient,
                            {
                                // Refusal is logged, but unlike onStart this path neither shows a
                                // spinner nor fetches shops; a granted location only moves the
                                // camera (with 12).
                                viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                                viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                            }
                        ) { location: Location? ->
                            viewModel.viewData?.shopSearchMapView?.moveCameraToLocation(location, 12)
                        }
                    }.onFailure { t ->
                        ErrorLogger.logError(t)
                    }

                ShopSearchViewModel.ShopSearchAction.START_VOICE_PLACE_SEARCH -> {
                    try {
                        // Asks for free-form recognition in Japanese, with this package as caller
                        // and a prompt text. Results return through speechLauncher to
                        // onSpeechResult.
                        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                            /*
                                LANGUAGE_MODEL_FREE_FORM : Use a language model based on free-form speech
                                recognition. This is a value of EXTRA_LANGUAGE_MODEL.
                            */
                            putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                            )
                            putExtra(
                                RecognizerIntent.EXTRA_CALLING_PACKAGE,
                                requireContext().packageName
                            )
                            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.JAPAN.toString())
                            putExtra(
                                RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS,
                                1
                            )
                            putExtra(
                                RecognizerIntent.EXTRA_PROMPT,
                                (getString(R.string.voice_search_notice))
                            )
                        }
                        speechLauncher.launch(intent)
                    } catch (t: Throwable) {
                        // When no app can handle the recognition intent, launch throws
                        // ActivityNotFoundException; it is both reported and logged.
                        ExceptionReporter.report(t)
                        ErrorLogger.logError(t)
                    }
                }

                else -> {
                }
            }
        }

        viewModel.bannerResponse.observe(viewLifecycleOwner) { listResultWrapper ->
            when (listResultWrapper.status) {
                // Only SUCCESS updates the adapter's banners; other states leave them unchanged,
                // and data that is not a List is passed on as null.
                Resource.Status.SUCCESS -> {
                    @Suppress("UNCHECKED_CAST")
                    viewModel.shopListAdapter?.setBanners(listResultWrapper.data as? List<ShopCampaignBannerData>)
                }

                else -> {
                    // nothing
                }
            }
        }
        // Listens for the fragment result keyed CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING and
        // opens the app settings, ignoring the result bundle.
        setFragmentResultListener("CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING") { _, _ ->
            try {
                requireContext().apply {
                    openAppSettings()
                }
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
            }
        }

        (viewModel.shopType.let { shopType ->
            shopType.shopTypeToContentGroupViewEventValues() to shopType.searchInitToViewEventValues()
        }).also { pair ->
            viewModel.lastViewEvent = pair
        }

        try {
            // Registered with enabled set to false, so this callback handles back presses only
            // while it is enabled.
            requireActivity().onBackPressedDispatcher.addCallback(this, false) {
                // When the bottom sheet is expanded, back collapses it. Otherwise back first
                // closes an open side drawer, and only when no drawer is open does it finish the
                // activity.
                if (viewModel.viewData?.bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
                    (activity as? RakutenCarNavigationDrawerActivity)?.drawerLayout?.let { drawerLayout ->
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START)
                            return@addCallback
                        }
                    }
                    activity?.finish()

                } else {
                    viewModel.viewData?.bottomSheetBehavior?.apply { state =
                        BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    private fun onSpeechResult(result: ActivityResult) {
        // Uses only the first recognition result: it puts that text into the autocomplete field,
        // then clicks the view held in voiceSearchButton. A cancelled result, a missing extra or
        // an empty list does nothing.
        result.data?.let { data ->
            data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.also { resultList ->
                if (resultList.isEmpty()) {
                    return@also
                }
                viewModel.autocompleteFragment?.setText(resultList[0])
                voiceSearchButton?.performClick()
            }
        }
    }

    /**
     * Login related implement
     */
    private fun removeRewardListener() {
        // Mirrors the guard in loginSuccess, so removal is attempted only when the reward SDK
        // holder has an instance.
        if (RewardSdkHolder.getReward() != null) {
            RakutenReward.removeRakutenRewardListener(rewardListener)
        }
    }

    /**
     * Ignores updates until the user is signed in; then it removes itself, so it acts once. If a
     * check-in was left pending by checkSessionAndLogin, it resumes at requestLocationPermission
     * and logs the portal login success as a conversion and a user property.
     */
    private val rewardListener: RakutenRewardListener = object : RakutenRewardListener {
        override fun onUserUpdated(user: RakutenRewardUser) {
            if (user.signin) {
                removeRewardListener()
                when (viewModel.loginSuccessAction) {
                    LoginSuccessAction.CheckIn -> {
                        requestLocationPermission()
                        rakutenCarNavigationFragmentViewModel.logFirebaseConversionParam(ConversionEvents.SUCCESS_MISSION_PORTAL_LOGIN,
                            CustomParams.OPERATION_TYPE, ConversionEventValues.LOGIN_MISSION_PORTAL.value
                        )
                        rakutenCarNavigationFragmentViewModel.logConversionWithParamValue(
                            ConversionEvents.SUCCESS_MISSION_PORTAL_LOGIN,
                            CustomParams.OPERATION_TYPE, ConversionEventValues.LOGIN_MISSION_PORTAL
                        )
                        viewModel.logUserProperty(
                            FirebaseUserProperties.MISSION_USAGE,
                            FirebaseUserPropertyValues.SUCCESS_MISSION_PORTAL_LOGIN.value
                        )

                    }

                    else -> {
                        // nothing
                    }
                }
                // Resets the pending action on every signed-in update, whatever the action was.
                viewModel.loginSuccessAction = LoginSuccessAction.Nothing
            }
        }

        override fun onSDKClaimClosed(
            missionAchievementData: MissionAchievementData,
            status: RakutenRewardClaimStatus,
        ) {
        }

        override fun onSDKConsentClosed() {
        }

        override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        }

        override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        }
    }

    /**
     * Refine search related implement
     */
    private fun onRefineClick(view: View) {
        startRefineSearch()
    }

    /**
     * Refine search
     */
    private fun startRefineSearch() {
        try {
            // Builds the refine screen intent for the current type and passes all saved statuses
            // plus the restaurant raw list, whatever the type.
            val searchIntent = viewModel.shopType.getRefineSearchIntent(
                requireContext(),
                viewModel.gasStationSearchStatus,
                viewModel.restaurantSearchStatus,
                viewModel.washSearchStatus,
                viewModel.inspectionSearchStatus,
                viewModel.restaurantRawList
            )
            refineSearchLauncher.launch(searchIntent)
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val refineSearchLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result: ActivityResult ->
        onRefineResult(result)
    }

    private fun onRefineResult(result: ActivityResult) {
        // Only RESULT_OK with data updates the search; a cancelled refine screen keeps the old
        // conditions.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { viewModel.handleSearchResult(it) }
        }
    }

    private val speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onSpeechResult(result)
    }

    /**
     * Shared by the requestLocationPermission helper calls in onStart and in the LOCATION_BTN
     * action.
     */
    private val locationDialogLauncher =
        registerPermissionLauncher(ActivityResultContracts.RequestMultiplePermissions())

    /**
     * Bound in advance to the coarse and fine location permissions, so launch takes only Unit;
     * only the check-in path uses it.
     */
    private val permissionRequestLauncher =
        registerPermissionLauncherWithOptions(
            ActivityResultContracts.RequestMultiplePermissions(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        )

    private fun requestLocationPermission() {
        // After the system dialog, check-in needs both fine and coarse location. For example, a
        // user who grants only approximate location fails the fine check: the refusal is logged,
        // the spinner is hidden, the campaign banner is shown and check-in stops.
        permissionRequestLauncher.launch(Unit) onResult@{ _ ->
            try {
                val context = requireContext()
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    viewModel.logLocationAuthorizedConversion(ConversionEventValues.DONT_ALLOW)
                    viewModel.logRatConversionEvent(ConversionEventValues.DONT_ALLOW)
                    ProgressDialogController.hideProgress()
                    viewModel.showCampaignBanner()
                    return@onResult
                }
                viewModel.logUserProperty(
                    FirebaseUserProperties.OS_PERMISSION,
                    FirebaseUserPropertyValues.ALLOW_LOCATION.value
                )
                viewModel.logLocationAuthorizedConversion(ConversionEventValues.ALLOW)
                viewModel.logRatConversionEvent(ConversionEventValues.ALLOW)
            } catch (t: Throwable) {
                ErrorLogger.logError(t)
            }
            // Runs CheckInCoroutine on the default dispatcher with the host activity when it is a
            // ShopSearchActivity; any other host skips it. This scope is not the fragment's
            // lifecycle scope.
            CoroutineScope(Dispatchers.Default).launch {
                (activity as? ShopSearchActivity)?.let { CheckInCoroutine(it).run() }
            }
        }
    }

    private fun checkSessionAndLogin() {
        // Shows a progress dialog with the cancelable flag false. On sync success it stays up into
        // requestLocationPermission, which hides it only when permission is refused.
        ProgressDialogController.showProgressCancelable(false)
        runCatching {
            requireContext()
        }.onSuccess { context ->
            syncSession(
                context, object : IDSDKDataSource.SessionResultCallBack {
                    override fun loginSessionDataSyncSuccess() {
                        requestLocationPermission()
                    }

                    override fun loginSessionDataSyncFailed(exception: Exception) {
                        ProgressDialogController.hideProgress()
                        val errorCode = IDSDKErrorCodes.fromException(exception)

                        // Offline errors are shown in place. Any other error marks CheckIn as
                        // pending and opens the login form; in both cases the campaign banner is
                        // shown afterward.
                        when (errorCode) {
                            IDSDKErrorCodes.OFFLINE_ERROR -> {
                                try {
                                    (requireActivity() as RakutenCarNavigationActivity).showIdSdkError(
                                        errorCode
                                    )
                                } catch (t: Throwable) {
                                    ErrorLogger.logError(t)
                                }
                            }

                            else -> {
                                // rewardListener reads this pending CheckIn after sign-in to
                                // resume at requestLocationPermission.
                                viewModel.loginSuccessAction = LoginSuccessAction.CheckIn
                                toLoginForm()
                            }
                        }
                        viewModel.showCampaignBanner()
                    }
                },
            )
        }.onFailure { t ->
            ErrorLogger.logError(t)
        }
    }

    /**
     * Shows the dialog on the parent fragment manager; a detached fragment makes that lookup
     * throw, and the throw is logged, as in the other dialog helpers below.
     */
    fun showCheckInLimitedDialog() {
        try {
            parentFragmentManager.showCheckInDialog()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    fun showGasStationDataSyncErrorDialog() {
        try {
            parentFragmentManager.showCheckInPromptDialog()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    fun showNoGettingLocationDataDialog() {
        try {
            parentFragmentManager.showLocationSettingDialog()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }


    fun showNotFoundCheckInGasStationDialog() {
        try {
            parentFragmentManager.showCheckOutDialog()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    fun showRewardMissionGettingFailedDialog() {
        // Logs dialog MS102 with its title to both message loggers before showing the retry
        // dialog, so the event is recorded even if showing the dialog throws.
        viewModel.logMessageEvent(
            MessageEvents.MS_DIALOG,
            listOf(
                CustomParams.DIALOG_ID to "MS102",
                CustomParams.DIALOG_NAME to getString(R.string.message_reward_get_reward_failed)
            )
        )
        viewModel.logRatMessageEvent(

            MessageEvents.MS_DIALOG,
            mapOf(
                CustomParams.DIALOG_ID.param to "MS102",
                CustomParams.DIALOG_NAME.param to getString(R.string.message_reward_get_reward_failed)
            )
        )
        try {
            parentFragmentManager.showCheckInRetryDialog()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

    fun showRewardMissionLogFailedDialog() {
        // Logs dialog MS101 with its title to both loggers before showing the check-in error
        // dialog, in the same order as the MS102 helper above.
        viewModel.logMessageEvent(
            MessageEvents.MS_DIALOG,
            listOf(
                CustomParams.DIALOG_ID to "MS101",
                CustomParams.DIALOG_NAME to getString(R.string.message_reward_log_failed_title)
            )
        )

        viewModel.logRatMessageEvent(
            MessageEvents.MS_DIALOG,
            mapOf(
                CustomParams.DIALOG_ID.param to "MS101",
                CustomParams.DIALOG_NAME.param to getString(R.string.message_reward_log_failed_title)
            )
        )
        try {
            parentFragmentManager.showCheckInErrorDialog()
        } catch (t: Throwable) {
            ErrorLogger.logError(t)
        }
    }

}
