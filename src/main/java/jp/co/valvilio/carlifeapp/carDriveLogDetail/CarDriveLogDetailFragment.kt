/*
 * Shows the route of one drive log on a map, with an error state and an ad slot. The route id and
 * target month arrive as arguments and are copied into the view model in onCreateView. onResume
 * syncs the session, and on success the view model fetches the log data. The log-data observer
 * then chooses a path: when the distance point status is CONFIRMATION it loads the log through
 * loadDrivingLog into dialogLiveData; otherwise it syncs again and calls fetchDrivingLogDetail,
 * whose result arrives in drivingLogDetailLiveData. Both paths end in showRouteOnMap. Failures are
 * written to the view model's text, visibility and loading LiveData by showErrorScreen or
 * applyErrorState, and both of these also hide the map.
 */
package jp.co.valvilio.carlifeapp.carDriveLogDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.databinding.CarDriveLogDetailBinding
import app.driving.BackPressHandler
import app.driving.DrivingActivity
import app.deeplink.DriveLogFileChecker
import app.deeplink.DriveLogFileChecker.Companion.loadDrivingLog
import com.google.android.gms.maps.model.LatLng
import app.deeplink.isUnfilled
import app.deeplink.setIfChanged
import logging.ErrorLogger
import app.util2.fitMapToLocations
import app.util3.login
import app.util3.syncSession
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.ErrorState
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.DriveLogStatus
import jp.co.valvilio.carlifeapp.data.LoginStatus
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogError
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData
import jp.co.valvilio.carlifeapp.data.drivingLogDetail.DrivingLogDetailError
import jp.co.valvilio.carlifeapp.data.drivingLogDetail.DrivingLogDetailResponse
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.domain.DrivingLogDataErrorListener
import jp.co.valvilio.carlifeapp.ui.MapViewInScrollView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Through DrivingLogDataErrorListener, any load failure reported to it becomes the UNKNOWN detail
 * error state.
 */
class CarDriveLogDetailFragment : Hilt_CarDriveLogDetailFragment(), DrivingLogDataErrorListener {
    /**
     * Assigned in onCreateView; any use before that, including inside the error-state coroutines,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: CarDriveLogDetailBinding
    val viewModel: CarDriveLogDetailViewModel by viewModels()

    /**
     * 地図にルートを表示する
     */
    private fun showRouteOnMap(locations: List<Pair<Long, LatLng>>) {
        // viewModel.googleMap is only available once getMapAsync(viewModel) in onCreateView has
        // called back. The integer result of the drawing is passed to handleDialogResult.
        fitMapToLocations(
            viewModel.googleMap,
            locations,
            ContextCompat.getColor(requireContext(), R.color.route_color),
        ) { result -> handleDialogResult(result) }
    }

