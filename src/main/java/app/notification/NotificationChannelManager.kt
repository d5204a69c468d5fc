/*
 * Registers both channels with the system at the default importance. On Android 8.0 and later, a
 * notification posted to a channel id not created here is not shown.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import jp.co.valvilio.carlifeapp.R

/**
 * Creates the notification channels the app posts to: the local driving reminders and the
 * driving notices sent by push. Creating an existing channel again only updates its name.
 */
object NotificationChannelManager {

    /**
     * Channel ids are what the system stores; changing one creates a new channel and leaves the
     * old one in the app's notification settings.
     */
    const val DRIVING_REMINDER = "driving_reminder"

    const val DRIVING_APP = "drivingapp"

    fun createChannels(notificationManager: NotificationManager, context: Context) {
        // Before Android 8.0 there are no channels, so nothing needs creating.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        notificationManager.createNotificationChannel(
            NotificationChannel(
                DRIVING_REMINDER,
                context.getString(R.string.notification_channel_driving_reminder),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
        notificationManager.createNotificationChannel(
            NotificationChannel(
                DRIVING_APP,
                context.getString(R.string.notification_channel_driving_app),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        )
    }
}
