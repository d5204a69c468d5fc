/*
 * Listens for a broadcast and re-shows stored rich push notifications whose look depends on dark
 * mode. It reads every entry in the dark-mode preferences, turns each JSON string into a
 * DarkModeContentParam, and keeps only entries whose notification is still active on the device.
 * For each of those, showDarkModeNotification rebuilds the notification. It posts it again only
 * when the device's current dark-mode status differs from the status saved with it.
 */
package com.valvilio.tech.mobile.push

import com.google.gson.Gson
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.reflect.TypeToken
import pushmodel.DarkModeContentParam
import pushutil.DarkModeHelper

/**
 * DarkModeReceiver receives a broadcast Intent.
 * Once received, it attempts to get any dark mode notifications from SharedPreferences
 * and shows them again if they're still active within the device and the dark mode status changed.
 */
internal class DarkModeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The TypeToken gives Gson the target type for each saved entry. Each entry holds one
        // DarkModeContentParam object, not a list.
        val list = object : TypeToken<DarkModeContentParam>() {}.type
        // The preferences may be null, and then the broadcast does nothing.
        val sharedPreferences = RichPushComponentUtil.getDarkModePreferences(context)

        if (sharedPreferences != null) {
            if (sharedPreferences.all != null && sharedPreferences.all.isNotEmpty()) {
                for (pref in sharedPreferences.all) {
                    // Each preference value is read as a JSON string whatever its key.
                    val notificationStr = sharedPreferences.getString(pref.key, "")

                    val contentParam: DarkModeContentParam = Gson().fromJson(notificationStr, list)

                    // Entries with no notification id, or whose notification is no longer active,
                    // are skipped but left in the preferences.
                    if (contentParam.notificationId != null &&
                        RichPushComponentUtil.isNotificationActive(
                            context, contentParam.notificationId
                        )
                    ) {
                        showDarkModeNotification(context, contentParam.notificationId, contentParam)
                    }
                }
            }
        }
    }

    /**
     * Builds a RichPushNotification from the saved parameters and re-posts it only if the
     * dark-mode status has changed since it was stored.
     */
    private fun showDarkModeNotification(
        context: Context,
        notificationId: Int,
        darkModeParam: DarkModeContentParam
    ) {
        val notification = RichPushNotification(context)
        notification.setNotificationId(notificationId)

        if (darkModeParam.smallIconId != null) {
            notification.setSmallIconId(darkModeParam.smallIconId)
        }

        // The stored timestamp is carried over, so the re-posted notification keeps its original
        // time rather than the time of this broadcast.
        notification.setTimeStamp(darkModeParam.timeStamp)

        // When the status is unchanged, the prepared notification is dropped and nothing is shown.
        if (DarkModeHelper.getDarkModeStatus(context) != darkModeParam.darkMode) {

            // The existing notification is cleaned up by its id, passed as a string, before the
            // same id is posted again.
            RichPushAudioReceiver().cleanupNotification(context, notificationId.toString())

            // Create DarkModeChannelId channel
            RichPushComponentUtil.createMutedChannel(context, "DarkModeChannelId")

            // Show the notification on the device's system user interface
            notification.showRichPushNotification(
                darkModeParam.payload, "DarkModeChannelId"
            )
        }
    }
}
