/*
 * Handles the driving reminder alarm broadcast and the device boot broadcast. On boot it
 * reschedules every active reminder from the stored settings and stops. Otherwise it maps the
 * request code extra to a reminder type and appends a received entry to the log kept in
 * GalderaSharedPreferences. When the configured time for today's target is close to now, it
 * schedules the next alarm one hour later and posts a notification. Settings and log are both
 * stored as Moshi JSON strings, and parse or write failures are logged through ErrorLogger rather
 * than thrown.
 */
package jp.co.valvilio.carlifeapp.data.receiver

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import app.util3.isSameTimeWithin
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.data.DateTimeWeekOfDay
import jp.co.valvilio.carlifeapp.data.vallaNexLog.VallaNexLogData
import jp.co.valvilio.carlifeapp.data.vallaNexLog.VallaNexLogDataList
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderSettingListData
import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType
import jp.co.valvilio.carlifeapp.home.HomeActivity
import logging.ErrorLogger
import org.joda.time.DateTime
import app.deeplink.schedulePushReminder

private const val INTENT_NOTIFICATION_REQUEST_CODE = 0

private const val NOTIFICATION_REQUEST_CODE = 12345

private const val DRIVING_RECEIVED_LOG_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"

private const val NEXT_DRIVING_TIMER_SETTING_ADJUSTMENT_HOUR = 1