    companion object {
        /**
         * Both values are stored under the same keys that onCreateView reads back, so the keys
         * must stay identical in both places.
         */
        fun newInstance(
            routeId: String,
            targetMonth: String
        ): CarDriveLogDetailFragment = CarDriveLogDetailFragment().apply {
            arguments = Bundle().apply {
                putString("DRIVING_LOG_ROUTE_ID", routeId)
                putString("DRIVING_LOG_TARGET_MONTH", targetMonth)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // This uses the activity's inflater rather than the inflater parameter.
        binding = CarDriveLogDetailBinding.inflate(LayoutInflater.from(activity), container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // This is null when arguments are missing; later calls substitute "" for a null id or
        // folder.
        viewModel.driveLogId = arguments?.getString(
            "DRIVING_LOG_ROUTE_ID"
        )
        viewModel.logFolder = arguments?.getString("DRIVING_LOG_TARGET_MONTH")

        // The map is looked up in the parent fragment manager. If it is not a MapViewInScrollView,
        // no map callback or touch listener is registered.
        val mapView = parentFragmentManager.findFragmentById(R.id.map)
        if (mapView is MapViewInScrollView) {
            mapView.getMapAsync(viewModel)
            mapView.setListener(object : MapViewInScrollView.OnTouchListener {
                override fun onTouch() {
                    // This stops the NestedScrollView from taking over vertical drags that start
                    // on the map, so the map can be panned.
                    binding.nestedScrollView.requestDisallowInterceptTouchEvent(true)
                }
            })
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 戻ってきたときはログインステータスとってるか確認
        if (viewModel.loginStatus.isWaitingForLogin) {
            return
        }
        // 認証
        syncSessionDataAsync()
    }

    private fun syncSessionDataAsync() {
        // 認証完了したらデータ取得
        context?.let {
            syncSession(it, object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.fetchDrivingLogData()
                }

                override fun loginSessionDataSyncFailed(exception: Exception) {
                    // When the device is offline, only the error screen with UNKNOWN is shown and
                    // no login is started.
                    if (IDSDKErrorCodes.OFFLINE_ERROR == (
                        IDSDKErrorCodes.fromException(
                            exception
                        )
                        )
                    ) {
                        // 未接続のときはエラー画面へ
                        showErrorScreen(DrivingLogError.UNKNOWN)
                        return
                    }
                    runCatching {
                        // If the host is not a DrivingActivity, the cast throws and the error is
                        // logged. In that case loginStatus stays unchanged, so the next onResume
                        // syncs again.
                        val drivingActivity = activity as DrivingActivity
                        login(drivingActivity, drivingActivity)
                    }.onSuccess {
                        // Recording the pending login makes onResume and the retry button skip the
                        // sync while loginStatus reports isWaitingForLogin.
                        viewModel.loginStatus = LoginStatus.WAITING_LOGIN_RESULT
                    }.onFailure { throwable ->
                        ErrorLogger.logException(throwable)
                    }
                }
            })
        }
    }

    private fun handleDialogResult(result: Int) {
        // For example, 0 clears the loading indicator and 1 shows the UNKNOWN error state; any
        // other value is ignored.
        when (result) {
            0 -> {
                viewModel.loadingState.setIfChanged(false)
            }

            1 -> {
                this.applyErrorState(DrivingLogDetailError.UNKNOWN)
            }

            else -> {
                // do nothing
            }
        }
    }

    private fun sessionDataAsync() {
        // This runs only under a CarDriveLogDetailActivity, which serves as both the context and
        // the session callback.
        if (activity is CarDriveLogDetailActivity) {
            syncSession(activity as CarDriveLogDetailActivity, activity as CarDriveLogDetailActivity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each signal downloads the folder for driveLogId, using "" when logFolder is null.
        // Nothing happens when driveLogId is null.
        viewModel.navigationSignal.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                viewModel.driveLogId?.let {
                    viewModel.downloadLogFolder(it, viewModel.logFolder ?: "")
                }
            }
        }
        viewModel.drivingLogDataLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    viewModel.loadingState.setIfChanged(true)
                }

                Resource.Status.SUCCESS -> {
                    // The toast value is set from the raw data before the cast below.
                    viewModel.toastLiveData.setIfChanged(resource.data)
                    // This is a nullable cast, so missing data gives DriveLogStatus.of(null)
                    // rather than an exception.
                    val data = resource.data as DrivingLogResponseData?
                    val distanceStatus = DriveLogStatus.of(data?.drivingDistancePointStatus)
                    if (DriveLogStatus.CONFIRMATION == distanceStatus) {
                        // 走行距離ポイント未確定だったら詳細情報を、別ルートで取得する
                        lifecycleScope.launch {
                            // A null route id is passed as "". The callback switches to
                            // Dispatchers.Main before updating LiveData. On success it fills
                            // dialogLiveData, whose observer draws the route.
                            requireContext().loadDrivingLog(viewModel.driveLogId ?: "") { resultCode, drivingLogData ->
                                lifecycleScope.launch(Dispatchers.Main) {
                                    when (resultCode) {
                                        CommonCallbackResult.SUCCESS -> viewModel.dialogLiveData.setIfChanged(drivingLogData)
                                        else -> applyErrorState(DrivingLogDetailError.UNKNOWN)
                                    }
                                }
                            }
                        }
                    } else {
                        // Unlike syncSessionDataAsync, this failure branch does not check for the
                        // offline error code and always attempts login.
                        context?.let {
                            syncSession(
                                it,
                                object : IDSDKDataSource.SessionResultCallBack {
                                    override fun loginSessionDataSyncSuccess() {
                                        // The detail is read using the app's filesDir, and its
                                        // outcome is delivered through drivingLogDetailLiveData.
                                        viewModel.fetchDrivingLogDetail(requireContext().filesDir)
                                    }

                                    override fun loginSessionDataSyncFailed(exception: Exception) {
                                        runCatching {
                                            val drivingActivity = activity as DrivingActivity
                                            login(drivingActivity, drivingActivity)
                                        }.onSuccess {
                                            viewModel.loginStatus = LoginStatus.WAITING_LOGIN_RESULT
                                        }.onFailure { throwable ->
                                            ErrorLogger.logException(throwable)
                                        }
                                    }
                                }
                            )
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    runCatching {
                        // If errorData is not a DrivingLogError, the cast throws and the error is
                        // only logged, so no error screen is shown.
                        resource.errorData as DrivingLogError
                    }.onSuccess { errorData ->
                        showErrorScreen(errorData)
                    }.onFailure { throwable ->
                        ErrorLogger.logException(throwable)
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }

        // 詳細情報取得
        viewModel.drivingLogDetailLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.ERROR -> {
                    resource.errorData?.let {
                        // Error data of any other type is ignored, so the current screen stays as
                        // it is.
                        if (it is DrivingLogDetailError) {
                            applyErrorState(it)
                        }
                    }
                }

                Resource.Status.SUCCESS -> {
                    // A null response leaves the map undrawn.
                    val drivingLogDataResponse = resource.data as DrivingLogDetailResponse?
                    if (drivingLogDataResponse != null) {
                        showRouteOnMap(drivingLogDataResponse.makeLocationWithTimeList())
                    }
                }

                else -> {
                }
            }
        }

        // ポイント未カウントのログが残っている場合は取得して地図に表示
        viewModel.dialogLiveData.observe(viewLifecycleOwner) { response ->
            response?.let {
                // This path serves the CONFIRMATION case, where the log came from loadDrivingLog.
                showRouteOnMap(response.makeLocationWithTimeList())
            }
        }

        // 送信結果が返ったらローカルのログとzipファイルを削除する
        viewModel.postErrorResultLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                // Both outcomes trigger cleanup. logFolder is treated as a path to delete
                // recursively, and a failure while deleting the zip file is logged instead of
                // thrown.
                Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                    // ローカルのログフォルダをクリア
                    viewModel.logFolder?.let { with(DriveLogFileChecker) { it.deletePathRecursively() } }
                    runCatching {
                        // zipファイルも消しとく
                        viewModel.zipFile?.delete()
                    }.onFailure { throwable ->
                        ErrorLogger.logException(throwable)
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }

        // Retry resyncs only when no login result is pending, which matches the guard in onResume.
        binding.presenter = object : BackPressHandler {
            override fun retryApiConnect() {
                if (!viewModel.loginStatus.isWaitingForLogin) {
                    syncSessionDataAsync()
                }
            }
        }

        val adView = binding.runaAd
        // The listener is attached before show() below, so load callbacks are not missed.
        adView.adStateListener = object : AdStateListener() {
            override fun onClick(view: View?, errorState: ErrorState?) {
                trackAdTap()
            }

            override fun onLoadFailure(view: View?, errorState: ErrorState) {
                // The Runa view is hidden on every failure. Only an unfilled error falls back to
                // the Ad Manager view, and other errors leave both ad views as they are.
                adView.visibility = View.GONE
                if (!errorState.isUnfilled()) return
                with(binding.adManagerAdView) {
                    adListener = object : AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()
                            trackAdTap()
                        }

                        // On a fallback failure the error is logged and the Ad Manager view is
                        // hidden, so no ad remains visible.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            super.onAdFailedToLoad(error)
                            ErrorLogger.logMessage(error.toString())
                            visibility = View.GONE
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            // The Ad Manager view becomes visible only after its ad has loaded.
                            visibility = View.VISIBLE
                        }
                    }
                    loadAd(AdManagerAdRequest.Builder().build())
                }
            }
        }

