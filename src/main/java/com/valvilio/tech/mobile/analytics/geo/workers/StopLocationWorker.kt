/*
 * Background job that stops location updates, then schedules the next stop for the hour and minute
 * in its input data, using LocationDefaults when these are missing. The next stop is enqueued as
 * unique work under its own name with REPLACE, so only one pending stop is kept. Any exception is
 * logged and the job reports failure.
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
import unnamed.stopLocationUpdates
import scheduling.LocationAlarms
import java.util.Date

internal class StopLocationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        return try {
            // Updates are stopped before any rescheduling; if this throws, the catch returns
            // failure and no next stop is scheduled.
            stopLocationUpdates(applicationContext)

            val currentTime = TimeUtils.toLocationTime(Date())
            val source = LocationDefaults
            val workAtHr =
                inputData.getInt("key_work_at_hr", source.defaultStopTime().hour()).toUInt()
            val workAtMin =
                inputData.getInt("key_work_at_min", source.defaultStartTime().minute()).toUInt()
            val stopTimePoint = LocationTime(workAtHr, workAtMin)
            // a stop time already passed today is moved to the next day (1440 minutes)
            val initialDelay = TimeUtils.minutesBetween(currentTime, stopTimePoint).let {
                // A result of 0 also becomes 1440, so a stop due exactly now is scheduled for the
                // next day.
                if (it <= 0) it + 1440 else it
            }

            val workRequest = LocationAlarms.stopRequest(
                initialDelayInMinutes = initialDelay,
                stopTimePoint = stopTimePoint
            )
            // This unique name differs from the start worker's, so start and stop schedules
            // replace only their own kind.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "rat_tracker_location_stop",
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
