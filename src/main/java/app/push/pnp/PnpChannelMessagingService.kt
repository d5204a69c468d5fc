/*
 * Base Firebase messaging service that screens incoming data messages and hands each one that
 * should be shown to onNotificationReady, together with a channel id and a launch PendingIntent.
 * onMessageReceived registers a dark-mode receiver the first time a rich push arrives and drops
 * uninstall-tracking messages. It then calls handleOrdinaryPush, which drops any message whose
 * collapse key was stored within the last 24 hours. Every accepted message is tracked as
 * "_rem_push_received". Silent ones stop there; the others get a launch intent that is built,
 * passed on and cleared for each message.
 */
package app.push.pnp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.tech.mobile.push.DarkModeReceiver
import com.valvilio.tech.mobile.push.RichPushComponentUtil
import com.valvilio.tech.mobile.push.RichPushNotification
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import com.google.gson.Gson
import kotlin.math.abs

abstract class PnpChannelMessagingService : FirebaseMessagingService() {
    /**
     * Created lazily and kept for the life of the service instance. appContext is set in onCreate
     * or on the first message.
     */
    private var collapseKeyStore: OpenCountStore? = null
    private var channelManager: PnpNotificationChannel? = null
    private var darkModeReceiver: DarkModeReceiver? = null
    private var appContext: Context? = null
    private var launchIntent: PendingIntent? = null

    init {
        logger.log("Instantiated")
    }

    /**
     * Nothing is tracked while appContext is null.
     */
    private fun trackReceivedPush(message: RemoteMessage, isSilent: Boolean) {
        appContext?.let {
            AnalyticsTracker.trackPushEvent(
                context = it,
                payloadData = message.data,
                eventType = "_rem_push_received",
                pushSource = PUSH_TYPE,
                silent = isSilent
            )
        }
    }

    /**
     * Builds an intent only when none is pending, and handleOrdinaryPush clears it after use. The
     * id is whole seconds, e.g. 123,456 ms gives 123, so two messages in the same second share an
     * action.
     */
    private fun prepareLaunchIntent(message: RemoteMessage) {
        if (launchIntent == null) {
            val timestamp: Long = System.currentTimeMillis()
            val notificationId: Int = abs(timestamp / 1000).toInt()

            // Below Android 12 the open is counted through the AnalyticsTracker broadcast. From
            // Android 12 on, RichPushComponentUtil builds the intent, with "default" inserted in
            // the action.
            launchIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                AnalyticsTracker.buildOpenCountIntent(
                    appContext,
                    ACTION_BROADCAST_LAUNCHAPP + notificationId,
                    notificationId.toString(),
                    message.data
                )
            } else {
                appContext?.let {
                    RichPushComponentUtil.createLaunchAppIntent(
                        it,
                        ACTION_BROADCAST_LAUNCHAPP + KEY_DEFINED_TEMPLATE + notificationId,
                        message.data,
                        notificationId.toString()
                    )
                }
            }
        }
    }

    private fun handleOrdinaryPush(message: RemoteMessage) {
        if (collapseKeyStore == null) {
            appContext?.let {
                collapseKeyStore = OpenCountStore(it)
            }
        }

        // Expiring first makes a collapse key stored more than 24 hours ago count as new again.
        collapseKeyStore?.removeExpired()

        // A null store counts as "not seen". A null collapse key is never saved, so such messages
        // are never treated as duplicates.
        if (collapseKeyStore?.hasValue(message.collapseKey) != true) {
            collapseKeyStore?.saveValue(
                message.collapseKey,
                System.currentTimeMillis().toString()
            )
            val channelId: String? =
                channelManager?.resolveChannelId(message.data)
            // Only the string "true", in any letter case, marks a silent push; a missing key means
            // not silent.
            val isSilent: Boolean =
                message.data[KEY_SILENT_PUSH].toBoolean()

            trackReceivedPush(message, isSilent)
            if (!isSilent) {
                prepareLaunchIntent(message)
                launchIntent?.let {
                    // channelId is null if onCreate never created the channel manager. On Android
                    // 12 and later no intent exists without appContext, so nothing is shown.
                    onNotificationReady(message, channelId, it)
                    launchIntent = null
                }
            }
        }
    }

    private fun registerDarkModeReceiver(message: RemoteMessage) {
        // At most one receiver per service instance, and only once a rich push has arrived.
        if (darkModeReceiver == null) {
            appContext?.let {
                if (RichPushNotification(it).isRichPushNotification(message.data)) {
                    darkModeReceiver = DarkModeReceiver()
                    registerReceiver(
                        darkModeReceiver,
                        IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
                    )
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Creating the channel manager here registers the fallback and manifest channels before
        // any message is handled.
        if (channelManager == null) {
            if (appContext == null) {
                appContext = applicationContext
            }
            appContext?.let {
                channelManager = PnpNotificationChannel(it)
            }
        }
    }

    /**
     * Does nothing by default. Override it to post the notification using the given channel id and
     * the intent that reports the open.
     */
    open fun onNotificationReady(
        message: RemoteMessage,
        channelId: String?,
        pendingIntent: PendingIntent
    ) {
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.log("Received FCM message: %s", message.data)
        if (appContext == null) {
            appContext = applicationContext
        }
        registerDarkModeReceiver(message)

        val pnpReservedJson = message.data[KEY_PNP_RESERVED]
        // An empty "{}" object is skipped without parsing.
        if (pnpReservedJson != null && !pnpReservedJson.equals("{}", ignoreCase = true)) {
            val pnpReserved: PnpReservedParam? = Gson().fromJson(
                pnpReservedJson,
                PnpReservedParam::class.java
            )
            // Only the value 1 drops the message, and it is then neither tracked nor shown.
            val isUninstallTracking = pnpReserved?.uninstallTrackingPush == 1
            if (isUninstallTracking) {
                logger.log("Drop notification for uninstall tracking message: %s", pnpReservedJson)
                return
            }
        }
        handleOrdinaryPush(message)
    }

    companion object {
        private const val KEY_PNP_RESERVED = "_pnp_reserved"
        private const val KEY_SILENT_PUSH = "silent_push"
        private const val ACTION_BROADCAST_LAUNCHAPP = "launch_app"
        private const val KEY_DEFINED_TEMPLATE = "default"
        private const val PUSH_TYPE = "ordinary_push"

        private val logger = PushLogger(
            PnpChannelMessagingService::class.java.simpleName
        )
    }
}
