package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * The purpose of this class is mainly to act as the BroadcastReceiver which receives
 * the broadcast event from a Rich Push Notification button if clicked, then it will be responsible
 * for tracking push open count for each push notification.
 */
internal class OpenCountReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            // Extras are keyed by the action string plus "notification_id", so the sender must use
            // the same prefix.
            val notificationJson = intent.getStringExtra(action + "notification_id")

            // Track the push open count for the received notification once it's clicked
            RichPushComponentUtil.trackPushOpenCountEvent(context, intent, notificationJson)

            // If API level is under 31 and the Launch App button is clicked
            // then it will try to launch the application.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                action.contains("launch_app")
            ) {
                // Start the main activity if the Launch app button is clicked
                val intentLaunch = Intent(
                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                )
                intentLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intentLaunch)

                // Close the notification drawer
                val it = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                // Collapses the notification drawer so the launched app is visible.
                context.sendBroadcast(it)

                // Cancel the notification as well
                if (notificationJson != null) {
                    val notificationId = RichPushComponentUtil.parseNotificationId(notificationJson)
                    RichPushComponentUtil.cancelNotification(context, notificationId)
                }
            }
        }
    }
}
