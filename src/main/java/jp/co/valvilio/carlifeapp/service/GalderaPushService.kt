/*
 * Receives push messages through the PnpChannelMessagingService base class and turns them into
 * notifications. onNotificationReady sends rich-push payloads to RichPushNotification. It sends
 * plain payloads, with the channel merged in, to showNotification. showNotification reads msg,
 * title, url, tab and channel from the data map and derives a tracking id through addTrackingId,
 * which can hash text with computeSha256. It then posts a notification whose tap opens
 * LinkDispatcherActivity with url, tab and channel as extras.
 */
package jp.co.valvilio.carlifeapp.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.tech.mobile.push.RichPushNotification
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.domain.IntentParameterTag
import jp.co.valvilio.carlifeapp.linkDispatcher.LinkDispatcherActivity
import logging.ErrorLogger
import app.notification.NotificationChannelManager
import app.push.pnp.PnpChannelMessagingService

class GalderaPushService : PnpChannelMessagingService() {

    companion object {
    }

    /**
     * Returns the lowercase hex SHA-256 of the UTF-8 bytes, which is always 64 characters. It
     * returns null for null input or when the algorithm is unavailable.
     */
    private fun computeSha256(value: String?): String? {
        if (value == null) {
            return null
        }
        try {
            val bytes = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charset.forName("utf-8")))
            val hexString = StringBuilder()
            for (b in bytes) {
                // Masking with 0xff reads the signed byte as unsigned. For example, byte -1
                // becomes 255, which gives "ff".
                val hex = Integer.toHexString(0xff and b.toInt())
                // Values below 16 give one hex digit, so a zero is added in front. For example, 10
                // becomes "0a" and not "a", which keeps every byte at two characters.
                if (hex.length == 1) hexString.append('0')
                hexString.append(hex)
            }
            return hexString.toString()
        } catch (ex: NoSuchAlgorithmException) {
            ErrorLogger.log("SHA-256 not available, aborting hash : $ex")
        }
        return null
    }

    private fun showNotification(data: Map<String, String>) {
        // Messages without body text are dropped, so no notification is posted.
        if (data["msg"].isNullOrEmpty()) {
            return
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        addTrackingId(data)

        // The guard above makes msg non-empty here, so only title, url, tab and channel can take
        // these fallback values.
        var messageContent = data["msg"] ?: getString(R.string.default_rp_message_content)
        var messageTitle = data["title"] ?: getString(R.string.default_rp_message_title)
        var url = data["url"] ?: ""
        var tab = data["tab"] ?: "invalid"
        // If data has its own "channel" key, that key wins over the channel argument merged in by
        // onNotificationReady. If there is no channel at all, an empty channel id is used.
        var channel = data["channel"]?.toString() ?: ""

        var notificationIntent = Intent(this, LinkDispatcherActivity::class.java).apply {
            putExtra(IntentParameterTag.WEB_VIEW_URL.toString(), url)
            putExtra(IntentParameterTag.PUSH_TAB.toString(), tab)
            putExtra("CHANNEL", channel)
        }

        // The request code is the current time in milliseconds truncated to Int. Successive
        // notifications therefore get different codes and do not reuse an earlier PendingIntent
        // that carries older extras.
        var pendingIntent = TaskStackBuilder.create(this)
                .addNextIntent(notificationIntent as Intent)
                .getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_IMMUTABLE)

        // This runs before building the notification, so the channel id it uses can be registered
        // when notify is called.
        NotificationChannelManager.createChannels(notificationManager, this)

        val notification = NotificationCompat.Builder(this, channel)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ContextCompat.getColor(this, R.color.brand_red))
                .setContentTitle(messageTitle.toString())
                .setContentText(messageContent.toString())
                .setStyle(NotificationCompat.BigTextStyle().bigText(messageContent.toString()))
                .setAutoCancel(true)
                .build()

        // Every plain notification uses the same ID 0, so a new one replaces any that is still
        // shown.
        notificationManager.notify(0 /* ID of notification */, notification)
    }

    private fun addTrackingId(data: Map<String, String>) {
        // The first source present sets the id: rid, then notification_id, then a hash of msg,
        // then a hash of title. For example, a payload with only title "A" gives "title:" followed
        // by the 64-character hash.
        val trackingId: String? = if (data["rid"] != null) {
            "rid:${data["rid"]}"
        } else if (data["notification_id"] != null) {
            "nid:${data["notification_id"]}"
        } else if (data["msg"] != null) {
            val id = computeSha256(data["msg"] as String?)
            if (id != null) "msg:$id" else null
        } else {
            val id = computeSha256(data["title"] as String?)
            if (id != null) "title:$id" else null
        }

        if (trackingId != null) {
            val trackingInfo: HashMap<String, String> = HashMap()
            trackingInfo["tracking_id"] = trackingId
        }
    }

    /**
     * The intent parameter supplied by the base class is passed on to super and is not used
     * further here.
     */
    override fun onNotificationReady(message: RemoteMessage, channel: String?, intent: PendingIntent) {
        super.onNotificationReady(message, channel, intent)

        val data = message.data
        // An empty data payload produces no notification from this override.
        if (data.isNotEmpty()) {
            val richPushNotification = RichPushNotification(this)
            // Rich payloads are drawn by the library, and only the small icon is configured here.
            // All other payloads take the custom showNotification path.
            if (richPushNotification.isRichPushNotification(data)) {
                // This is a Rich Push Notification, provide the small icon to use.
                richPushNotification.setSmallIconId(R.drawable.ic_notification)
                richPushNotification.showRichPushNotification(data, channel)
            } else {
                // This is not a Rich Push Notification so perform other operations.
                showNotification(if (channel != null) mapOf("channel" to channel) + data else data)
            }
        }
    }
}
