/*
 * Holds the current driving status as LiveData and updates it either directly through
 * setDrivingStatus or from diagnosis manager status callbacks, which also save an upload start or
 * stop entry. registerDrivingInfoHandler must run after drivingDiagnosisSdkHelper is assigned.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisSdkInformationData
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import logging.ErrorLogger
import org.joda.time.DateTime
import app.deeplink.saveDrivingDiagnosisInfo

class DrivingStatusRepository {

    private val _drivingStatus = MediatorLiveData<DrivingStatus>()

    lateinit var drivingDiagnosisSdkHelper: DrivingDiagnosisManager

    val drivingStatus: LiveData<DrivingStatus>
        get() = _drivingStatus

    /**
     * Re-posts the current value so observers are notified again; before any status is set this
     * posts null.
     */
    fun dataAsync() {
        _drivingStatus.postValue(drivingStatus.value)
    }

    /**
     * postValue may be called from any thread; the new value reaches observers later on the main
     * thread, and when several posts happen before that, only the last is delivered.
     */
    fun setDrivingStatus(status: DrivingStatus) {
        _drivingStatus.postValue(status)
    }

    /**
     * Logs every callback, but only the driving and suspend detection codes change the status; a
     * detection also saves an entry only when App.instance is non-null.
     */
    private fun receiveDrivingDiagnosisInfo(result: Int, message: String) {
        ErrorLogger.log("result: $result, message: $message")
        val time= DateTime.now().toString("MM:dd HH:mm:ss")
        when (DrivingDiagnosisSdkInformationData.of(result)) {
            DrivingDiagnosisSdkInformationData.DRIVING_DETECTION -> {
                setDrivingStatus(DrivingStatus.AISIN_IN_DRIVING)
                App.instance?.let {
                    val drivingDiagnosisInfo = DrivingDiagnosisInfoResponse(
                        time,
                        "INFO_CODE_AUTO_UPLOAD_START"
                    )
                    it.saveDrivingDiagnosisInfo(drivingDiagnosisInfo)
                }
            }
            DrivingDiagnosisSdkInformationData.SUSPEND_DETECTION -> {
                setDrivingStatus(DrivingStatus.AISIN_IN_SUSPEND)
                App.instance?.let {
                    val drivingDiagnosisInfo = DrivingDiagnosisInfoResponse(
                        time,
                        "INFO_CODE_AUTO_UPLOAD_STOP"
                    )
                    it.saveDrivingDiagnosisInfo(drivingDiagnosisInfo)
                }
            }
            else -> Unit
        }
    }

    fun registerDrivingInfoHandler() {
        drivingDiagnosisSdkHelper.setStatusCallback { result, message ->
            receiveDrivingDiagnosisInfo(result, message)
        }
    }
}
