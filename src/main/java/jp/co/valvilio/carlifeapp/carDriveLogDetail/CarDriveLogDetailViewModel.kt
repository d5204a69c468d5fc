/*
 * Backs a drive log detail screen: it forwards results from the detail, driving log and diagnosis
 * error repositories into LiveData the UI observes, and it launches the loads and the error log
 * upload in viewModelScope. The init block wires each repository LiveData into a MediatorLiveData,
 * so a repository result reaches the UI only while that mediator has an active observer. Both
 * fetch methods read driveLogId and logFolder at call time, so set those first. Once the map is
 * ready, the ViewModel holds the GoogleMap.
 */
package jp.co.valvilio.carlifeapp.carDriveLogDetail

import app.deeplink.DriveLogFileChecker.Companion.toZipFileName
import app.deeplink.DriveLogFileChecker.Companion.zipDirectory
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData
import jp.co.valvilio.carlifeapp.data.drivingLogDetail.DrivingLogDetailResponse
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.google.android.gms.maps.GoogleMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.LoginStatus
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.source.DrivingDiagnosisErrorRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLogDetailRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLogRepository

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util3.SingleEventLiveData

import logging.ErrorLogger

import app.deeplink.DriveLogFileChecker
import app.deeplink.MapCameraUtils
import app.deeplink.setIfChanged

import com.google.android.gms.maps.OnMapReadyCallback

class CarDriveLogDetailViewModel(private val drivingLogDetailRepository: DrivingLogDetailRepository, private val drivingLogRepository: DrivingLogRepository, private val drivingDiagnosisErrorRepository: DrivingDiagnosisErrorRepository, private val firebaseEventRepository: FirebaseEventRepository, private val ratEventRepository: RatEventRepository) : ViewModel(), OnMapReadyCallback {
    var googleMap: GoogleMap? = null
        private set
    var driveLogId: String? = null
    var logFolder: String? = null
    val currentRouteId: String? = null
    var zipFile: File? = null
    val enabledLiveData = MutableLiveData(false)
    /**
     * Starts true. The init block only ever sets it true, on a LOADING resource, so clearing it is
     * left to the UI or other code.
     */
    val loadingState = MutableLiveData(true)
    val emptyStateLiveData = MutableLiveData(false)
    val progressVisibleLiveData = MutableLiveData(false)
    val textLiveData = MutableLiveData("")
    val subtitleLiveData = MutableLiveData("")
    var loginStatus: LoginStatus = LoginStatus.NOTHING
    private val drivingLogDetailMediator = MediatorLiveData<Resource<DrivingLogDetailResponse>>()
    val drivingLogDetailLiveData: LiveData<Resource<DrivingLogDetailResponse>>
        get() = drivingLogDetailMediator

    private val postErrorLogLiveData = MediatorLiveData<Resource<String>>()

    /**
     * This is the same instance as postErrorLogLiveData, exposed read-only. That is why the cast
     * in init succeeds.
     */
    val postErrorResultLiveData: LiveData<Resource<String>> = postErrorLogLiveData
    val eventLiveData: MutableLiveData<CarDriveLogDetailEvents> = MutableLiveData(CarDriveLogDetailEvents.NOTHING)

    val navigationSignal: SingleEventLiveData<Any> = SingleEventLiveData<Any>()
    val dialogLiveData: MutableLiveData<DrivingLogData> = MutableLiveData()
    private val drivingLogDataMediator = MediatorLiveData<Resource<DrivingLogResponseData>>()
    val drivingLogDataLiveData: LiveData<Resource<DrivingLogResponseData>>
        get() = drivingLogDataMediator

    val toastLiveData = MutableLiveData<DrivingLogResponseData?>()

    init {
        // Each result is passed through unchanged. An exception from the assignment is logged
        // instead of propagated, and the LOADING check below still runs afterwards.
        drivingLogDetailMediator.addSource(drivingLogDetailRepository.drivingLogDetailResponse) { resource ->
            runCatching { drivingLogDetailMediator.value = resource }
                .onFailure { ErrorLogger.logException(it) }
            when (resource.status) {
                // Success and error statuses leave loadingState as it is.
                Resource.Status.LOADING -> loadingState.setIfChanged(true)
                else -> Unit
            }
        }
        (postErrorResultLiveData as MediatorLiveData<Resource<String>>).addSource(drivingDiagnosisErrorRepository.postErrorLogResult) { resource ->
            runCatching { postErrorLogLiveData.value = resource }
                .onFailure { ErrorLogger.logException(it) }
        }
        // Unlike the other two sources, this one writes through setIfChanged rather than assigning
        // value directly.
        drivingLogDataMediator.addSource(drivingLogRepository.drivingLogData) { resource ->
            runCatching { drivingLogDataMediator.setIfChanged(resource) }
                .onFailure { ErrorLogger.logException(it) }
        }
    }

    // Zips the given log folder and, once the zip exists, posts it as an error log for the route.
    fun downloadLogFolder(routeId: String, folderName: String) {
        viewModelScope.launch {
            // The callback may run after the surrounding coroutine has finished. That's why the
            // upload starts its own coroutine in viewModelScope rather than relying on the outer one.
            folderName.zipDirectory { commonCallbackResult ->
                when (commonCallbackResult) {
                    CommonCallbackResult.SUCCESS -> {
                        // The zip path is derived from folderName, not reported by the callback.
                        // So the existence check below is the only confirmation that the zip was
                        // written there.
                        zipFile = File(folderName.toZipFileName())
                        zipFile?.let { zip ->
                            if (zip.exists()) {
                                viewModelScope.launch {
                                    // The upload result is not returned here. It arrives through
                                    // postErrorLogResult, which init forwards to
                                    // postErrorResultLiveData.
                                    drivingDiagnosisErrorRepository.postErrorLog(zip, routeId)
                                }
                            } else {
                                ErrorLogger.logError("zipFileNotExist")
                            }
                        }
                    }
                    // On failure nothing is uploaded and zipFile keeps whatever value it had
                    // before.
                    CommonCallbackResult.FAILED -> {
                        ErrorLogger.logError("commonCallbackResult is failed")
                    }
                    else -> Unit
                }
            }
        }
    }

    fun fetchDrivingLogData(): Job {
        // logFolder and driveLogId are passed as they are, even when null. The result reaches
        // drivingLogDataLiveData through the source added in init. The returned Job lets a caller
        // wait for the load or cancel it.
        return viewModelScope.launch { drivingLogRepository.drivingLogDataAsync(logFolder, driveLogId) }
    }

    fun fetchDrivingLogDetail(fileDir: File): Job {
        // A null driveLogId is sent as an empty string. The response arrives through
        // drivingLogDetailLiveData.
        return viewModelScope.launch { drivingLogDetailRepository.drivingLogDetailDataAsync(fileDir, driveLogId ?: "") }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // The map is stored first so that other code can read it through googleMap;
        // MapCameraUtils.setUpMap then configures it.
        this.googleMap = googleMap
        if (googleMap != null) {
            MapCameraUtils.setUpMap(googleMap)
        }
    }
}
