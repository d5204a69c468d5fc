/*
 * Runs the driving map screen: it shows a Google Map with the current position and the recorded
 * route, keeps the distance and elapsed time of the running drive in local storage, and carries
 * the user through ending or resuming a drive. Most flows go through the view model's LiveData.
 * The complete dialog's confirm sets an API status and syncs the session. The sync observer then
 * fetches the driving status. That answer either resumes the drive or stops the diagnosis SDK and
 * requests the end. A successful end answer uploads the error log, and the upload result opens the
 * completion screen. The stored route id in GalderaSharedPreferences is the shared key that almost
 * every step reads again.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import listener.LocationListener
import app.util2.isDrivingMapPauseTooltipCurrent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DrivingMapFragmentBinding
import app.util3.AnalyticsTracker
import app.util3.login
import app.util3.syncSession
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.GaldeRaActivity
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.CommonDialogClickResult
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.AdjustEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.DrivingEndType
import jp.co.valvilio.carlifeapp.data.DrivingMapEndDrivingStatus
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.LifecycleStatus
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusError
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatus
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import jp.co.valvilio.carlifeapp.data.source.LocationDataSource
import jp.co.valvilio.carlifeapp.domain.FragmentParameterTag
import jp.co.valvilio.carlifeapp.drivingComplete.DrivingCompleteActivity
import jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity
import jp.co.valvilio.carlifeapp.home.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.deeplink.LocationPermissions
import app.deeplink.MapCameraUtils
import app.deeplink.DriveLogFileChecker.Companion.loadDrivingLog
import app.deeplink.showCheckInDialog
import app.deeplink.showDrivingMapCompleteDialog
import app.deeplink.createLocationPermissionLauncher
import app.deeplink.DriveLogFileChecker.Companion.deleteRouteFiles
import app.deeplink.getErrorLogPath
import app.deeplink.isLocationServiceEnabled
import app.deeplink.loadDrivingStatusData
import app.deeplink.loadDrivingStatusDataList
import app.deeplink.moveToLocation
import app.deeplink.saveDrivingStatusDataList
import app.deeplink.setIfChanged
import app.deeplink.setMarkerFromResource
import app.deeplink.showCommonDrivingDialog
import app.deeplink.showFrequentQaDialog
import app.deeplink.showLocationDialog
import app.deeplink.updateLocalDrivingStatus

/**
 * Fragment that hosts the map, takes position updates from the diagnosis SDK helper through
 * LocationListener, and receives the map from SupportMapFragment through OnMapReadyCallback.
 */
@AndroidEntryPoint
class DrivingMapFragment : Hilt_DrivingMapFragment(), LocationListener, OnMapReadyCallback {
    /**
     * Screen state lives in the view model, so the marker, map handle, dialogs state and API
     * status outlive view recreation; the fragment only reacts to its events.
     */
    val viewModel: DrivingMapViewModel by viewModels()
    /**
     * Assigned in onCreateView; every later use, including resetProgress in onDestroy, relies on
     * that having run.
     */
    private lateinit var binding: DrivingMapFragmentBinding
    /**
     * Null until onViewCreated assigns it; until then checkLocationPermission's safe call skips
     * the last-location lookup and neither callback fires.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Location button handler: asks for permission and location, then centres the map through
     * clickLocationCallback and records the tap for analytics.
     */
    private fun onLocationButtonClick(it: View) {
        checkLocationPermission(
            clickLocationCallback,
            DrivingMapOSLocationPermissionCheckAction.CLICK_LOCATION_BUTTON
        )
        viewModel.logActionEventWithParams(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_MAP.value
        )
        viewModel.logActionEvent(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_MAP.value
        )
    }

