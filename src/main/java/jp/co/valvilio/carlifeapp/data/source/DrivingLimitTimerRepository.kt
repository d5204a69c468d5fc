/*
 * Runs a single cancellable countdown that, when it expires, marks the driving status as
 * suspended, asks the diagnosis manager to suspend driving, and records a SUSPEND entry when the
 * manager reports success. Both lateinit collaborators must be assigned before a timer can fire.
 */
package jp.co.valvilio.carlifeapp.data.source

import jp.co.valvilio.carlifeapp.common.App
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisStatus
import jp.co.valvilio.carlifeapp.data.DrivingDiagnosisInfoResponse
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.deeplink.saveDrivingDiagnosisInfo

/**
 * 24 hours in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
 */
private const val DEFAULT_TIMER_STOP_TIME = 1000L * 60 * 60 * 24

class DrivingLimitTimerRepository {

    private var timerJob: Job? = null

    fun startTimer(delayTime: Long = DEFAULT_TIMER_STOP_TIME) {
        // Cancels any pending countdown first, so calling startTimer again restarts the wait
        // rather than adding a second timer.
        stopTimer()
        timerJob = CoroutineScope(Dispatchers.Default).launch {
            delay(delayTime)
            // Clears the job reference once the wait ends; nothing after it suspends, so the work
            // below still runs.
            stopTimer()
            val context = App.instance
            context?.let {
                // Suspend driving on the main thread once the time limit is reached
                CoroutineScope(Dispatchers.Main).launch {
                    drivingStatusRepository.setDrivingStatus(DrivingStatus.SUSPEND)
                    drivingDiagnosisSdkHelper.suspendDriving(context) { resultCode ->
                        when (DrivingDiagnosisStatus.findByStatus(resultCode)) {
                            DrivingDiagnosisStatus.RET_OK -> {
                                val time= DateTime.now().toString("MM:dd HH:mm:ss")
                                val drivingDiagnosisInfo = DrivingDiagnosisInfoResponse(
                                    time,
                                    "SUSPEND"
                                )
                                // Only a RET_OK result is saved; any other result code is ignored.
                                context.saveDrivingDiagnosisInfo(drivingDiagnosisInfo)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    lateinit var drivingStatusRepository: DrivingStatusRepository
    lateinit var drivingDiagnosisSdkHelper: DrivingDiagnosisManager
}
