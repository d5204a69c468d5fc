/*
 * Builds, but doesn't enqueue, one-time WorkManager requests for the start and stop workers. The
 * caller enqueues them and supplies the delay. The hour and minute of the time point travel as
 * input data beside that delay.
 */
package scheduling

import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import com.valvilio.tech.mobile.analytics.geo.workers.StartLocationWorker
import com.valvilio.tech.mobile.analytics.geo.workers.StopLocationWorker
import geo.LocationTime
import java.util.concurrent.TimeUnit

/** The work requests that start and stop location collection at their time of day. */
object LocationAlarms {
    /**
     * The delay is in minutes, and WorkManager runs the work no sooner than that after enqueueing,
     * e.g. 30 means at least half an hour.
     */
    fun startRequest(initialDelayInMinutes: Int, accuracy: Int, timeInterval: Int, startTimePoint: LocationTime): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<StartLocationWorker>()
            .setInitialDelay(initialDelayInMinutes.toLong(), TimeUnit.MINUTES)
            .setInputData(
                workDataOf(
                    "key_accuracy" to accuracy,
                    "key_timeInterval" to timeInterval,
                    "key_work_at_hr" to startTimePoint.hour(),
                    "key_work_at_min" to startTimePoint.minute()
                )
            ).build()

    /**
     * Same delay handling as startRequest, but the input carries only the hour and minute keys.
     */
    fun stopRequest(initialDelayInMinutes: Int, stopTimePoint: LocationTime): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<StopLocationWorker>()
            .setInitialDelay(initialDelayInMinutes.toLong(), TimeUnit.MINUTES)
            .setInputData(workDataOf("key_work_at_hr" to stopTimePoint.hour(), "key_work_at_min" to stopTimePoint.minute()))
            .build()
}