        // Loading starts here, after the fallback logic is in place.
        adView.show()
    }

    override fun onDrivingLogDataLoadFailed(throwable: Throwable) {
        this.applyErrorState(DrivingLogDetailError.UNKNOWN)
    }

    /**
     * This logs and tracks the same action event and sets the ad user property to
     * DRIVING_LOG_DETAIL. If the host is not a DrivingActivity, the cast failure is logged and
     * nothing is tracked.
     */
    internal fun trackAdTap() {
        runCatching {
            (activity as DrivingActivity)
        }.onSuccess { drivingActivity ->
            val actionEvent = ActionEvents.TAP_AD_DRIVE_HISTORY_DETAIL
            drivingActivity.galdeRaViewModel.logActionEvent(actionEvent)
            drivingActivity.galdeRaViewModel.trackActionEvent(actionEvent)
            drivingActivity.galdeRaViewModel.setUserProperty(
                FirebaseUserProperties.CT_AD, FirebaseUserPropertyValues.DRIVING_LOG_DETAIL.value
            )
        }.onFailure { throwable ->
            ErrorLogger.logException(throwable)
        }
    }

    /**
     * エラーステートにする
     * @param errorDara
     */
    fun showErrorScreen(errorDara: DrivingLogError) {
        // The updates run on the main thread so they can be called from callbacks. The map is set
        // to INVISIBLE, which keeps its layout space. The !! throws if R.id.map is not found under
        // this binding's root.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.emptyStateLiveData.setIfChanged(errorDara.isRetryButton)
            viewModel.enabledLiveData.setIfChanged(true)
            viewModel.progressVisibleLiveData.setIfChanged(errorDara.descriptionVisible)
            viewModel.textLiveData.setIfChanged(getString(errorDara.title))
            viewModel.subtitleLiveData.setIfChanged(getString(errorDara.message))
            binding.root.findViewById<View>(R.id.map)!!.visibility = View.INVISIBLE
            viewModel.loadingState.setIfChanged(false) // falseセット
        }
    }

    /**
     * This does the same work as showErrorScreen but for DrivingLogDetailError values. It assigns
     * each value directly instead of calling setIfChanged, except for loadingState.
     */
    internal fun applyErrorState(error: DrivingLogDetailError) {
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.emptyStateLiveData.value = error.isRetryButton
            viewModel.enabledLiveData.value = true
            viewModel.progressVisibleLiveData.value = error.descriptionVisible
            viewModel.textLiveData.value = getString(error.title)
            viewModel.subtitleLiveData.value = getString(error.message)
            binding.root.findViewById<View>(R.id.map)!!.visibility = View.INVISIBLE
            viewModel.loadingState.setIfChanged(false) // falseセット
        }
    }
}