    /**
     * Called once the map is ready; it hands the map to the view model before fetchDrivingLog,
     * because drawRouteOnMap and both location callbacks read the map back from there.
     */
    override fun onMapReady(map: GoogleMap) {
        viewModel.setGoogleMap(map)
        viewModel.markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin))
        fetchDrivingLog()
        viewModel.getGoogleMap()?.let { googleMap ->
            googleMap.setOnMapLongClickListener(viewModel)
            googleMap.setOnCameraMoveStartedListener(viewModel)

            MapCameraUtils.setUpMap(googleMap)

            // Posted so the sizes are read after layout; before the first layout pass the heights
            // and y would still be zero.
            binding.root.post {
                val mapViewHeight = binding.root.height
                val locationButtonTop = binding.floatingButton.y.toInt()
                val locationButtonHeight = binding.floatingButton.height

                // Bottom padding keeps the map's controls and centre clear of the location button,
                // e.g. a root height of 1000, button y 900 and height 56 give 1000 - 900 + 56 =
                // 156 px.
                val geoPadding = mapViewHeight - locationButtonTop + locationButtonHeight
                googleMap.setPadding(0, 0, 0, geoPadding)
            }
        }
    }

    /**
     * Used when the user taps the location button: switches the map to APP mode, so
     * locationCallback starts redrawing the route again, and animates the camera to the fix at the
     * current zoom.
     */
    private val clickLocationCallback = object : LocationDataSource.LocationDataCallBack {
        override fun onGetLocationDataSuccess(location: Location) {
            viewModel.setLastLocation(location)
            viewModel.setDrivingMapMode(DrivingMapMode.APP)
            viewModel.markerOptions.position(LatLng(location.latitude, location.longitude))
            val map = viewModel.getGoogleMap() ?: return
            MapCameraUtils.animateCamera(map, location, map.cameraPosition.zoom)
        }

        override fun onGetLocationDataFailed() {
            showLocationErrorDialog()
        }
    }

    /**
     * Used for the first fix: moves the camera without animation and creates the single marker, or
     * moves it if it already exists.
     */
    private val initLocationCallback = object : LocationDataSource.LocationDataCallBack {
        override fun onGetLocationDataSuccess(location: Location) {
            viewModel.setLastLocation(location)
            viewModel.markerOptions.position(LatLng(location.latitude, location.longitude))
            val map = viewModel.getGoogleMap() ?: return
            MapCameraUtils.moveCamera(map, location, map.cameraPosition.zoom)
            viewModel.markerOptions.position(LatLng(location.latitude, location.longitude))
            val markerInfo = viewModel.marker
            // The marker is added only once and kept in the view model; later fixes only move it,
            // so repeated callbacks never stack markers.
            if (markerInfo == null) {
                viewModel.marker = map.addMarker(viewModel.markerOptions)
            } else {
                val marker = viewModel.marker ?: return
                marker.position = LatLng(location.latitude, location.longitude)
            }

        }

        override fun onGetLocationDataFailed() {
            showLocationErrorDialog()
        }
    }

    /**
     * Shared permission launcher for the initial check, the location button, and both
     * resume-driving paths; each caller passes its own result handler.
     */
    private val permissionRequester = createLocationPermissionLauncher()

    /**
     * Inflates the binding and wires the location button; the map and observers are set up later
     * in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DrivingMapFragmentBinding.inflate(inflater, container, false)

        binding.setLifecycleOwner(viewLifecycleOwner)
        // Binding lifecycle owner is the view's, so data-bound LiveData stops updating the layout
        // once the view is destroyed.
        binding.floatingButton.setOnClickListener(::onLocationButtonClick)

        viewModel.currentDrivingDataSource.observe(viewLifecycleOwner) {

        }

        return binding.root
    }

    /**
     * Clears the progress bar, then stops location updates held by the view model.
     */
    override fun onDestroy() {
        resetProgress()
        super.onDestroy()
        viewModel.removeLocationUpdates()
    }

    /**
     * Marks the pending action as PUT_ERROR_LOG and syncs the session; the getSessionSynced
     * observer then posts the error log for the stored route.
     */
    fun putErrorLog() {
        viewModel.setApiStatus(DrivingMapApiStatus.PUT_ERROR_LOG)
        notifyDrivingMapActivity()
    }

    /**
     * Stores the status in the view model and picks a dialog from it; RET_OK and UNKNOWN show
     * nothing.
     */
    fun handleDiagnosisStatus(status: DrivingDiagnosisStatus) {
        viewModel.setDiagnosisStatus(status)
        when (viewModel.getDiagnosisStatus()) {
            DrivingDiagnosisStatus.RET_OK,
            DrivingDiagnosisStatus.UNKNOWN -> { }

            // These three NG statuses show the common dialog; the title is the diagnosis title
            // followed by the error code in brackets, e.g. "title(code)".
            DrivingDiagnosisStatus.RET_NG,
            DrivingDiagnosisStatus.RET_NG_PERMISSIONS,
            DrivingDiagnosisStatus.RET_NG_UPLOAD_FAILED -> {
                parentFragmentManager.showCommonDrivingDialog(
                    getString(R.string.driving_diagnosis_dialog_title) +
                            "(${viewModel.getDiagnosisStatus().errorCode})",
                    viewModel.getDiagnosisStatus().messageResource
                )
            }
            else -> {
                // Every other status shows the FAQ dialog with the same title format.
                parentFragmentManager.showFrequentQaDialog(
                    getString(R.string.driving_diagnosis_dialog_title) +
                            "(${viewModel.getDiagnosisStatus().errorCode})",
                    viewModel.getDiagnosisStatus().messageResource
                )
            }
        }
    }

    /**
     * Shows at most one location error dialog at a time, guarded by the view model's dialog flag.
     */
    fun showLocationErrorDialog() {
        if (viewModel.isDialogShowing) return

        // Requires the host to be DrivingMapActivity. A positive click stores
        // CLICK_LOCATION_BUTTON, so the next onResume repeats the location-button check.
        viewModel.setDialog(
            with(LocationPermissions) { (activity as DrivingMapActivity).ensureLocationPermission { it1 ->
                when (it1) {
                    CommonDialogClickResult.POSITIVE -> viewModel.setLocationPermissionAction(DrivingMapOSLocationPermissionCheckAction.CLICK_LOCATION_BUTTON)
                    else -> { }
                }
            } })
    }

    /**
     * Stops the diagnosis SDK and, only when it reports RET_OK, sends the current driving data and
     * then the end request. NORMAL is the default; FORCED is passed when the status answer has no
     * remind time.
     */
    fun endDrivingWithDiagnosis(type: DrivingEndType = DrivingEndType.NORMAL) {
        viewModel.drivingDiagnosisSDKHelper.stopDriving(
            requireContext()
        ) { statusCode ->
            when (val status = DrivingDiagnosisStatus.findByStatus(statusCode)) {
                // The end request is chained as the completion of requestCurrentDrivingData, so
                // the server gets the final distance and time before the drive is ended; a missing
                // route id is sent as an empty string.
                DrivingDiagnosisStatus.RET_OK -> {
                    viewModel.requestCurrentDrivingData(
                        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "")
                            ?: "",
                        buildCurrentDrivingDataForEnd(type),
                        type
                    ) { viewModel.requestEndDriving() }
                }

                // These failures re-enable the buttons and push false into both end-result
                // LiveData values, so their observers can undo the ending state before the dialog
                // shows.
                DrivingDiagnosisStatus.RET_NG_STATE_INITIAL,
                DrivingDiagnosisStatus.RET_NG_UPLOAD_FAILED -> {
                    viewModel.updateButtonStates(true)

                    viewModel.handleDrivingEndResult.setValue(false)
                    viewModel.endDrivingStatusLiveData.setValue(false)
                    handleDiagnosisStatus(status)
                }

                else -> {
                    // Other failures only re-enable the buttons and show the matching dialog.
                    viewModel.updateButtonStates(true)
                    handleDiagnosisStatus(status)
                }
            }
        }
    }

    /**
     * Does nothing without a host activity; otherwise it opens the completion screen for the ended
     * route and closes this activity.
     */
    fun navigateToDrivingComplete() {
        activity?.let {
            viewModel.getGoogleMap()?.clear()
            // Detaches the status observer first, so status changes raised while leaving no longer
            // reach this screen.
            viewModel.drivingStatusSource.removeObservers(viewLifecycleOwner)
            val drivingCompleteIntent = Intent(it, DrivingCompleteActivity::class.java)
            // The route id comes from the end request data and may be null if none was stored.
            drivingCompleteIntent.putExtra(
                "DRIVING_COMPLETE_ROUTE_ID",
                viewModel.getEndRequestData()?.routeId
            )
            it.startActivity(
                drivingCompleteIntent
            )
            // Finishing the host keeps back navigation from returning to a map of a drive that has
            // ended.
            it.finish()
        }
    }

    /**
     * Loads the saved route log for the stored route id (empty string when none) and draws it; any
     * non-success result is dropped and the map keeps what it shows.
     */
    private fun fetchDrivingLog() {
        context?.let {
            it.loadDrivingLog(
                routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                    ?: ""
            ) { callbackResult, drivingLogData ->
                when (callbackResult) {
                    CommonCallbackResult.SUCCESS -> {
                        viewModel.drawRouteOnMap(drivingLogData)
                    }

                    else -> {
                        // 無視
                    }
                }
            }
        }
    }

    /**
     * Registers the per-update callbacks of the running drive. Each update is written to local
     * storage under the route id and pushed to the view model as the current driving data.
     */
    private fun setupDrivingUpdateCallbacks() {
        val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
        // Built once per registration and mutated by both callbacks, so the last distance and the
        // last duration end up in the same object.
        val currentDriving = buildCurrentDrivingData()

        // The distance callback also updates the displayed distance; it passes null for time so
        // the stored time is left to the duration callback.
        viewModel.setResultCallback { distance ->
            if (!viewModel.isPermissionGranted(distance)) {
                viewModel.updateDistance(distance)
                requireActivity().updateLocalDrivingStatus(
                    routeId,
                    null,
                    distance,
                    null,
                    LocalDrivingStatus.START
                )
                currentDriving.drivingDistance = distance
                viewModel.setCurrentDrivingStatus(
                    currentDriving
                )
            }
        }

        // The duration callback writes only the elapsed seconds, leaving the stored distance to
        // the distance callback.
        viewModel.requestLocationPermissionResult { duration ->
            if (!viewModel.isPermissionGranted(duration)) {
                requireActivity().updateLocalDrivingStatus(
                    routeId,
                    null,
                    null,
                    duration,
                    LocalDrivingStatus.START
                )
                currentDriving.drivingSeconds = duration
                viewModel.setCurrentDrivingStatus(
                    currentDriving
                )
            }
        }
    }

    /**
     * Refreshes tooltip visibility and route presence, marks the screen resumed, then finishes a
     * location check that was left pending when the user went to the location settings.
     */
    override fun onResume() {
        super.onResume()
        viewModel.isPauseTooltipVisible.setIfChanged(
            requireContext().isDrivingMapPauseTooltipCurrent()
        )
        // True only while a route id is stored, i.e. while a drive is recorded.
        viewModel.hasDrivingRoute.setValue(
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null) != null
        )

        viewModel.setLifecycleStatus(LifecycleStatus.ON_RESUME)

        // No pending check: nothing was deferred by a location dialog.
        if (viewModel.getLocationPermissionAction() == DrivingMapOSLocationPermissionCheckAction.NOTHING) return

        // Location services are still off on return, so the pending action is dropped rather than
        // retried; the user must trigger it again.
        if (!requireContext().isLocationServiceEnabled()) {
            viewModel.setLocationPermissionAction(DrivingMapOSLocationPermissionCheckAction.NOTHING)
            return
        }
        // Repeats the check that was deferred, with the same callback it would have used
        // originally.
        when (viewModel.getLocationPermissionAction()) {
            DrivingMapOSLocationPermissionCheckAction.INIT -> {
                checkLocationPermission(
                    initLocationCallback,
                    DrivingMapOSLocationPermissionCheckAction.INIT
                )
            }

            DrivingMapOSLocationPermissionCheckAction.CLICK_LOCATION_BUTTON -> {
                checkLocationPermission(
                    clickLocationCallback,
                    DrivingMapOSLocationPermissionCheckAction.CLICK_LOCATION_BUTTON
                )
            }

            // Resuming a drive asks for permission again and, on success, syncs the session with
            // the default RESUME_DRIVING status.
            DrivingMapOSLocationPermissionCheckAction.RESUME_DRIVING -> {
                permissionRequester.launch(Unit) { result ->
                    when (result) {
                        CommonCallbackResult.SUCCESS -> {
                            syncSessionAndEndDriving()
                        }

                        CommonCallbackResult.FAILED -> {
                            showLocationErrorDialog()
                        }

                        else -> { }
                    }
                }
            }

            DrivingMapOSLocationPermissionCheckAction.NOTHING -> return

            else -> {}
        }
        // Cleared after one retry, so later resumes do not repeat the same check.
        viewModel.setLocationPermissionAction(DrivingMapOSLocationPermissionCheckAction.NOTHING)
    }

    /**
     * Marks the screen paused; locationCallback ignores updates until onResume sets ON_RESUME
     * again.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setLifecycleStatus(LifecycleStatus.ON_PAUSE)
    }

    /**
     * Wires the map, the start flag, all view model observers and fragment result listeners, then
     * starts location and restores any stored drive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (childFragmentManager.findFragmentById(R.id.map_view_fragment)
                as SupportMapFragment).getMapAsync(this)
        // The view model is bound after getMapAsync; the map arrives later through onMapReady.
        binding.setViewModel(viewModel)

        // This fragment receives SDK position updates through locationCallback.
        viewModel.drivingDiagnosisSDKHelper.locationListener = this
        viewModel.progressColor = ContextCompat.getColor(requireContext(), R.color.color_cyan_riverbed)

        // 運転開始の指定は一度だけ反映する
        if (arguments?.getBoolean("DRIVING_MAP_START_DRIVING", false) == true) {
            viewModel.setDrivingStatusInRepository(DrivingStatus.IN_DRIVING)
            viewModel.messageTextData.setIfChanged(R.string.driving_map_screen_progress_bar_title)
            viewModel.routeEndDrivingTimer.setIfChanged(true)

            // Fragment arguments are kept when the fragment is recreated, so removing the flag
            // keeps a recreated screen from starting the drive again.
            arguments?.remove("DRIVING_MAP_START_DRIVING")
        }
        // With a stored route id, a drive is in progress: its callbacks are registered and the
        // last saved distance and time are shown at once.
        if (GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null) != null) {
            setupDrivingUpdateCallbacks()
            viewModel.setCurrentDrivingStatus(
                getLocalDrivingStatus().run {
                    CurrentDrivingData(
                        routeId,
                        startTime,
                        null,
                        drivingDistance,
                        drivingTime
                    )
                }
            )
        }
        // Hiding the end-driving timer resets the progress bar to zero.
        viewModel.routeEndDrivingTimer.observe(viewLifecycleOwner) { isVisible ->
            lifecycleScope.launch {
                if (isVisible == false) {
                    resetProgress()
                }
            }
        }
        // An end that failed on the API side resets the screen controls; other statuses are
        // ignored here.
        viewModel.drivingStatusSource.observe(viewLifecycleOwner) {
            when (it) {
                DrivingStatus.AISIN_END_DRIVING_WITH_API_ERROR -> {
                    viewModel.resetControls()
                }

                else -> {
                    // 無視
                }
            }
        }

        // With location services off, the drive resumes only after the user enables them and
        // returns. Otherwise permission is requested first.
        viewModel.resumeEvent.observe(viewLifecycleOwner) {
            if (!requireContext().isLocationServiceEnabled() &&
                activity is AppCompatActivity) {
                (activity as AppCompatActivity).showLocationDialog { clickResult ->
                    if (clickResult == CommonDialogClickResult.POSITIVE) {
                        viewModel.setLocationPermissionAction(DrivingMapOSLocationPermissionCheckAction.RESUME_DRIVING)
                    }
                }
            } else {
                permissionRequester.launch(Unit) { result ->
                    when (result) {
                        CommonCallbackResult.SUCCESS -> syncSessionAndEndDriving()
                        CommonCallbackResult.FAILED -> showLocationErrorDialog()
                        else -> { }
                    }
                }
            }
        }

        // The end control asks first: the dialog's confirm sends DRIVING_MAP_COMPLETE_BUTTON_CLICK.
        viewModel.routeEndEvent.observe(viewLifecycleOwner) { parentFragmentManager.showDrivingMapCompleteDialog() }

        // The view model's action event opens the check-in dialog.
        viewModel.actionEvent.observe(viewLifecycleOwner) {
            parentFragmentManager.showCheckInDialog()
        }

        // Acts only on a true sync result and reads the pending API status set by endDrivingCheck,
        // putErrorLog or the session helpers.
        viewModel.getSessionSynced().observe(viewLifecycleOwner) {
            if (it != true) return@observe

            val action = viewModel.getApiStatus()

            // Reset before acting, so another true value from the same LiveData cannot run the
            // same action twice.
            viewModel.setApiStatus(DrivingMapApiStatus.NOTHING)

            when (action) {
                DrivingMapApiStatus.END_DRIVING_CHECK -> {
                    // While the drive is still stopping, an analytics event records the stored
                    // diagnosis response and the status fetch waits for another session sync
                    // instead of ending now.
                    if (viewModel.drivingStatusSource.value?.isStopping() == true) {
                        AnalyticsTracker.trackEvent(
                            name = "async",
                            params = mapOf(
                                "target_ele" to
                                        (GalderaSharedPreferences.DRIVING_DIAGNOSIS_INFORMATION_RESPONSE
                                            .getAsString(requireContext(), null) ?: "")
                            )
                        )
                        syncSessionThenRetry()
                        return@observe
                    }
                    // END_DRIVING makes the status response branch call endDrivingWithDiagnosis
                    // instead of resuming.
                    viewModel.setEndDrivingStatus(DrivingMapEndDrivingStatus.END_DRIVING)
                    viewModel.fetchDrivingStatusData(
                        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                    )
                }

                // Syncs again and then fetches the status with END_DRIVING as the end status.
                DrivingMapApiStatus.END_DRIVING -> {
                    syncSessionAndEndDriving(DrivingMapEndDrivingStatus.END_DRIVING)
                }

                // Posts the error log for the stored route, or for an empty id when none is
                // stored.
                DrivingMapApiStatus.PUT_ERROR_LOG -> {
                    viewModel.postErrorLog(
                        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                            ?: ""
                    )
                }

                else -> {
                    // 処理を行わない
                }
            }
        }

        // Confirm on the complete dialog: disables the buttons, stops the timer and starts the end
        // check before logging the tap.
        setFragmentResultListener("DRIVING_MAP_COMPLETE_BUTTON_CLICK") { _, _ ->
            viewModel.updateButtonStates(false)
            viewModel.stopTimer()
            endDrivingCheck()

            viewModel.logActionEventWithParams(
                ActionEvents.TAP_DRIVE_END_BTN_MAP,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.DRIVE_COMPLETE_DIALOG_COMPLETE.value
            )
            viewModel.logActionEvent(
                ActionEvents.TAP_DRIVE_END_BTN_MAP,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.DRIVE_COMPLETE_DIALOG_COMPLETE.value
            )
        }

        // Cancel on the complete dialog only records the tap; the drive goes on.
        setFragmentResultListener("DRIVING_MAP_COMPLETE_CANCEL_BUTTON_CLICK") { _, _ ->
            viewModel.logActionEventWithParams(
                ActionEvents.TAP_DRIVE_END_BTN_MAP,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.DRIVE_COMPLETE_DIALOG_CANCEL.value
            )
            viewModel.logActionEvent(
                ActionEvents.TAP_DRIVE_END_BTN_MAP,
                CustomParams.OPERATION_TYPE,
                ActionEventValues.DRIVE_COMPLETE_DIALOG_CANCEL.value
            )
        }

        // The dialog shown for a completed diagnosis sends TO_HOME_SCREEN, which ends the local
        // drive and opens home.
        setFragmentResultListener("TO_HOME_SCREEN") { _, _ -> clearDrivingAndGoHome() }

        // Only successful responses are handled; SUCCESS and ALREADY_FINISHED both count as an
        // ended drive.
        viewModel.drivingEndResponseLiveData.observe(viewLifecycleOwner) { response ->
            if (response.status != Resource.Status.SUCCESS) return@observe

            when (DrivingAppApiStatus.of(response.data?.status)) {
                DrivingAppApiStatus.SUCCESS, DrivingAppApiStatus.ALREADY_FINISHED -> {
                    // The drive is over: its per-second updates (the tick loop runs on until the
                    // screen closes) no longer overwrite the times the end answer sets below.
                    viewModel.routeStartEvent.removeObservers(viewLifecycleOwner)
                    // Local data is the base; the server's start and end times replace the local
                    // values when present, and each one is pushed as it is applied.
                    val currentDrivingData = buildCurrentDrivingData()
                    response.data?.drivingEndData?.startTime?.let {
                        currentDrivingData.drivingStartTime = it
                        viewModel.setCurrentDrivingStatus(
                            currentDrivingData
                        )
                    }

                    response.data?.drivingEndData?.endTime?.let {
                        currentDrivingData.drivingEndTime = it
                        viewModel.setCurrentDrivingStatus(
                            currentDrivingData
                        )
                    }
                    // Completion runs through the error log upload (zipped, then putErrorLog), and
                    // navigation waits for its result in postErrorLogSource.
                    fetchRouteData { path ->
                        lifecycleScope.launch(block = UploadCoroutine(path ?: "", this, EndDrivingResultHandler(this)))
                    }

                    // Records the manual end from the map screen for attribution.
                    AdjustEvents.DRIVE_END_SUCCESS_MANUAL_MAPSCR.trackEvent()

                    // Reloads the ended route's log so the final route is drawn; the recording
                    // callback always runs, the drawing only on success.
                    requireContext().loadDrivingLog(
                        viewModel.getEndRequestData()?.routeId ?: ""
                    ) { callbackResult, drivingLogData ->
                        RecordDrivingEndCallback(this)(callbackResult, drivingLogData)
                        if (callbackResult == CommonCallbackResult.SUCCESS) {
                            viewModel.drawRouteOnMap(drivingLogData)
                        }
                    }
                }

                else -> {
                    // 処理を行わない
                }
            }
        }

        // Upload result of the error log: both success and error lead to the completion screen, so
        // a failed upload never leaves the user on the map.
        viewModel.postErrorLogSource.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // On success the local route files and the route's entry in the stored status
                    // list are removed; a failure there is only logged and navigation still
                    // happens.
                    runCatching {
                        val routeId =
                            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                        if (routeId != null) {
                            requireContext().deleteRouteFiles(routeId)
                            requireContext().loadDrivingStatusDataList().also {
                                it.dataList -= routeId
                            }.also {
                                requireContext().saveDrivingStatusDataList(it)
                            }
                        }
                    }.onFailure {
                        Timber.e(it)
                    }
                    navigateToDrivingComplete()
                }

                Resource.Status.ERROR -> {
                    navigateToDrivingComplete()
                }

                else -> {
                    // 処理を行わない
                }
            }
        }

        // A new drive start registers fresh update callbacks with a new route id and a fresh
        // driving data object.
        viewModel.routeStartEvent.observe(viewLifecycleOwner) { setupDrivingUpdateCallbacks() }
        viewModel.endDrivingErrorEvent.observe(viewLifecycleOwner) {
            parentFragmentManager.showCommonDrivingDialog(
                getString(R.string.driving_put_error_log_dialog_title) +
                        "(${viewModel.getErrorCode()})",
                viewModel.getErrorMessageResId()
            )
        }
        viewModel.diagnosisCompleteEvent.observe(viewLifecycleOwner) {
            parentFragmentManager.showCommonDrivingDialog(
                getString(R.string.driving_put_error_log_dialog_title) +
                        "(${viewModel.getErrorCode()})",
                viewModel.getErrorMessageResId(),
                FragmentParameterTag.TO_HOME_SCREEN
            )
        }
        viewModel.diagnosisErrorEvent.observe(viewLifecycleOwner) {
            parentFragmentManager.showFrequentQaDialog(
                getString(R.string.driving_put_error_log_dialog_title) +
                        "(${viewModel.getErrorCode()})",
                viewModel.getErrorMessageResId()
            )
        }
        // Resuming a drive first asks the view model to check the location settings.
        viewModel.routeResumeEvent.observe(viewLifecycleOwner) {
            viewModel.requestLocationSettings(requireContext(), SuspendDrivingCallback(this))
        }

        // Status answer used by both the end and the resume flows; the route id is read again here
        // because it may have changed since the request.
        viewModel.getDrivingStatusResponseLiveData().observe(viewLifecycleOwner) { response ->
            val routeId = GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    // A remind time means the drive is still open on the server: it is resumed
                    // when the end status is RESUME_DRIVING and ended normally otherwise; without
                    // a stored route id nothing happens. Without a remind time the drive is ended
                    // as FORCED.
                    response.data?.let { statusResponse ->
                        if (statusResponse.containsRemindTime()) {
                            routeId?.let { routeId ->
                                when (viewModel.getEndDrivingStatus()) {
                                    // After the resume callback, update callbacks are registered
                                    // again so distance and time keep being saved.
                                    DrivingMapEndDrivingStatus.RESUME_DRIVING -> {
                                        viewModel.fetchDrivingStatus(
                                            requireContext(),
                                            routeId
                                        ) {
                                            ResumeDrivingCallback(this, statusResponse)(it)
                                            setupDrivingUpdateCallbacks()
                                        }
                                    }

                                    else -> endDrivingWithDiagnosis()
                                }
                            }
                        } else {
                            endDrivingWithDiagnosis(DrivingEndType.FORCED)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    // 無視
                }

                else -> {
                    // Any other status carries a DrivingStatusError; a failed cast or dialog error
                    // is only logged.
                    runCatching {
                        when (val error = response.errorData as DrivingStatusError) {
                            DrivingStatusError.ROUTE_ID_NOT_FOUND -> {
                                showErrorDialog(error)
                                // A route unknown to the server also clears the local drive and
                                // returns home.
                                clearDrivingAndGoHome()
                            }

                            DrivingStatusError.UNEXPECTED_ERROR -> {
                                showErrorDialog(error)
                            }

                            else -> {
                                showErrorDialog(error)
                            }
                        }
                    }.onFailure {
                        Timber.e(it)
                    }
                }
            }
        }
        // Closing the pause tooltip stores a fixed value under the tooltip version key and hides
        // it; onResume reads isDrivingMapPauseTooltipCurrent to decide visibility again.
        viewModel.pauseTooltipClosedEvent.observe(viewLifecycleOwner) {
            GalderaSharedPreferences.DRIVING_MAP_PAUSE_BUTTON_TOOLTIP_VERSION.putAsString(
                requireContext(),
                "3.2.6"
            )
            viewModel.isPauseTooltipVisible.setIfChanged(false)
        }
        // The fragment keeps its own client for one-off last-location lookups; the view model gets
        // another for continuous updates.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        viewModel.setLocationClient(LocationServices.getFusedLocationProviderClient(requireContext()))
        // Requests updates every 5000 ms and no more often than that.
        viewModel.setLocationRequest(LocationRequest.Builder(100, 5000L).setMinUpdateIntervalMillis(5000L).build())
        // Initial check: on success initLocationCallback centres the map and places the marker.
        checkLocationPermission(
            initLocationCallback,
            DrivingMapOSLocationPermissionCheckAction.INIT
        )

        // Restores the saved distance and time of a stored drive so the screen shows them before
        // the next update arrives.
        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)?.let { routeId ->
            val localDrivingStatusData = requireActivity().loadDrivingStatusData(routeId)
            localDrivingStatusData.drivingDistance?.let {
                viewModel.updateDistance(it)
            }
            viewModel.setCurrentDrivingStatus(
                CurrentDrivingData(
                    routeId,
                    localDrivingStatusData.startTime,
                    null,
                    localDrivingStatusData.drivingDistance,
                    localDrivingStatusData.drivingTime
                )
            )
        }
    }

    /**
     * Session sync runs only when hosted by DrivingMapActivity, which serves as both arguments;
     * with any other host the pending API status stays unread.
     */
    private fun notifyDrivingMapActivity() {
        if (activity is DrivingMapActivity) {
            val drivingMapActivity = activity as DrivingMapActivity
            syncSession(drivingMapActivity, drivingMapActivity)
        }
    }

    /**
     * Starts the end flow: stores END_DRIVING_CHECK, shows the progress indicator and syncs the
     * session.
     */
    private fun endDrivingCheck() {
        viewModel.setApiStatus(DrivingMapApiStatus.END_DRIVING_CHECK)
        viewModel.progressLiveData.setValue(true)
        notifyDrivingMapActivity()
    }

    /**
     * Snapshot of the locally saved drive with no end time; callers add server times or new values
     * to it.
     */
    private fun buildCurrentDrivingData(): CurrentDrivingData {
        val localData = getLocalDrivingStatus()
        return CurrentDrivingData(
            localData.routeId,
            localData.startTime,
            null,
            localData.drivingDistance,
            localData.drivingTime
        )
    }

    /**
     * Syncs the session and fetches the status again without changing the end status chosen
     * earlier.
     */
    fun syncSessionThenRetry() {
        context?.let {
            syncSession(it, object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.fetchDrivingStatusData(GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null))
                }

                // Login is retried only when hosted by a GaldeRaActivity. Any other host is just
                // logged.
                override fun loginSessionDataSyncFailed(exception: Exception) {
                    runCatching {
                        activity as GaldeRaActivity
                    }.onSuccess { galderaActivity ->
                        login(galderaActivity, galderaActivity)
                    }.onFailure { e ->
                        Timber.e(e)
                    }
                }
            })
        }
    }

    /**
     * Syncs the session, then stores the given end status and fetches the driving status; its
     * answer decides between resuming and ending. The default RESUME_DRIVING is what the resume
     * paths rely on.
     */
    fun syncSessionAndEndDriving(
        status: DrivingMapEndDrivingStatus = DrivingMapEndDrivingStatus.RESUME_DRIVING
    ) {
        context?.let {
            syncSession(it, object : IDSDKDataSource.SessionResultCallBack {
                override fun loginSessionDataSyncSuccess() {
                    viewModel.setEndDrivingStatus(status)
                    viewModel.fetchDrivingStatusData(
                        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null)
                    )
                }

                // Same as in syncSessionThenRetry: a failed sync retries login only for a
                // GaldeRaActivity host and is otherwise logged.
                override fun loginSessionDataSyncFailed(exception: Exception) {
                    runCatching {
                        activity as GaldeRaActivity
                    }.onSuccess { galderaActivity ->
                        login(galderaActivity, galderaActivity)
                    }.onFailure { e ->
                        Timber.e(e)
                    }
                }
            })
        }
    }

    /**
     * Shows the diagnosis-titled common dialog with the error's code and message, launched on the
     * main thread within the fragment's lifecycle.
     */
    private fun showErrorDialog(
        error: DrivingStatusError
    ) {
        runCatching {
            lifecycleScope.launch(Dispatchers.Main) {
                parentFragmentManager.showCommonDrivingDialog(
                    getString(R.string.driving_diagnosis_dialog_title) +
                            "(${error.errorCode})",
                    error.message
                )
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * Reads the local status of the stored route; with no stored route id the key is an empty
     * string.
     */
    private fun getLocalDrivingStatus() = requireContext().loadDrivingStatusData(
        GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "") ?: ""
    )

    private fun resetProgress() {
        binding.progressBar.setProgress(0)
    }

    /**
     * Ends the drive locally and opens the home screen; unlike navigateToDrivingComplete it leaves
     * the host activity open.
     */
    private fun clearDrivingAndGoHome() {
        // The route id is removed first, so later reads see no drive in progress.
        GalderaSharedPreferences.DRIVING_ROUTE_ID.remove(requireContext())
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.setDrivingStatusInRepository(DrivingStatus.NOT_DRIVING)
        }
        viewModel.stopTimer()
        // The empty lambda discards the result of the OS location request.
        viewModel.requestOsLocation(requireContext()) { }
        requireActivity().updateLocalDrivingStatus(
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), null),
            null,
            null,
            null,
            LocalDrivingStatus.END
        )
        // Starts home from the fragment's own context; the back stack is left as it is.
        startActivity(Intent(requireContext(), HomeActivity::class.java))
    }

    /**
     * Shared location check. With location services off it shows the settings dialog and stores
     * the action for onResume to repeat; with them on it asks for permission and reads the last
     * known location.
     */
    private fun checkLocationPermission(
        callback: LocationDataSource.LocationDataCallBack,
        action: DrivingMapOSLocationPermissionCheckAction
    ) {
        // Without an AppCompatActivity host nothing is shown and nothing is stored.
        if (!requireContext().isLocationServiceEnabled()) {
            if (activity is AppCompatActivity) {
                (activity as AppCompatActivity).showLocationDialog { clickResult ->
                    when (clickResult) {
                        CommonDialogClickResult.POSITIVE -> viewModel.setLocationPermissionAction(action)
                        CommonDialogClickResult.CANCEL -> {
                            viewModel.logConversionEventWithValue(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.DONT_ALLOW
                            )
                            viewModel.logConversionEventWithOperation(
                                ConversionEvents.LOCATION_AUTHORIZED,
                                ConversionEventValues.DONT_ALLOW
                            )
                        }
                        else -> { }
                    }
                }
            }
        } else {
            // Permission result: SUCCESS and FAILED are logged as allow and don't-allow; any other
            // result does nothing.
            permissionRequester.launch(Unit) { it2: CommonCallbackResult ->
                when (it2) {
                    CommonCallbackResult.SUCCESS -> {
                        viewModel.logUserProperty(
                            FirebaseUserProperties.OS_PERMISSION,
                            FirebaseUserPropertyValues.ALLOW_LOCATION.value
                        )
                        viewModel.logConversionEventWithOperation(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.ALLOW
                        )
                        viewModel.logConversionEventWithValue(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.ALLOW
                        )
                        // A last location can be null when no fix exists yet; that case goes to
                        // the failure callback, which shows the location error dialog.
                        fusedLocationClient?.lastLocation?.addOnCompleteListener { command ->
                            if (command.isSuccessful && command.result != null) {
                                callback.onGetLocationDataSuccess(command.result)
                            } else {
                                callback.onGetLocationDataFailed()
                            }
                        }
                    }

                    // Denied permission also goes through the failure callback, so the user sees
                    // the location error dialog.
                    CommonCallbackResult.FAILED -> {
                        viewModel.logConversionEventWithValue(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.DONT_ALLOW
                        )
                        viewModel.logConversionEventWithOperation(
                            ConversionEvents.LOCATION_AUTHORIZED,
                            ConversionEventValues.DONT_ALLOW
                        )
                        callback.onGetLocationDataFailed()
                    }

                    else -> { }
                }
            }
        }
    }

    /**
     * Builds the error log path for the stored route (empty id when none) and hands it over inside
     * a coroutine, so the callback is skipped once the fragment's lifecycle is destroyed.
     */
    private fun fetchRouteData(callback: (String?) -> Unit) {
        val errorLogPath = requireContext().getErrorLogPath(
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "") ?: ""
        )
        lifecycleScope.launch {
            callback(errorLogPath)
        }
    }

    /**
     * Same as buildCurrentDrivingData except that the route id comes straight from preferences and
     * the end type is attached for the end request.
     */
    internal fun buildCurrentDrivingDataForEnd(drivingEndType: DrivingEndType): CurrentDrivingData {
        val localData = getLocalDrivingStatus()
        return CurrentDrivingData(
            GalderaSharedPreferences.DRIVING_ROUTE_ID.getAsString(requireContext(), "")
                ?: "",
            localData.startTime,
            null,
            localData.drivingDistance,
            localData.drivingTime,
            drivingEndType
        )
    }

    /**
     * SDK position updates: ignored unless the screen is resumed; in USER mode the last location
     * is still stored, but the route is not redrawn.
     */
    override fun locationCallback(location: Location) {
        if (viewModel.getLifecycleStatus() != LifecycleStatus.ON_RESUME) return
        viewModel.setLastLocation(location)
        if (viewModel.drivingMapMode == DrivingMapMode.USER) return
        fetchDrivingLog()
    }

    companion object {
        /**
         * The start flag set here is read once in onViewCreated and then removed from the
         * arguments.
         */
        fun newInstance(start: Boolean): DrivingMapFragment {
            return DrivingMapFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("DRIVING_MAP_START_DRIVING", start)
                }
            }
        }
    }
}
