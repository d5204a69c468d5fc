/*
 * Holds the driving map screen's state. The init block forwards LiveData from the driving status,
 * driving status data, driving end, error log and current driving data repositories into
 * mediators. Each update then drives the progress indicator, the button icons, the error code and
 * one-shot events. The tap handlers log analytics to both Firebase and the RAT repository and then
 * raise an event, while driving operations are delegated to the DrivingDiagnosisManager helper
 * with callbacks. The end-of-driving path runs requestCurrentDrivingData, which stores the end
 * request, then requestEndDriving, whose API result returns through the driving end mediator.
 * Every event here is raised only by calling clearValue on a SingleEventLiveData.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import android.content.Context
import android.location.Location
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deeplink.DistanceFormatter
import app.deeplink.MapCameraUtils
import app.deeplink.setIfChanged
import logging.ErrorLogger
import app.util2.fitMapToLocations
import app.util3.SingleEventLiveData
import app.util3.parseHour
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.DrivingEndType
import jp.co.valvilio.carlifeapp.data.DrivingMapEndDrivingStatus
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.LifecycleStatus
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndError
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndResponse
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusError
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse
import jp.co.valvilio.carlifeapp.data.rakutenInAppMessage.RakutenInAppMessageParameters
import jp.co.valvilio.carlifeapp.data.source.CurrentDrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingDiagnosisErrorRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingEndDataRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusDataRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.io.File

/**
 * Serves as both the long-click and the camera-move-started listener for the map, so user
 * interaction switches drivingMapMode to USER. The lateinit helper and Firebase repository must be
 * assigned before any method that reads them runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class DrivingMapViewModel(
    private val drivingStatusRepository: DrivingStatusRepository,
    private val drivingStatusDataRepository: DrivingStatusDataRepository,
    private val currentDrivingStatusRepository: CurrentDrivingStatusRepository,
    private val drivingEndDataRepository: DrivingEndDataRepository,
    private val drivingLimitTimerRepository: DrivingLimitTimerRepository,
    private val drivingDiagnosisErrorRepository: DrivingDiagnosisErrorRepository,
    private val ratEventRepository: RatEventRepository,
) : ViewModel(),
    GoogleMap.OnMapLongClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    /**
     * Filled by the endDriving callback in requestCurrentDrivingData. requestEndDriving treats a
     * null value, or a null or empty routeId, as the ERROR_203 case. setCurrentDrivingStatus
     * passes this value on to the repository.
     */
    private var _endRequestData: DrivingEndRequestData? = null
    private var _locationClient: FusedLocationProviderClient? = null
    private var _locationRequest: LocationRequest? = null
    private var _lastLocation: Location? = null
    private var _googleMap: GoogleMap? = null
    lateinit var drivingDiagnosisSDKHelper: DrivingDiagnosisManager
    /**
     * Read back as the map padding in drawRouteOnMap; while it is null, the camera is not fitted
     * to the logged route.
     */
    private var _logJobId: Int? = null
    lateinit var firebaseEventRepository: FirebaseEventRepository
    private var _refreshJob: Job? = null
    lateinit var moshi: Moshi
    private var _dialog: AlertDialog? = null
    private var _logFile: File? = null
    private var _routePolyline: Polyline? = null

    /**
     * Gains one point per drawRouteOnMap call that has a last location. Nothing in this class
     * clears it, so each redraw adds the whole route collected so far.
     */
    private var _routeBuilder = PolylineOptions()
    private val _distanceLiveData = MutableLiveData(0.0)
    private val _handleDrivingEndResult = MutableLiveData(false)
    private val _iconLiveData = MutableLiveData(R.drawable.main_btn_next_route)
    /**
     * Raised by onStopTapped.
     */
    private val _routeEndEvent = SingleEventLiveData<Any>()
    private val _diagnosisErrorEvent = SingleEventLiveData<Any>()
    private val _diagnosisCompleteEvent = SingleEventLiveData<Any>()
    private val _endDrivingErrorEvent = SingleEventLiveData<Any>()
    /**
     * Raised about once a second by startRouteEndCoroutine while a driving status is active.
     */
    private var _routeStartEvent = SingleEventLiveData<Any>()
    private val _resumeEvent = SingleEventLiveData<Any>()
    private var _suspendEvent = SingleEventLiveData<Any>()
    private var _diagnosisStatus: DrivingDiagnosisStatus = DrivingDiagnosisStatus.UNKNOWN
    private val _drivingStatusLiveData = MediatorLiveData<DrivingStatus?>()
    /**
     * Same object as _drivingStatusLiveData, exposed as read-only LiveData. init casts it back to
     * MediatorLiveData to attach the repository source, and updateButtonStates reads its current
     * value.
     */
    private val _drivingStatusSource: LiveData<DrivingStatus?> = _drivingStatusLiveData
    private val _drivingStatusResponseLiveData = MediatorLiveData<Resource<DrivingStatusResponse>>()
    private val _drivingEndResponseLiveData = MediatorLiveData<Resource<DrivingEndResponse>>()
    private val _postErrorLogLiveData = MediatorLiveData<Resource<String>>()
    private val _postErrorLogSource: LiveData<Resource<String>> = _postErrorLogLiveData
    /**
     * Only stored and returned here; no handler in this class changes it.
     */
    private var _apiStatus = DrivingMapApiStatus.NOTHING
    private val _buttonVisibleData = MutableLiveData(false)
    private val _resumeButtonVisibleData = MutableLiveData(true)
    private val _suspendButtonVisibleData = MutableLiveData(true)
    private val _suspendIconData = MutableLiveData(R.drawable.driving_btn_pause)
    private val _suspendTintData = MutableLiveData(android.R.color.white)
    private val _endIconData = MutableLiveData(R.drawable.driving_btn_next_route)
    /**
     * _endTintData and _endTintLiveData are separate holders: getEndTintData returns the first and
     * endTintLiveData the second. updateButtonStates and resetControls set both.
     */
    private val _endTintData = MutableLiveData(R.color.red)
    private val _endTintLiveData = MutableLiveData(android.R.color.white)
    private val _resumeIconData = MutableLiveData(R.drawable.driving_btn_resume)
    private val _resumeTintData = MutableLiveData(android.R.color.white)
    private val _progressVisibleData = MutableLiveData(false)
    private val _distanceTextData = MutableLiveData("0")
    private val _timerVisibleData = MutableLiveData(false)
    private val _messageTextData = MutableLiveData(R.string.default_car_menu_display)
    private val _currentDrivingDataLiveData = MediatorLiveData<CurrentDrivingData?>()
    private val _currentDrivingDataSource: LiveData<CurrentDrivingData?> = _currentDrivingDataLiveData
    private var _drivingMapMode = DrivingMapMode.APP
    private var _errorCode: String = ""
    /**
     * Default message until a status error, an end error or the ERROR_203 case replaces it
     * together with _errorCode.
     */
    private var _errorMessageResId: Int = R.string.driving_map_sdk_connection_error
    private var _locationPermissionAction = DrivingMapOSLocationPermissionCheckAction.NOTHING
    /**
     * The same instance must reach removeLocationUpdates, since the fused client removes updates
     * by callback identity.
     */
    private var _locationCallback = LocationUpdateCallback()
    private var _lifecycleStatus: LifecycleStatus = LifecycleStatus.ON_RESUME
    private val _endDrivingButtonVisibleData = MutableLiveData(false)
    private val _actionEvent = SingleEventLiveData<Any>()
    private var endDrivingStatus = DrivingMapEndDrivingStatus.RESUME_DRIVING
    val markerOptions = MarkerOptions()
    var marker: Marker? = null
    var progressColor: Int = 0
    val isPauseTooltipVisible = MutableLiveData(false)
    val hasDrivingRoute = MutableLiveData(false)
    val pauseTooltipClosedEvent = SingleEventLiveData<Any>()
    /**
     * Exposed as mutable through getSessionSynced; no method in this class writes it.
     */
    private val _sessionSynced = MutableLiveData<Boolean>()
    /**
     * Written by setLoginCompleted and not read anywhere in this class.
     */
    private val _loginCompleted = MutableLiveData(false)

    fun getSessionSynced(): MutableLiveData<Boolean> = _sessionSynced

    fun setLoginCompleted(completed: Boolean) {
        _loginCompleted.value = completed
    }

    /**
     * Registers the five repository sources once, when the ViewModel is created. Each handler
     * first mirrors the value into its mediator and then derives UI state from it.
     */
    init {
        val drivingStatus =
            drivingStatusRepository.drivingStatus
        (_drivingStatusSource as MediatorLiveData<DrivingStatus?>).addSource(
            drivingStatus
        ) { driveStatus ->
            try {
                // LiveData.setValue throws when called off the main thread. The catch logs that
                // failure, and the rest of the handler still runs.
                _drivingStatusLiveData.setValue(driveStatus)
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
            // Example: IN_DRIVING, AISIN_IN_DRIVING, or even a null status, gives
            // main_btn_next_route, while NOT_DRIVING and SUSPEND give main_btn_back.
            iconLiveData.setIfChanged(if (driveStatus != DrivingStatus.NOT_DRIVING && driveStatus != DrivingStatus.SUSPEND) R.drawable.main_btn_next_route else R.drawable.main_btn_back
            )
            // Stopped, suspended, SDK-ended and app-kill states stop the one-second
            // routeStartEvent loop. Driving states restart it. Statuses not listed leave it as it
            // is.
            when (driveStatus) {
                DrivingStatus.NOT_DRIVING, DrivingStatus.SUSPEND, DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND, DrivingStatus.AISIN_END_DRIVING_WITH_RESUME, DrivingStatus.APP_KILL -> {
                    cancelRouteEndJob()
                }

                DrivingStatus.IN_DRIVING, DrivingStatus.AISIN_IN_DRIVING -> {
                    startRouteEndCoroutine()
                }

                else -> {}
            }
        }
        val drivingStatusResponse =
            drivingStatusDataRepository.getDrivingStatusResponse()
        _drivingStatusResponseLiveData.addSource(
            drivingStatusResponse
        ) { response ->
            try {
                _drivingStatusResponseLiveData.setValue(response)
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }

            // LOADING shows the progress indicator and SUCCESS hides it without touching the
            // buttons. Only an ERROR carrying a DrivingStatusError changes the error state.
            when (response.status) {
                Resource.Status.LOADING -> progressLiveData.setValue(true)
                Resource.Status.SUCCESS -> progressLiveData.setValue(false)
                Resource.Status.ERROR -> {
                    progressLiveData.setValue(false)
                    response.errorData?.let { error ->
                        if (error is DrivingStatusError) {
                            setErrorCode(error.errorCode)
                            setErrorMessageResId(error.message)
                            // ROUTE_ID_NOT_FOUND and ERROR_503 go to diagnosisErrorEvent, and
                            // every other DrivingStatusError goes to endDrivingErrorEvent. In both
                            // cases the code and message are stored first, so observers can read
                            // them through getErrorCode and getErrorMessageResId.
                            if (error == DrivingStatusError.ROUTE_ID_NOT_FOUND || error == DrivingStatusError.ERROR_503) {
                                diagnosisErrorEvent.clearValue()
                            } else {
                                endDrivingErrorEvent.clearValue()
                            }
                            // Re-enables the buttons. If the current driving status is one of the
                            // AISIN end states, this falls through to resetControls.
                            updateButtonStates(true)
                        }
                    }
                }

                else -> {}
            }
        }
        val endDrivingEndResponse =
            drivingEndDataRepository.getDrivingEndResponse()
        _drivingEndResponseLiveData.addSource(
            endDrivingEndResponse
        ) { response ->
            try {
                _drivingEndResponseLiveData.setValue(response)
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }

            when (response.status) {
                Resource.Status.LOADING -> progressLiveData.setValue(true)
                // A transport-level success can still carry a failure status in the body. Only
                // ROUTE_ID_NOT_FOUND, FAILED and UNKNOWN are handled, each through
                // handleDrivingEndError; other statuses change nothing in this handler.
                Resource.Status.SUCCESS -> {
                    val body = response.data as DrivingEndResponse?
                    when (DrivingAppApiStatus.of(body?.status)) {
                        DrivingAppApiStatus.ROUTE_ID_NOT_FOUND -> handleDrivingEndError(DrivingEndError.ROUTE_ID_NOT_FOUND)
                        DrivingAppApiStatus.FAILED -> handleDrivingEndError(DrivingEndError.UNEXPECTED_ERROR)
                        DrivingAppApiStatus.UNKNOWN -> handleDrivingEndError(DrivingEndError.UNKNOWN)
                        else -> Unit
                    }
                }

                // On a request error the controls are reset first. The status change is posted
                // through a Main coroutine, so drivingStatusSource observers see
                // AISIN_END_DRIVING_WITH_API_ERROR only after this handler returns.
                Resource.Status.ERROR -> {
                    progressLiveData.setValue(false)
                    resetControls()
                    setDrivingStatusInRepository(DrivingStatus.AISIN_END_DRIVING_WITH_API_ERROR)
                    response.errorData?.let { error ->
                        if (error is DrivingEndError) {
                            setErrorCode(error.errorCode)
                            setErrorMessageResId(error.message)
                            // ROUTE_ID_NOT_FOUND and ERROR_503 go to diagnosisErrorEvent, and
                            // other errors go to endDrivingErrorEvent. Unlike the driving status
                            // handler, this one does not re-enable the buttons.
                            if (error == DrivingEndError.ROUTE_ID_NOT_FOUND || error == DrivingEndError.ERROR_503) {
                                diagnosisErrorEvent.clearValue()
                            } else {
                                endDrivingErrorEvent.clearValue()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        // Progress is hidden on SUCCESS or ERROR only. postErrorLog itself never shows progress,
        // so a LOADING value leaves the indicator as it was.
        val errorLogResult = drivingDiagnosisErrorRepository.postErrorLogResult
        (_postErrorLogSource as MediatorLiveData<Resource<String>>).addSource(
            errorLogResult
        ) { response ->
            _postErrorLogLiveData.setValue(response)
            when (response.status) {
                Resource.Status.SUCCESS, Resource.Status.ERROR -> progressLiveData.setValue(false)
                else -> Unit
            }
        }

        // Current driving data is mirrored as is; observers read it through
        // currentDrivingDataSource.
        val currentDrivingdata =
            currentDrivingStatusRepository.currentDrivingData

        (_currentDrivingDataSource as MediatorLiveData<CurrentDrivingData?>).addSource(
            currentDrivingdata
        ) { drivingData -> _currentDrivingDataLiveData.setValue(drivingData) }
    }

    /**
     * routeResumeEvent returns _suspendEvent, which is the event raised by onSuspendTapped.
     */
    val routeResumeEvent: SingleEventLiveData<Any>
        get() = _suspendEvent
    val resumeEvent: SingleEventLiveData<Any>
        get() = _resumeEvent
    /**
     * endDrivingStatusLiveData wraps _endDrivingButtonVisibleData, which no method in this class
     * writes.
     */
    val endDrivingStatusLiveData: MutableLiveData<Boolean>
        get() = _endDrivingButtonVisibleData
    val progressLiveData: MutableLiveData<Boolean>
        get() = _progressVisibleData
    val actionEvent: SingleEventLiveData<Any>
        get() = _actionEvent

    /**
     * Raises actionEvent with no payload attached.
     */
    fun sendActionEvent() {
        _actionEvent.clearValue()
    }

    fun startTimer(remainsTime: Long) {
        // Passes the remaining time to the limit timer repository as given. stopTimer and
        // stopDrivingLimitTimer make the same repository call.
        drivingLimitTimerRepository.startTimer(remainsTime)
    }

    fun stopTimer() {
        drivingLimitTimerRepository.stopTimer()
    }

    fun stopDrivingLimitTimer() {
        drivingLimitTimerRepository.stopTimer()
    }

    // ////////////////////
    // request from view //
    // /////////////////////

    fun onSuspendTapped() {
        // Each tap is logged twice: once to Firebase through logActionEvent, and once to RAT as a
        // CLICK through logActionEventWithParams. The buttons are then greyed out with
        // updateButtonStates(false) before the event is raised. They stay disabled until
        // updateButtonStates(true) or resetControls runs.
        logActionEvent(
            ActionEvents.TAP_DRIVE_SUSPEND_BTN_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_PAUSE.value
        )
        logActionEventWithParams(
            ActionEvents.TAP_DRIVE_SUSPEND_BTN_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_PAUSE.value
        )
        updateButtonStates(false)
        _suspendEvent.clearValue()
    }

    fun onResumeTapped() {
        // Same double logging and button disabling as the suspend tap, using the resume values,
        // followed by resumeEvent.
        logActionEvent(
            ActionEvents.TAP_DRIVE_RESUME_BTN_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_RESUME.value
        )
        logActionEventWithParams(
            ActionEvents.TAP_DRIVE_RESUME_BTN_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_RESUME.value
        )
        updateButtonStates(false)
        _resumeEvent.clearValue()
    }

    fun onStopTapped() {
        val currentDateTime = DateTime.now()
        // The in-app message event gets the current hour through parseHour. Unlike suspend and
        // resume, the buttons are not disabled before routeEndEvent is raised.
        RakutenInAppMessageParameters.TAP_DRIVE_STOP_BTN.logEvent(currentDateTime.parseHour())
        logActionEvent(
            ActionEvents.TAP_DRIVE_END_BTN_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_COMPLETE.value
        )
        logActionEventWithParams(
            ActionEvents.TAP_DRIVE_END_BTN_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.DRIVE_COMPLETE.value
        )
        _routeEndEvent.clearValue()
    }

    fun registerDrivingInfoHandler() {
        // Delegates to the driving status repository, whose drivingStatus LiveData feeds the first
        // handler in init.
        drivingStatusRepository.registerDrivingInfoHandler()
    }

    val diagnosisErrorEvent: SingleEventLiveData<Any>
        get() = _diagnosisErrorEvent
    val diagnosisCompleteEvent: SingleEventLiveData<Any>
        get() = _diagnosisCompleteEvent
    val endDrivingErrorEvent: SingleEventLiveData<Any>
        get() = _endDrivingErrorEvent
    val currentDrivingDataSource: LiveData<CurrentDrivingData?>
        get() = _currentDrivingDataSource
    val isDialogShowing: Boolean
        get() = _dialog != null && _dialog?.isShowing == true

    fun setResultCallback(result: (Int) -> Unit) {
        // Passes the callback to the helper's getTravelDistance; the callback receives whatever
        // Int the helper reports.
        drivingDiagnosisSDKHelper.getTravelDistance(result)
    }

    fun updateDistance(distance: Int) {
        // The same Int feeds both the numeric value and the display text, so this method updates
        // distanceLiveData and distanceTextData together.
        _distanceLiveData.setValue(DistanceFormatter.distanceValue(distance))
        _distanceTextData.setValue(DistanceFormatter.distanceText(distance))
    }

    fun isPermissionGranted(endDrivingResult: Int): Boolean {
        // Returns the helper's isErrorValue result for the given code unchanged.
        return drivingDiagnosisSDKHelper.isErrorValue(endDrivingResult)
    }

    fun requestEndDriving() {
        // Because of the safe call, a null request, or a null or empty routeId, takes this branch,
        // so the else branch always has a non-null request with a route id at the time of the
        // check. Example: routeId "R1" sends the end request. A null routeId instead raises
        // diagnosisCompleteEvent with ERROR_203 and posts NOT_DRIVING.
        if (_endRequestData?.routeId.isNullOrEmpty()) {
            val error = DrivingEndError.ERROR_203
            _errorCode = error.errorCode
            _errorMessageResId = error.message
            // Launched on Dispatchers.Main, so the event is delivered after this call returns. The
            // NOT_DRIVING status below is posted the same way, in that order.
            viewModelScope.launch(Dispatchers.Main) {
                diagnosisCompleteEvent.clearValue()
            }
            setDrivingStatusInRepository(DrivingStatus.NOT_DRIVING)
        } else {
            viewModelScope.launch {
                // The result arrives through the driving end mediator in init, not through this
                // coroutine.
                drivingEndDataRepository.drivingEndDataAsync(getEndRequestData()!!)
            }
        }
    }

    fun getLocationPermissionAction(): DrivingMapOSLocationPermissionCheckAction {
        return _locationPermissionAction
    }

    fun fetchDrivingStatusData(routeId: String?) {
        viewModelScope.launch {
            // A null route id is sent as an empty string. The response reaches the driving status
            // response handler in init.
            drivingStatusDataRepository.drivingStatusDataAsync(routeId ?: "")
        }
    }

    fun setLocationPermissionAction(action: DrivingMapOSLocationPermissionCheckAction) {
        _locationPermissionAction = action
    }

    fun requestLocationPermissionResult(result: (location: Int) -> Unit) {
        // Passes the callback to the helper's getTravelTime.
        drivingDiagnosisSDKHelper.getTravelTime(result)
    }

    fun getDiagnosisStatus(): DrivingDiagnosisStatus {
        return _diagnosisStatus
    }

    fun setDiagnosisStatus(diagnosisStatus: DrivingDiagnosisStatus) {
        _diagnosisStatus = diagnosisStatus
    }

    fun getEndRequestData(): DrivingEndRequestData? {
        return _endRequestData
    }

    fun setEndRequestData(requestData: DrivingEndRequestData?) {
        _endRequestData = requestData
    }

    fun getErrorMessageResId(): Int {
        return _errorMessageResId
    }

    fun setErrorMessageResId(errorMessageResId: Int) {
        _errorMessageResId = errorMessageResId
    }

    fun getLogFile(): File? {
        return _logFile
    }

    fun setLogFile(logFile: File?) {
        _logFile = logFile
    }

    fun getErrorCode(): String {
        return _errorCode
    }

    fun setErrorCode(_errorCode: String) {
        // The parameter shadows the field, so the this. qualifier is what makes the assignment
        // reach the property.
        this._errorCode = _errorCode
    }

    val postErrorLogSource: LiveData<Resource<String>>
        get() = _postErrorLogSource

    fun fetchDrivingStatus(
        context: Context,
        routeId: String,
        result: (driveStatus: Int) -> Unit,
    ) {
        // Calls the helper's resumeDriving with the route id; the callback receives its Int
        // result.
        drivingDiagnosisSDKHelper.resumeDriving(context, routeId, result)
    }

    fun requestOsLocation(context: Context, result: (location: Int) -> Unit) {
        // Calls the helper's stopDriving with the given context and callback.
        drivingDiagnosisSDKHelper.stopDriving(context, result)
    }

    fun requestCurrentDrivingData(
        routeId: String,
        drivingData: CurrentDrivingData?,
        drivingEndType: DrivingEndType,
        result: () -> Unit,
    ) {
        // Inside the helper's completion callback, the request is stored before
        // setCurrentDrivingStatus, because that call reads _endRequestData. Swapping them would
        // save the new data with the previous request. The caller's result runs last, so it can
        // call requestEndDriving with the new request already in place.
        drivingDiagnosisSDKHelper.endDriving(
            drivingData,
            routeId,
            drivingEndType
        ) { currentDrivingData: CurrentDrivingData, drivingEndRequestData: DrivingEndRequestData ->
            setEndRequestData(drivingEndRequestData)
            setCurrentDrivingStatus(currentDrivingData)
            result()
        }
    }

    fun requestLocationSettings(context: Context, result: (state: Int) -> Unit) {
        // Calls the helper's suspendDriving with the given context and callback.
        drivingDiagnosisSDKHelper.suspendDriving(context, result)
    }

    fun setCurrentDrivingStatus(currentDrivingData: CurrentDrivingData) {
        // Saves the data together with the currently stored end request, which may still be null
        // before requestCurrentDrivingData completes.
        currentDrivingStatusRepository.setCurrentDrivingStatus(currentDrivingData, _endRequestData)
    }
    val drivingStatusSource: LiveData<DrivingStatus?>
        get() = _drivingStatusSource
    val drivingEndResponseLiveData: LiveData<Resource<DrivingEndResponse>>
        get() = _drivingEndResponseLiveData
    /**
     * endDrivingStatusEvent exposes _buttonVisibleData, which this class never writes.
     */
    val endDrivingStatusEvent: MutableLiveData<Boolean>
        get() = _buttonVisibleData
    val resumeButtonVisibleData: MutableLiveData<Boolean>
        get() = _resumeButtonVisibleData
    val distanceLiveData: MutableLiveData<Double>
        get() = _distanceLiveData
    val drivingMapMode: DrivingMapMode
        get() = _drivingMapMode
    val endIconData: MutableLiveData<Int>
        get() = _endIconData
    val endTintLiveData: MutableLiveData<Int>
        get() = _endTintLiveData
    val suspendButtonVisibleData: MutableLiveData<Boolean>
        get() = _suspendButtonVisibleData
    /**
     * routeEndDrivingTimer exposes _timerVisibleData, which this class does not write either.
     */
    val routeEndDrivingTimer: MutableLiveData<Boolean>
        get() = _timerVisibleData

    /**
     * Covers failures reported in a successful response body. The progress indicator is hidden;
     * the controls are left unchanged here.
     */
    private fun handleDrivingEndError(error: DrivingEndError) {
        progressLiveData.setValue(false)
        _errorCode = error.errorCode
        _errorMessageResId = error.message
        // Every body failure uses diagnosisErrorEvent. The ERROR path in init instead chooses
        // between diagnosisErrorEvent and endDrivingErrorEvent.
        _diagnosisErrorEvent.clearValue()
    }

    fun postErrorLog(routeId: String) {
        viewModelScope.launch {
            // Without a log file nothing is posted and no result follows. With a file, the outcome
            // comes back through postErrorLogSource.
            getLogFile()?.let {
                drivingDiagnosisErrorRepository.postErrorLog(it, routeId)
            }
        }
    }

    fun setRoutePolyline(polyline: Polyline?) {
        _routePolyline = polyline
    }

    val messageTextData: MutableLiveData<Int>
        get() = _messageTextData

    fun logUserProperty(name: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(name, value)
    }

    fun getRoutePolyline(): Polyline? {
        return _routePolyline
    }

    fun setGoogleMap(googleMap: GoogleMap?) {
        _googleMap = googleMap
    }

    fun getGoogleMap(): GoogleMap? {
        return _googleMap
    }

    fun setDrivingMapMode(drivingMapMode: DrivingMapMode) {
        _drivingMapMode = drivingMapMode
    }

    fun setLocationClient(client: FusedLocationProviderClient?) {
        _locationClient = client
    }

    fun setLocationRequest(request: LocationRequest?) {
        _locationRequest = request
    }

    fun setDialog(dialog: AlertDialog?) {
        _dialog = dialog
    }

    val routeBuilder: PolylineOptions
        get() = _routeBuilder
    val distanceTextData: MutableLiveData<String>
        get() = _distanceTextData
    val iconLiveData: MutableLiveData<Int>
        get() = _iconLiveData
    val handleDrivingEndResult: MutableLiveData<Boolean>
        get() = _handleDrivingEndResult

    fun getLifecycleStatus(): LifecycleStatus {
        return _lifecycleStatus
    }

    fun setLifecycleStatus(lifecycleStatus: LifecycleStatus) {
        _lifecycleStatus = lifecycleStatus
    }

    fun setLastLocation(location: Location?) {
        _lastLocation = location
    }

    fun setLogJobId(logJobId: Int?) {
        _logJobId = logJobId
    }

    fun getLogJobId(): Int? {
        return _logJobId
    }

    fun removeLocationUpdates() {
        // With no client set, this does nothing.
        _locationClient?.removeLocationUpdates(_locationCallback)
    }

    fun drawRouteOnMap(drivingData: DrivingLogData?) {
        // Clearing the map removes all existing polylines and markers, so the route is redrawn
        // from _routeBuilder below.
        _googleMap?.clear()
        viewModelScope.launch {
            // Fits the camera to all logged points, using the stored log job id as padding. An
            // empty list or a missing id skips the fit. The trailing lambda is empty, so nothing
            // runs after the fit.
            drivingData?.makeLocationWithTimeList()?.let { locations ->
                if (locations.isEmpty()) return@launch
                getLogJobId()?.let { padding ->
                    fitMapToLocations(
                        getGoogleMap(),
                        locations,
                        padding,
                        false
                    ) {
                    }
                }
            }
        }
        // Skipped when no last location is stored. Otherwise the point is appended and the whole
        // accumulated polyline is added again, with its handle kept for getRoutePolyline. The
        // camera then centres on the point at the current zoom.
        _lastLocation?.let { validLocation ->
            _routeBuilder.add(LatLng(validLocation.latitude, validLocation.longitude))
            _routePolyline = _googleMap?.addPolyline(_routeBuilder)
            _googleMap?.let {
                MapCameraUtils.moveCamera(
                    it,
                    validLocation,
                    it.cameraPosition.zoom
                )
            }
        }
    }

    /**
     * Keeps routeStartEvent firing about once a second while driving: each run raises the event on
     * Main, waits 1000 ms and starts a new job. Cancelling first ensures that repeated driving
     * statuses never leave two loops running.
     */
    private fun startRouteEndCoroutine() {
        cancelRouteEndJob()
        _refreshJob = viewModelScope.launch {
            // This inner launch is a child of viewModelScope, not of _refreshJob, so cancelling
            // the loop does not withdraw an event already dispatched.
            viewModelScope.launch(Dispatchers.Main) {
                routeStartEvent.clearValue()
            }
            delay(1000L)
            // The running job cancels itself here, but no suspension point follows, so the restart
            // still runs. A cancel from outside takes effect at the delay above.
            cancelRouteEndJob()
            startRouteEndCoroutine()
        }
    }

    private fun cancelRouteEndJob() {
        // With no job running, this only resets a field that is already null.
        _refreshJob?.cancel()
        _refreshJob = null
    }

    val routeStartEvent: SingleEventLiveData<Any>
        get() = _routeStartEvent

    fun getEndDrivingStatus(): DrivingMapEndDrivingStatus {
        return endDrivingStatus
    }

    fun setEndDrivingStatus(status: DrivingMapEndDrivingStatus) {
        endDrivingStatus = status
    }

    fun getSuspendIconData(): MutableLiveData<Int> {
        return _suspendIconData
    }

    fun getResumeIconData(): MutableLiveData<Int> {
        return _resumeIconData
    }

    fun getSuspendTintData(): MutableLiveData<Int> {
        return _suspendTintData
    }

    fun getEndTintData(): MutableLiveData<Int> {
        return _endTintData
    }

    fun getResumeTintData(): MutableLiveData<Int> {
        return _resumeTintData
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only gestures switch the mode to USER; camera moves made by the app or by animations
        // keep the current mode. Only setDrivingMapMode sets a mode other than USER.
        when (reason) {
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE -> {
                _drivingMapMode = DrivingMapMode.USER
            }
        }
    }

    override fun onMapLongClick(latLng: LatLng) {
        _drivingMapMode = DrivingMapMode.USER
    }

    fun getDrivingStatusResponseLiveData(): LiveData<Resource<DrivingStatusResponse>> {
        return _drivingStatusResponseLiveData
    }

    fun getApiStatus(): DrivingMapApiStatus {
        return _apiStatus
    }

    fun setApiStatus(apiStatus: DrivingMapApiStatus) {
        _apiStatus = apiStatus
    }

    fun setDrivingStatusInRepository(drivingStatus: DrivingStatus) {
        // The status is posted through a Main coroutine rather than set directly, so observers see
        // it only after the caller returns. In the driving end error handler, this is why
        // resetControls takes effect before the status change arrives.
        viewModelScope.launch(Dispatchers.Main) {
            drivingStatusRepository.setDrivingStatus(drivingStatus)
        }
    }

    val routeEndEvent: SingleEventLiveData<Any>
        get() = _routeEndEvent

    /**
     * The visibility of resume and suspend follows the flag. Example: enabled true with
     * AISIN_END_DRIVING_WITH_SUSPEND first shows both, then resetControls hides resume and greys
     * end and resume. Enabled true with IN_DRIVING restores the normal icons and tints. Enabled
     * false greys all three buttons and sets the end tint to the disabled colour.
     */
    fun updateButtonStates(enabled: Boolean) {
        _resumeButtonVisibleData.setValue(enabled)
        _suspendButtonVisibleData.setValue(enabled)
        if (enabled) {
            _suspendIconData.setIfChanged(R.drawable.driving_btn_pause)
            _suspendTintData.setIfChanged(android.R.color.white)
            val currentDrivingStatus = _drivingStatusSource.getValue()
            if (currentDrivingStatus == DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND ||
                currentDrivingStatus == DrivingStatus.AISIN_END_DRIVING_WITH_RESUME ||
                currentDrivingStatus == DrivingStatus.AISIN_END_DRIVING_WITH_API_ERROR
            ) {
                // Driving was ended by the SDK or an API error
                resetControls()
            } else {
                // Back to normal
                _endIconData.setIfChanged(R.drawable.driving_btn_next_route)
                _endTintData.setIfChanged(R.color.red)
                _resumeIconData.setIfChanged(R.drawable.driving_btn_resume)
                _resumeTintData.setIfChanged(android.R.color.white)
                _endTintLiveData.setIfChanged(android.R.color.white)
            }
        } else {
            // All disabled
            _endIconData.setIfChanged(R.drawable.driving_btn_back)
            _endTintData.setIfChanged(R.color.grey_button_background)
            _resumeIconData.setIfChanged(R.drawable.driving_btn_back)
            _resumeTintData.setIfChanged(R.color.grey_button_background)
            _suspendIconData.setIfChanged(R.drawable.driving_btn_back)
            _suspendTintData.setIfChanged(R.color.grey_button_background)
            _endTintLiveData.setIfChanged(R.color.button_disable)
        }
    }

    /**
     * Leaves only suspend usable: resume is hidden, end and resume are greyed with the back icon,
     * and suspend is shown with the pause icon and a white tint.
     */
    fun resetControls() {
        _resumeButtonVisibleData.setValue(false)
        _endIconData.setIfChanged(R.drawable.driving_btn_back)
        _endTintData.setIfChanged(R.color.grey_button_background)
        _resumeIconData.setIfChanged(R.drawable.driving_btn_back)
        _resumeTintData.setIfChanged(R.color.grey_button_background)
        _endTintLiveData.setIfChanged(R.color.button_disable)
        _suspendButtonVisibleData.setValue(true)
        _suspendIconData.setIfChanged(R.drawable.driving_btn_pause)
        _suspendTintData.setIfChanged(android.R.color.white)
    }

    fun logActionEvent(event: ActionEvents, param: CustomParams, value: String?) {
        // Firebase action log. The tap handlers pair each call with logActionEventWithParams, so
        // both backends receive the same event.
        firebaseEventRepository.actionEventLog(event, param, value)
    }

    fun logActionEventWithParams(eventName: ActionEvents, params: CustomParams, value: String?) {
        // Every RAT action event sent from here is tagged as CLICK.
        ratEventRepository.actionEvent(
            eventName,
            params,
            value,
            RatEventTypeValues.CLICK
        )
    }

    fun logConversionEventWithOperation(
        eventName: ConversionEvents,
        values: ConversionEventValues
    ) {
        // The parameter key is fixed to OPERATION_TYPE; only the event and its value vary.
        firebaseEventRepository.conversionEventLog(
            eventName,
            CustomParams.OPERATION_TYPE,
            values
        )
    }

    fun logConversionEventWithList(
        eventName: ConversionEvents,
        params: List<Pair<CustomParams, String?>>
    ) {
        // The cast changes only the compile-time type; the same list, null values included, is
        // passed on.
        @Suppress("UNCHECKED_CAST")
        firebaseEventRepository.conversionEventLog(eventName, params as List<Pair<CustomParams, String>>)
    }

    fun logConversionEventWithValue(eventName: ConversionEvents, value: ConversionEventValues) {
        ratEventRepository.conversionEvent(eventName, CustomParams.OPERATION_TYPE, value)
    }

    fun logConversionEventWithMap(
        params: Map<String, Any?>
    ) {
        // The event name is fixed to SUCCESS_DRIVE_END; only the parameter map varies.
        ratEventRepository.conversionEvent(ConversionEvents.SUCCESS_DRIVE_END, params)
    }

    /**
     * Results are ignored. The single instance held in _locationCallback gives
     * removeLocationUpdates a callback to unregister.
     */
    class LocationUpdateCallback() : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // Location results are not used
        }
    }
}
