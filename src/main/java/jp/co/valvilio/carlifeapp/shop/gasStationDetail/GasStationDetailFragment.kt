/*
 * Shows the detail screen for one gas station. It loads the station by the id passed to
 * newInstance, puts it on an embedded map with its check-in area, fills a banner pager with
 * inspection and car-wash campaign banners, and shows an ad whose spot id depends on the brand.
 * Adding, removing and refreshing favorites each resynchronise the login session with syncSession
 * before calling the view model, and fall back to an error dialog, the login form or a progress
 * dismissal when that fails. Location permission is requested from the current-location button and
 * after a reward-SDK sign-in that was started for check-in. The view model holds the shared state:
 * its LiveData drive the map and banners, and observers on the host activity, added once in
 * onResume, turn its progress and navigation events into UI.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.MapCameraUtils
import app.gasstation.detail.CampaignBannerAdapter
import app.deeplink.drawCheckInArea
import app.deeplink.isLocationServiceEnabled
import app.deeplink.openLocationSettings
import app.deeplink.registerPermissionLauncher
import app.deeplink.registerPermissionLauncherWithOptions
import app.deeplink.requestLocationPermission
import app.deeplink.showCheckInDialog
import app.deeplink.showCheckInErrorDialog
import app.deeplink.showCheckInRetryDialog
import app.deeplink.showCheckOutDialog
import app.deeplink.showLocationSettingDialog
import app.util2.RewardSdkHolder
import app.util2.isFirstFavoriteShowCurrent
import app.util3.syncSession
import logging.ErrorLogger
import app.databinding.GasStationDetailBinding
import app.driving.DrivingActivity as RakutenCarNavigationActivity
import auth.support.ServiceException
import androidx.databinding.DataBindingUtil
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import com.google.android.gms.location.LocationServices
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.CheckInScreenType
import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getCarWashBannerData
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.getInspectionBannerData
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.domain.GasStationBrand
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.shop.ShopAction
import jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailActivity
import jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailActivity
import jp.co.valvilio.carlifeapp.webView.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GasStationDetailFragment : Hilt_GasStationDetailFragment() {
    /**
     * Argument keys shared by newInstance and onCreateView, which reads GAS_STATION_SHOP_ID back
     * and removes it.
     */
    companion object {
        private const val GAS_STATION_SHOP_ID = "GAS_STATION_SHOP_ID"
        /**
         * Request key for the fragment result that onCreateView listens for on the parent fragment
         * manager; a result under this key opens the system location settings.
         */
        private const val CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING = "CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING"
        /**
         * A null id leaves the argument bundle empty, so onCreateView finds no GAS_STATION_SHOP_ID
         * entry in the bundle it reads.
         */
        fun newInstance(gasStationShopId: Int?): GasStationDetailFragment =
            GasStationDetailFragment().apply {
                arguments = Bundle().apply {
                    gasStationShopId?.let { putInt(GAS_STATION_SHOP_ID, it) }
                }
            }
    }

    /**
     * Scoped to this fragment; the same instance is bound to this fragment's layout and to the
     * host activity's binding in onResume, so both views show the same state.
     */
    val viewModel: GasStationDetailViewModel by viewModels()

    /**
     * Assigned in onCreateView; handleMapTouch, onViewCreated and the banner listener read it, so
     * none of them may run before the view is created.
     */
    lateinit var binding: GasStationDetailBinding
    /**
     * Guards the one-time registration of the activity-scoped observers in onResume; it lives on
     * this fragment instance, so a new instance registers again.
     */
    private var activityObserversAdded = false
    /**
     * Created in onCreateView from the host activity and handed to requestLocationPermission when
     * the current-location button is tapped.
     */
    private lateinit var fusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient
    private val settingsLauncher = registerPermissionLauncher(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions())
    /**
     * Asks for coarse and fine location together; observeLoginResult launches it and reads the
     * per-permission result map.
     */
    private val locationPermissionLauncher =
        registerPermissionLauncherWithOptions(
            androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(),
            arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        )
    /**
     * Of all the reward SDK callbacks, only onUserUpdated does any work. The listener is added in
     * loginSuccess and removed on sign-in and in onDestroy.
     */
    private val rakutenRewardListener = object : RakutenRewardListener {
        override fun onSDKClaimClosed(
            missionAchievementData: MissionAchievementData,
            status: RakutenRewardClaimStatus
        ) {
        }

        override fun onSDKConsentClosed() {}

        override fun onSDKStatusChanged(status: RakutenRewardSDKStatus) {
        }

        override fun onUnclaimedAchievement(achievement: MissionAchievementData) {
        }

        override fun onUserUpdated(user: RakutenRewardUser) {
            // Acts only once the user is signed in; the listener is removed first, so later user
            // updates no longer reach this fragment.
            if (user.signin) {
                removeRewardListener()
                // Only a pending CheckIn action starts work here: it requests location permission,
                // then sends the portal login conversion twice (once with the enum's string value,
                // once with the enum itself) and sets the mission-usage user property.
                when (viewModel.loginSuccessAction) {
                    LoginSuccessAction.CheckIn -> {
                        observeLoginResult()
                        val events = ConversionEvents.SUCCESS_MISSION_PORTAL_LOGIN
                        val params = CustomParams.OPERATION_TYPE
                        val values = ConversionEventValues.LOGIN_MISSION_PORTAL
                        // Firebaseへのログイン成功イベント送信
                        rakutenCarNavigationFragmentViewModel.logFirebaseConversionParam(
                            events,
                            params,
                            values.value
                        )

                        // ログイン成功イベント送信（パラメータ値は列挙型のまま渡す）
                        rakutenCarNavigationFragmentViewModel.logConversionWithParamValue(
                            events,
                            params,
                            values
                        )

                        // ユーザプロパティ：ミッション利用送信
                        rakutenCarNavigationFragmentViewModel.setUserProperty(
                            FirebaseUserProperties.MISSION_USAGE,
                            FirebaseUserPropertyValues.SUCCESS_MISSION_PORTAL_LOGIN.value
                        )
                    }
                    else -> {
                    }
                }
                // Cleared on every signed-in update, whichever branch ran, so a later sign-in does
                // not repeat the check-in flow.
                viewModel.loginSuccessAction = LoginSuccessAction.Nothing
            }
        }
    }

    /**
     * 利用上限に達している場合にダイアログを表示
     */
    fun showCheckInLimitedDialog() {
        // requireActivity throws when the fragment is detached; the catch logs that instead of
        // crashing. The other dialog helpers below follow the same pattern.
        try {
            requireActivity().supportFragmentManager.showCheckInDialog()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * ガソリンスタンド情報をサーバーから取得できない場合にダイアログを表示
     */
    fun showGasStationDataSyncErrorDialog() {
        try {
            requireActivity().supportFragmentManager.showCheckInRetryDialog()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * 端末の位置情報を取得できなかった場合、または位置情報がオフの場合
     */
    fun showNoGettingLocationDataDialog() {
        try {
            requireActivity().supportFragmentManager.showLocationSettingDialog()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * チェックイン時にガソリンスタンドが見つからなかった場合に表示
     */
    fun showNotFoundCheckInGasStationDialog() {
        try {
            requireActivity().supportFragmentManager.showCheckOutDialog()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * ミッションの取得に失敗した場合にダイアログを表示.
     */
    fun showRewardMissionGettingFailedDialog() {
        try {
            // Both mission failure helpers show the same dialog, showCheckInErrorDialog.
            requireActivity().supportFragmentManager.showCheckInErrorDialog()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * ミッションのログ取得に失敗した場合にダイアログを表示.
     */
    fun showRewardMissionLogFailedDialog() {
        try {
            requireActivity().supportFragmentManager.showCheckInErrorDialog()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * 地図の初期化メソッド
     */
    private fun setupMap(map: GoogleMap) {
        try {
            // The map is stored on the view model first, because every later step reads it from
            // there.
            viewModel.googleMap = map
            viewModel.googleMap?.uiSettings?.isMapToolbarEnabled = false
            viewModel.googleMap?.uiSettings?.isCompassEnabled = false
            viewModel.googleMap?.let(MapCameraUtils::configureMap)
            // Latitude is index 0 and longitude is index 1 of degCoordinateList. With no shop data
            // both fall back to 0.0; a list with fewer than two entries throws, and the catch then
            // skips the marker, camera and area.
            val item = viewModel.gasolineShopData.value
            val coordinate =
                LatLng(
                    item?.degCoordinateList?.get(0) ?: 0.0,
                    item?.degCoordinateList?.get(1) ?: 0.0
                )
            // The brand and aggregate group together pick the marker icon.
            val stationBrand = GasStationBrand.of(item?.brand, item?.aggregateGroup)
            val markerOption = com.google.android.gms.maps.model.MarkerOptions()
                .position(coordinate)
                .icon(stationBrand.icon)
            viewModel.googleMap?.addMarker(markerOption)
            // Zoom level 15 centred on the station; the check-in area is drawn around the same
            // coordinate afterwards.
            viewModel.googleMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(coordinate, 15.0F))
            viewModel.googleMap?.let {
                it.drawCheckInArea(coordinate, requireContext(), CheckInScreenType.GAS_STATION_DETAIL)
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * 車検ページを開くメソッド
     */
    private fun openInspectionDetail(view: View) {
        // Nothing happens while the inspection shop data is still null; otherwise the whole object
        // is passed to the detail activity as a Parcelable extra.
        val inspectionShopInfo = viewModel.inspectionShopData.value
        if (inspectionShopInfo != null) {
            try {
                val intent = Intent(requireContext(), InspectionDetailActivity::class.java).apply {
                    putExtra("INSPECTION_SHOP_INFO", inspectionShopInfo as Parcelable)
                }
                startActivity(intent)
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * 洗車ページを開くメソッド
     */
    private fun openWashDetail(view: View) {
        // Unlike the inspection screen, only the wash shop id is passed, so the wash detail
        // activity gets nothing else from this screen.
        val washShop = viewModel.washShopData.value
        if (washShop != null) {
            Intent(requireContext(), WashDetailActivity::class.java).apply {
                putExtra("WASH_SHOP_ID", washShop.id)
                startActivity(this)
            }
        }
    }

    /**
     * WebViewでチェックイン対象店舗の詳細ページを表示するメソッド
     */
    private fun openCheckInShopDetailWeb(view: View) {
        try {
            // The URL is built without input from this screen, so every station opens the same
            // check-in shop page.
            val checkInShopDetailUrl = GalderaUrls.createCheckInShopDetailWebUrl()
            val intent = Intent(requireContext(), WebViewActivity::class.java).apply {
                putExtra(
                    IntentParameterTag.WEB_VIEW_URL.toString(),
                    checkInShopDetailUrl
                )
            }
            startActivity(intent)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * マップのタッチをフックするメソッド、基本親スクロールさせないように消費する
     */
    private fun handleMapTouch(view: View, event: MotionEvent): Boolean {
        // The parent scroll view must not take the gesture while the map is dragged. ACTION_DOWN
        // and ACTION_MOVE ask it not to intercept, ACTION_UP lets it intercept again, and other
        // actions are consumed with no change.
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.detailScroll.requestDisallowInterceptTouchEvent(true)
                true
            }
            MotionEvent.ACTION_UP -> {
                binding.detailScroll.requestDisallowInterceptTouchEvent(false)
                true
            }
            MotionEvent.ACTION_MOVE -> {
                binding.detailScroll.requestDisallowInterceptTouchEvent(true)
                // Returning false for moves leaves the event unconsumed by this listener, so the
                // overlay's own touch handling still gets it while the parent stays blocked.
                false
            }
            else -> true
        }
    }

    /**
     * The request key and bundle are ignored; any result under
     * CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING opens the location settings.
     */
    private fun onSettingsResult(requestKey: String, bundle: Bundle) {
        try {
            requireContext().openLocationSettings()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * 現在地ボタンをタップした時の処理.
     *
     * 位置情報の権限を確認してから処理を行う.
     */
    private fun onCurrentMapClick(v: View) {
        // The tap is logged before the permission check, so it is counted even when permission is
        // later refused.
        rakutenCarNavigationFragmentViewModel.logFirebaseActionParamValue(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.GAS_STATION_SHOP_SEARCHING_MAP
        )
        try {
            (requireActivity() as AppCompatActivity).requestLocationPermission(
                settingsLauncher,
                fusedLocationClient,
                {
                    // The first callback requests location permission through observeLoginResult.
                    // The second forwards an empty result map to PermissionResultCallback, and
                    // only when the host is a GasStationDetailActivity.
                    observeLoginResult()
                },
                {
                    (activity as? GasStationDetailActivity)?.let { PermissionResultCallback(it).handlePermissionResult(emptyMap<String, Boolean>()) }
                }
            )
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * RETRYを押した時の処理.
     *
     * ログインセッションを再同期する
     */
    private fun onRetryClick(v: View) {
        // The loading indicator is hidden before the session sync starts. If the sync fails, the
        // login form is opened whatever the exception type, unlike the favorite add and remove
        // paths.
        viewModel.loadingVisible.value = false
        try {
            syncSession(requireContext(), object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.loadFavoriteShops()
                }

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    toLoginForm()
                }
            })
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * IDSDKからのエラー処理.
     */
    override fun idSDKErrorProcess() {
        // Nothing to do.
    }

    /**
     * ログイン失敗時処理.
     */
    override fun loginFailed(exception: Exception) {
        // The pending action is reset after the base handling so a check-in started before login
        // does not resume on a later sign-in.
        super.loginFailed(exception)
        viewModel.loginSuccessAction = LoginSuccessAction.Nothing
        try {
            // The host is cast to the navigation activity type to map the exception to an error
            // code; any other host throws, and the catch logs it.
            val activity = requireActivity() as RakutenCarNavigationActivity
            val errorCode = IDSDKErrorCodes.fromException(exception)
            activity.handleIdSdkError(errorCode)
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * ログイン成功時処理.
     */
    override fun loginSuccess() {
        // The reward listener is registered only when the SDK holder has an instance, and before
        // super.loginSuccess() runs; the favorite list is refreshed last.
        if (RewardSdkHolder.getReward() != null) {
            RakutenReward.addRakutenRewardListener(rakutenRewardListener)
        }
        super.loginSuccess()
        favoriteShopListDataAsync()
    }

    /**
     * 位置情報の権限をリクエストする
     */
    fun observeLoginResult() {
        // Launched on the main dispatcher because the permission launcher and the callback touch
        // the activity.
        lifecycleScope.launch(Dispatchers.Main) {
            locationPermissionLauncher.launch(Unit) { isGranted ->
                if (!isGranted.containsValue(false)) {
                    (activity as? GasStationDetailActivity)?.let { PermissionResultCallback(it).handlePermissionResult(isGranted) }
                }
            }
        }
    }

    /**
     * 条件を満たす場合、表示バージョンを保存して案内ダイアログを表示.
     */
    private fun showFavoriteIntro() {
        try {
            val context = requireContext()

            // Both conditions must hold: location services on and isFirstFavoriteShowCurrent true.
            if (context.isLocationServiceEnabled() && context.isFirstFavoriteShowCurrent()) {
                // The version string is stored before the finishing check, so an intro skipped
                // because the activity is finishing is still marked as shown.
                GalderaSharedPreferences.FIRST_FAVORITE_SHOW_VERSION
                    .putAsString(requireContext(), "3.6.0")
                if (requireActivity().isFinishing) {
                    return
                }
                // The dialog is created by the navigation activity from the intro layout, with
                // p06_first_favorite_close passed as its close view.
                val navigationActivity = requireActivity() as RakutenCarNavigationActivity
                navigationActivity.createDialog(
                    R.layout.first_favorite_show_layout,
                    R.id.p06_first_favorite_close
                )
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * 地図を準備完了（初期化）した後に地図の設定を行う.
     */
    private fun createMapReadyCallback() = com.google.android.gms.maps.OnMapReadyCallback { map ->
        setupMap(map)
    }

    /**
     * アクセストークンの同期失敗時処理.
     */
    override fun accessTokenSessionDataSyncFailed() {
        // The progress dialog is closed two ways: by posting DISMISS_PROGRESS_DIALOG through the
        // view model for the activity observer, and by hiding it directly.
        super.accessTokenSessionDataSyncFailed()
        viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
        try {
            ProgressDialogController.hideProgress()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        arguments?.let {
            // The id is read only when arguments exist.
            viewModel.loadGasolineShop(it.getInt(GAS_STATION_SHOP_ID))
            // 再生成時に同じIDを再度読み込まないように削除する
            arguments?.remove(GAS_STATION_SHOP_ID)
        }
        // Must be created before the current-location button can be tapped, since
        // onCurrentMapClick passes it on.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.activity_gas_station_detail, container, false)
        // Binding to viewLifecycleOwner stops LiveData updates to this layout once the view is
        // destroyed, even while the fragment itself lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        // Shop details load in lifecycleScope, so they keep loading after the view is destroyed
        // and stop only when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.loadShopDetails()
        }
        // A banner is added only when the inspection shop is already known and
        // getInspectionBannerData returns one. The list is changed in place and set again so
        // observers are notified; a null shopListData stays null, and a null campaign list throws.
        viewModel.carInspectionCampaigns.observe(viewLifecycleOwner) { list ->
            val inspectionShop = viewModel.inspectionShopData.value
            if (inspectionShop != null) {
                val inspectionBannerData = list!!.getInspectionBannerData(inspectionShop)
                if (inspectionBannerData != null) {
                    viewModel.shopListData.setValue(
                        viewModel.shopListData.value?.apply { add(inspectionBannerData) }
                    )
                }
            }
        }
        // Same flow as the inspection banners, using the wash shop and getCarWashBannerData.
        viewModel.carWashCampaigns.observe(viewLifecycleOwner) { list ->
            val washShop = viewModel.washShopData.value
            if (washShop != null) {
                val carWashBannerData = list!!.getCarWashBannerData(washShop)
                if (carWashBannerData != null) {
                    viewModel.shopListData.setValue(
                        viewModel.shopListData.value?.apply { add(carWashBannerData) }
                    )
                }
            }
        }
        // Each emission of the shop data asks the map fragment, found by R.id.view in the parent
        // fragment manager, for its map again, and setupMap then places the marker and check-in
        // area for the new value.
        viewModel.gasolineShopData.observe(viewLifecycleOwner) {
            (parentFragmentManager.findFragmentById(R.id.view) as SupportMapFragment)
                .getMapAsync(createMapReadyCallback())
        }
        // When the adapter reports that its banners are updated, the page indicator is attached to
        // the pager again so its count follows the new pages.
        viewModel.bannerAdapter = (CampaignBannerAdapter(object :
            GasStationDetailCampaignBannerUpdateListener {
            override fun bannerUpdateComplete() {
                binding.pagerIndicator.setViewPager(binding.photoPager)
            }
        }))
        binding.gasStationMapAction.setOnClickListener { v -> onCurrentMapClick(v) }
        binding.photoPager.adapter = viewModel.bannerAdapter
        binding.favoriteImage.setOnClickListener { v -> onRetryClick(v) }
        binding.inspectionAction.setOnClickListener { v -> openInspectionDetail(v) }
        binding.washAction.setOnClickListener { v -> openWashDetail(v) }
        binding.gasStationCheckInAction.setOnClickListener { v -> openCheckInShopDetailWeb(v) }
        // The touch listener is set on the overlay above the map, so handleMapTouch sees gestures
        // before the parent scroll view does.
        binding.mapOverlayLayout.setOnTouchListener { v, event -> handleMapTouch(v, event) }
        // The listener is tied to this fragment's lifecycle, so results under this key are
        // delivered only while it is started.
        parentFragmentManager.setFragmentResultListener(
            CHECK_IN_LOCATION_PERMISSION_DIALOG_SETTING,
            this
        ) { requestKey, bundle -> onSettingsResult(requestKey, bundle) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val adView = binding.adView
            val shop = viewModel.gasolineShopData.value
            // The spot id is chosen from shop data that may not have loaded yet; then the brand
            // check runs with a null brand and group.
            val adSpotId = if (GasStationBrand.isEneos(shop?.brand, shop?.aggregateGroup)) {
                getString(R.string.eneos_ad_spot_id)
            } else {
                getString(R.string.nisseki_ad_spot_id)
            }
            adView.adSpotId = adSpotId
            adView.adViewSize = AdSize.ASPECT_FIT
            val currentShop = viewModel.gasolineShopData.value
            val isEneos = GasStationBrand.isEneos(currentShop?.brand, currentShop?.aggregateGroup)
            // The listener gets the brand flag and this fragment.
            adView.adStateListener = GasStationAdStateListener(isEneos, this)
            adView.show()
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, but showFavoriteIntro shows its dialog only when its own conditions
        // hold.
        showFavoriteIntro()
    }

    override fun onResume() {
        super.onResume()
        val contentGroup = ContentGroupViewEventValues.GAS_STATION
        val viewEvent = ViewEventValues.GAS_STATION_SHOP_DETAIL
        // The same view event goes to two logging paths, Firebase and the other event log.
        rakutenCarNavigationFragmentViewModel.logFirebaseViewEvent(contentGroup, viewEvent)
        rakutenCarNavigationFragmentViewModel.logViewEvent(contentGroup, viewEvent)
        // Favorites are refreshed on every resume, so changes made on other screens show up on
        // return.
        favoriteShopListDataAsync()
        try {
            // The cast assumes the host is GasStationDetailActivity; any other host throws, and
            // the catch below logs it. The observers are added only on the first resume, with the
            // activity as the lifecycle owner.
            val activity = requireActivity() as GasStationDetailActivity
            // The activity binding is pointed at this fragment's view model on every resume, not
            // just the first.
            activity.binding.setLifecycleOwner(activity)
            activity.binding.setViewModel(viewModel)
            // The observers are owned by the activity, which outlives this fragment's view, so
            // registering on every resume would stack copies and handle each action several times.
            if (!activityObserversAdded) {
                activityObserversAdded = true
                viewModel.progressDialogAction.observe(activity) { action ->
                    ShopActionHandler(activity)(action)
                }
                // The event value is ignored; every emission shows the invalid-session error.
                viewModel.navigationEvent.observe(activity) { event ->
                    activity.showIdSdkError(IDSDKErrorCodes.INVALID_SESSION_ERROR)
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    override fun onDestroy() {
        // The reward listener is removed and the view model subscription disposed before the base
        // class tears down, so neither calls back into a destroyed fragment.
        removeRewardListener()
        viewModel.subscription?.dispose()
        super.onDestroy()
    }

    /**
     * The favorite is removed only after the session sync succeeds, and the list is reloaded in
     * the removal callback. A ServiceException shows the retry dialog on the main thread; any
     * other failure opens the login form.
     */
    fun deleteFavoriteShopDataAsync() {
        try {
            val context = requireContext()
            syncSession(context, object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    // お気に入り登録を削除する
                    viewModel.removeFavorite {
                        favoriteShopListDataAsync()
                    }
                }

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    if (exception is ServiceException) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            showGasStationDataSyncErrorDialog()
                        }
                    } else {
                        toLoginForm()
                    }
                }
            })
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * On sync failure only the progress dialog is dismissed; the favorite list is left as it was,
     * and no error is shown.
     */
    fun favoriteShopListDataAsync() {
        try {
            val context = requireContext()
            syncSession(
                context,
                object : IDSDKDataSource.SessionResultCallBack {
                    override fun loginSessionDataSyncSuccess() {
                        viewModel.loadFavoriteShops()
                    }

                    override fun loginSessionDataSyncFailed(exception: Exception) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
                        }
                    }
                })
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Mirrors deleteFavoriteShopDataAsync with addFavorite in place of removeFavorite, including
     * the same split between retry dialog and login form.
     */
    fun registerFavoriteShopDataAsync() {
        try {
            val context = requireContext()
            syncSession(context, object :
                IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    // お気に入り登録する
                    viewModel.addFavorite {
                        favoriteShopListDataAsync()
                    }
                }

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    if (exception is ServiceException) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            showGasStationDataSyncErrorDialog()
                        }
                    } else {
                        toLoginForm()
                    }
                }
            })
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Sends the standard action event, the click-target event and the ad-contact user property, in
     * that order; a failure in any one skips the rest and is logged.
     */
    fun setAdTapEventLog(event: ActionEvents, userProperty: FirebaseUserPropertyValues) {
        try {
            // 標準アクションイベント送信
            rakutenCarNavigationFragmentViewModel.logFirebaseActionName(event)
            // クリックイベント送信
            rakutenCarNavigationFragmentViewModel.logClickTarget(
                event
            )
            // ユーザ属性（広告接触）送信
            rakutenCarNavigationFragmentViewModel.setUserProperty(
                FirebaseUserProperties.CT_AD,
                userProperty.value
            )
        } catch (e: Throwable) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Reward Mission SDKのオブジェクトが生きてる場合リスナーをクリアする.
     */
    private fun removeRewardListener() {
        // Removal is skipped when the SDK holder has no instance, matching the guard in
        // loginSuccess.
        if (RewardSdkHolder.getReward() != null) RakutenReward.removeRakutenRewardListener(
            rakutenRewardListener
        )
    }

    /**
     * 広告の状態リスナー. ENEOS広告かどうかと表示元の画面を保持する.
     */
    private class GasStationAdStateListener(
        val isEneos: Boolean,
        val fragment: GasStationDetailFragment
    ) : AdStateListener()
}
