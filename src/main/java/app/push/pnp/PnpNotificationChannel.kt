/*
 * Registers notification channels as soon as it is constructed. It first creates the fallback
 * channel "FallbackChannelId" if that channel is missing. It then adds one channel for each
 * manifest meta-data key containing "push.channel", whose value points to a string array resource.
 * Each array item is read as "label:value", and the values are mapped by position into a
 * NotificationChannelConfig. resolveChannelId later maps a payload's "_channelId" to a registered
 * channel, or to the fallback. Channel creation failures and number parse errors are reported
 * through the logger and logHandler instead of being thrown.
 */
package app.push.pnp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import model.NotificationChannelConfig
import pushutil.ColorParser

class PnpNotificationChannel(context: Context) {
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // An existing fallback channel is left as it is; it is only created once.
        if (!channelExists(CHANNEL_ID_FALLBACK)) {
            createFallbackChannel()
        }
        createChannelsFromMetadata(context)
    }

    private fun reportError(exception: Exception, message: String) {
        PushManager.factory.logHandler?.invoke(PushManager.PushCauseException(message, exception))
        logger.error(exception, message)
    }

    private fun channelExists(channelId: String): Boolean {
        return notificationManager.getNotificationChannel(channelId) != null
    }

    private fun createFallbackChannel() {
        val fallbackChannel =
            NotificationChannel(CHANNEL_ID_FALLBACK, CHANNEL_NAME_FALLBACK, NotificationManager.IMPORTANCE_DEFAULT)
        try {
            notificationManager.createNotificationChannel(fallbackChannel)
        } catch (exception: IllegalStateException) {
            reportError(exception, "Failed to create the fallback channel")
        }
    }

    /**
     * From Android 13 the flags-object overload is used; older versions use the int-flag call.
     * Returns null when the app has no meta-data.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getMetaData(context: Context): Bundle? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            ).metaData
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData
        }
    }

    /**
     * Returns the payload id only when it is non-empty and already registered. For example,
     * "_channelId" = "promo" with no "promo" channel gives the fallback id.
     */
    fun resolveChannelId(payloadData: Map<String, String>?): String {
        if (payloadData == null) return CHANNEL_ID_FALLBACK

        val channelId = payloadData[KEY_PNP_CHANNEL_ID]

        return if (!channelId.isNullOrEmpty() && channelExists(channelId)) {
            channelId
        } else CHANNEL_ID_FALLBACK
    }

    private fun createChannelsFromMetadata(context: Context) {
        // One buffer is shared across keys and cleared after each channel.
        val channelFields = mutableListOf<String>()
        try {
            getMetaData(context)?.let {
                // The prefix is matched anywhere in the key, not only at its start.
                it.keySet().forEach { key ->
                    if (key.contains(META_DATA_PUSH_CHANNEL_PREFIX)) {
                        // Get the array ID
                        val rawProperties: Int = it.getInt(key)
                        // Get the array values
                        val rawFields: Array<out String> =
                            context.resources.getStringArray(rawProperties)

                        rawFields.forEach { rawField ->
                            val propValue: String = rawField.substring(rawField.indexOf(':') + 1)
                            channelFields.add(propValue)
                        }
                        try {
                            // A NumberFormatException from buildChannelConfig or
                            // parseVibrationPattern is an IllegalArgumentException, so that
                            // channel is reported and skipped.
                            createChannel(buildChannelConfig(channelFields))
                        } catch (exception: IllegalArgumentException) {
                            reportError(exception, PARSE_CHANNEL_PROP_ERROR)
                        }
                        // Cleared even after a failure, so the next channel starts from an empty
                        // list.
                        channelFields.clear()
                    }
                }
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            reportError(exception, PARSE_META_DATA_ERROR)
        }
    }

    /**
     * Positions: id, name, importance, lights, vibration, badge, light color, bubbles, vibration
     * pattern, sound. Flags are true for any integer above 0, and an empty sound field means no
     * custom sound. The array needs at least ten items.
     */
    private fun buildChannelConfig(fields: List<String>): NotificationChannelConfig =
        NotificationChannelConfig(
            id = fields[0],
            name = fields[1],
            importance = fields[2].toInt(),
            enableLights = fields[3].toInt() > 0,
            enableVibration = fields[4].toInt() > 0,
            showBadge = fields[5].toInt() > 0,
            lightColor = ColorParser.parseColor(fields[6]),
            allowBubbles = fields[7].toInt() > 0,
            vibrationPattern = fields[8],
            sound = if (fields[9].isNotEmpty()) Uri.parse(fields[9]) else null
        )

    private fun parseVibrationPattern(pattern: String): LongArray {
        if (pattern.isEmpty()) return longArrayOf()
        // Whitespace is stripped before splitting, so "0, 250, 250" becomes [0, 250, 250].
        return patStrClean.replace(pattern, "").split(",").map { it.toLong() }.toLongArray()
    }

    private fun createChannel(config: NotificationChannelConfig) {
        // A channel without an id or name is skipped without any report.
        if (config.id.isEmpty() || config.name.isEmpty()) return

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        // Built with default importance, which is replaced by config.importance below.
        val channel = NotificationChannel(config.id, config.name, NotificationManager.IMPORTANCE_DEFAULT)
        channel.run {
            enableLights(config.enableLights)
            lightColor = config.lightColor
            enableVibration(config.enableVibration)
            vibrationPattern = parseVibrationPattern(config.vibrationPattern)
            setShowBadge(config.showBadge)
            importance = config.importance
            // Without a configured sound the channel keeps its default sound.
            config.sound?.let {
                setSound(it, audioAttributes)
            }

            // Bubbles can only be set from Android 10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setAllowBubbles(config.allowBubbles)
            }
        }
        try {
            notificationManager.createNotificationChannel(channel)
        } catch (exception: IllegalStateException) {
            reportError(exception, "Failed to create a notification channel")
        }
    }

    companion object {
        private const val CHANNEL_NAME_FALLBACK = "Default"
        private const val CHANNEL_ID_FALLBACK = "FallbackChannelId"
        private const val KEY_PNP_CHANNEL_ID = "_channelId"
        private const val META_DATA_PUSH_CHANNEL_PREFIX = "push.channel"
        private val PARSE_META_DATA_ERROR = "Failed to fetch channel properties"
        private val PARSE_CHANNEL_PROP_ERROR = "Failed to get channel param"
        private val logger = PushLogger(PnpNotificationChannel::class.java.simpleName)

        private val patStrClean = Regex(pattern = "\\s+")
    }
}
