/*
 * Background job that starts location updates with the accuracy and interval from its input data,
 * then schedules the next start at the configured time of day. Missing inputs fall back to
 * LocationDefaults, or to 300 for the interval. The follow-up request is enqueued as unique work
 * with REPLACE, so only the newest scheduled start is kept. Any exception is logged and the job
 * reports failure.
 */
package com.valvilio.tech.mobile.analytics.geo.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import config.LocationDefaults
import geo.LocationTime
import geo.TimeUtils
import analytics.core.TrackerLogger
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import unnamed.startLocationUpdates
import scheduling.LocationAlarms
import java.util.Date

internal class StartLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            val source = LocationDefaults
            val accuracy = inputData.getInt(
                "key_accuracy",
                source.defaultAccuracy().value
            )
            val timeInterval = inputData.getInt(
                "key_timeInterval",
                300
            )

            // If this throws, the catch returns failure and no next start is scheduled.
            startLocationUpdates(applicationContext, accuracy, timeInterval)

            val currentTime = TimeUtils.toLocationTime(Date())
            val workAtHr = inputData.getInt(
                "key_work_at_hr",
                source.defaultStartTime().hour()
            ).toUInt()
            val workAtMin = inputData.getInt(
                "key_work_at_min",
                source.defaultStartTime().minute()
            ).toUInt()
            val startTimePoint = LocationTime(workAtHr, workAtMin)
            // a start time already passed today is moved to the next day (1440 minutes)
            val initialDelay = TimeUtils.minutesBetween(currentTime, startTimePoint).let {
                // For example, if minutesBetween gives -90 (the start was 90 minutes ago), the
                // delay becomes 1350; a result of 0 also becomes 1440, so a start due exactly now
                // runs tomorrow.
                if (it <= 0) it + 1440 else it
            }

            val workRequest = LocationAlarms.startRequest(
                initialDelayInMinutes = initialDelay,
                accuracy = accuracy,
                timeInterval = timeInterval,
                startTimePoint = startTimePoint
            )
            // The scheduled request carries the same accuracy, interval and start time, so the
            // next run repeats this setup.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "rat_tracker_location_start",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
            Result.success()
        } catch (err: Exception) {
            TrackerLogger().error(err.cause, err.message)
            Result.failure()
        }
    }
}
