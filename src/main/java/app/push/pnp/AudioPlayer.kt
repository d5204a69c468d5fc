/*
 * Drives the audio of one notification. play makes and prepares a MediaPlayer on first use and
 * reuses it afterwards, while pause and release update the playing flag. show reads that flag to
 * choose the button's icon and action, so it belongs after each play or pause.
 */
package app.push.pnp

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import com.valvilio.tech.mobile.push.RichPushNotificationBuilder
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam

/**
 * Plays the audio of one rich push notification and re-posts it with a play or pause button.
 */
class AudioPlayer(
    private val context: Context,
    private val notificationId: String,
    private val playIntent: Intent,
    private val channelId: String,
    private val iconId: Int,
    private val colorId: Int,
    private val url: String?,
    private val timestamp: Long
) {
    private var player: MediaPlayer? = null
    private var playing = false

    fun play() {
        // prepare() is synchronous and blocks while the source loads; if it throws, player stays
        // null and the next play tries again.
        val current = player ?: MediaPlayer().also { p ->
            p.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            p.setDataSource(url)
            // A later play restarts the completed player from the beginning.
            p.setOnCompletionListener { playing = false }
            p.prepare()
            player = p
        }
        current.start()
        playing = true
    }

    fun pause() {
        player?.pause()
        playing = false
    }

    fun release() {
        player?.release()
        // Clearing the reference makes the next play build a fresh player.
        player = null
        playing = false
    }

    /** Posts the notification again with the button that matches the playing state. */
    fun show(param: AudioContentParam) {
        // Example: while playing, notificationId "7" gives the action "AudioPause7", so each
        // notification has its own action. notificationId must also parse as an Int further down.
        val action = (if (playing) "AudioPause" else "AudioPlay") + notificationId
        val builder = RichPushNotificationBuilder.newBuilder(context)
            .setChannelId(channelId)
            .setPendingIntent(playIntent.extras, action, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            .setTimestamp(timestamp)
        val view = android.widget.RemoteViews(context.packageName, TemplateLayoutIds.audioTemplateLayout01)
        builder.setImageResource(view, LayoutIds.playButton, if (playing) ActionIcons.pause else ActionIcons.play)
            .bindClickIntent(view, LayoutIds.playButton)
            .initBuilder(view, view, channelId, if (iconId == 0) -1 else iconId, if (colorId == 0) -1 else colorId,
                param.banner?.text01?.content)
            .setNotificationId(notificationId.toInt())
            .build()
            .buildNotifWithDeleteIntent()
    }
}