/**
 * [DrivingPushNotificationReceiver] Receive and push notification for drive driving reminder.
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class DrivingPushNotificationReceiver : Hilt_DrivingPushNotificationReceiver() {

    @Inject
    lateinit var moshi: Moshi

    @Suppress("InjectDispatcher", "CyclomaticComplexMethod", "NestedBlockDepth")
    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects moshi during super.onReceive, so this call must come before
        // moshi is used.
        super.onReceive(context, intent)

        // Stays empty when no settings are stored or they fail to parse, and the later steps still
        // run on it.
        var pushReminderSettingListData = PushReminderSettingListData()
        // runCatching is inline, so the return inside this block leaves onReceive itself, not just
        // the block.
        runCatching {
            if (context != null) {
                val pushReminderSettings =
                    GalderaSharedPreferences.DRIVING_PUSH_REMINDER_SETTINGS.getAsString(context, null)
                if (pushReminderSettings != null) {
                    val result = runCatching {
                        moshi.adapter(PushReminderSettingListData::class.java)
                            .fromJson(pushReminderSettings)
                    }
                    if (result.isSuccess) {
                        result.getOrNull()?.let {
                            pushReminderSettingListData = it
                        }
                        // If this is executed by booting device, reschedule push reminders here.
                        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
                            // Each active reminder type is scheduled starting from now; inactive
                            // ones are left unscheduled.
                            result.getOrNull()?.settingDataList?.keys?.forEach {
                                val data = result.getOrNull()?.settingDataList?.get(it)
                                if (data?.isActive == true) {
                                    context.schedulePushReminder(it, DateTime.now())
                                }
                            }
                            return
                        }
                    } else {
                        result.exceptionOrNull()?.let { ErrorLogger.log(it) }
                    }
                }
            }
        }

        // A missing extra or a null intent falls back to INTENT_NOTIFICATION_REQUEST_CODE before
        // mapping to a type.
        val pushReminderType = PushReminderType.of(
            intent?.getIntExtra(
                "DRIVING_PUSH_REMINDER_REQUEST_CODE",
                INTENT_NOTIFICATION_REQUEST_CODE,
            ) ?: INTENT_NOTIFICATION_REQUEST_CODE,
        )
        if (context == null || pushReminderType == PushReminderType.UNKNOWN) {
            return
        }
        val currentTime = DateTime.now()
        val vallaNexReceivedLog =
            GalderaSharedPreferences.DRIVING_REMINDER_RECEIVED_LOG.getAsString(context, null) ?: ""
        var vallaNexReceivedLogDataList = VallaNexLogDataList(ArrayList())
        // If the stored log is missing or cannot be parsed, the failure is logged and the fresh
        // empty list is kept, so the new entry starts a new log.
        runCatching {
            val logList = moshi.adapter(VallaNexLogDataList::class.java)
                .fromJson(vallaNexReceivedLog)
            if (logList != null) {
                vallaNexReceivedLogDataList = logList
            }
        }.exceptionOrNull()?.let { ErrorLogger.log(it) }

        // With no reminder type for today's weekday, nothing is logged, rescheduled or shown.
        val targetType = pushReminderSettingListData.targetPushReminderType(
            DateTimeWeekOfDay.of(currentTime.dayOfWeek),
        ) ?: return

        val receivedTime = pushReminderSettingListData.settingDataList?.get(targetType)
            ?.displayedTime()
        val receivedLogData = VallaNexLogData(
            targetType,
            receivedTime,
            pushReminderType,
            currentTime.toString(DRIVING_RECEIVED_LOG_TIME_FORMAT),
        )
        // plus builds a new list with the entry appended; if date is null it stays null and the
        // entry is dropped.
        vallaNexReceivedLogDataList.date = vallaNexReceivedLogDataList.date?.plus(receivedLogData)
        // If serialization fails, the stored log keeps its previous value.
        runCatching {
            moshi.adapter(VallaNexLogDataList::class.java)
                .toJson(vallaNexReceivedLogDataList)
        }.onSuccess { json ->
            GalderaSharedPreferences.DRIVING_REMINDER_RECEIVED_LOG.putAsString(context, json)
        }.exceptionOrNull()?.let { ErrorLogger.log(it) }

        // Builds today's date with the configured hour and minute, defaulting to 00:00 when the
        // setting is missing; received at 09:20 with a 09:00 setting, nextTime is today at 09:00.
        val nextTime = DateTime(
            currentTime.year,
            currentTime.monthOfYear,
            currentTime.dayOfMonth,
            pushReminderSettingListData.settingDataList?.get(targetType)?.hour ?: 0,
            pushReminderSettingListData.settingDataList?.get(targetType)?.minute ?: 0,
        )

        // NOTE: Although push reminder is designed for every one hour reception, duration of two reminder notification may exists.
        //  Add condition whether the configured reminder time is close to the current time. If it isn't, stop firing alarm.
        val isWithinOneHour = isSameTimeWithin(
            targetDate1 = currentTime,
            targetDate2 = nextTime,
        )
        // Returning here schedules no next alarm, so the hourly chain stops; the boot branch above
        // is the path shown here that schedules it again.
        if (!isWithinOneHour) {
            return
        }

        // Uses a fresh now rather than currentTime, so a broadcast received at 09:20 gives a next
        // alarm near 10:20. Scheduling comes before the receivable check, so the chain continues
        // even when notifications are switched off.
        val next = DateTime.now().plusHours(NEXT_DRIVING_TIMER_SETTING_ADJUSTMENT_HOUR)
        context.schedulePushReminder(pushReminderType, next)

        // Defaults to true when the preference was never written.
        val isReceivablePushNotification = GalderaSharedPreferences.DRIVING_REMINDER_PUSH_RECEIVABLE
            .getAsBoolean(context, true)
        if (isReceivablePushNotification) {
            val intent = Intent(context, HomeActivity::class.java).apply {
                putExtra("DRIVING_PUSH_REMINDER", true)
            }
            // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent has
            // its extras replaced; an explicit mutability flag such as FLAG_IMMUTABLE is required
            // from Android 12.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            // Posts to channel id driving_reminder, which must already exist on Android 8 and
            // later for the notification to appear.
            val builder = NotificationCompat.Builder(context, "driving_reminder")
                .setSmallIcon(R.drawable.app_icon)
                .setColor(ContextCompat.getColor(context, R.color.yellow))
                .setContentTitle(context.getString(R.string.drive_timer_notification_title))
                .setContentText(context.getString(R.string.drive_timer_notification_description))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

            with(NotificationManagerCompat.from(context)) {
                runCatching {
                    val permissionChecked =
                        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    // NOTE: Skip if this permission is not granted
                    if (permissionChecked != PackageManager.PERMISSION_GRANTED) return
                    // The fixed id NOTIFICATION_REQUEST_CODE makes each new reminder replace one
                    // still on screen.
                    notify(NOTIFICATION_REQUEST_CODE, builder)
                }.exceptionOrNull()?.let { ErrorLogger.log(it) }
            }
        }
    }
}
