/*
 * Keeps one audio player per audio notification and reacts to play, pause and delete broadcasts.
 * processIntent with "AudioCreate" parses JSON parameters, builds an AudioPlayer, stores it and
 * its parameters in maps keyed by notification ID, and then shows it. onReceive reads the ID from
 * "AudioPlay<ID>" or "AudioPause<ID>", redraws the player, then plays or pauses it. A
 * "DeleteNotification<ID>" action clears saved dark mode and button state, cached bitmaps,
 * parameters and the player, and deletes the muted channel once no players remain.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.richcomponent.AudioContentParam
import pushutil.ButtonStatusPrefs
import app.push.pnp.AudioPlayer
import app.push.pnp.BitmapCache

@Suppress("MaxLineLength")
/**
 * Handles behavior of shared audio in push notification audio component
 * Play or pause the audio when corresponding Play/Pause button is clicked
 * Deletes an audio notification from notification center when close button is clicked
 */
open class RichPushAudioReceiver : BroadcastReceiver() {
    /**
     * These maps are shared by every instance of the receiver, so a player made through
     * processIntent can be reached by a later onReceive on another instance.
     */
    companion object {
        // map of notification ID and audio player containing unique ID and media player
        private val audioPlayers = mutableMapOf<String, AudioPlayer>()
        private val audioParams = mutableMapOf<String, AudioContentParam>()

        /**
         * Returns the live map itself, so callers can change it.
         */
        fun getPlayers() = audioPlayers
    }
    /**
     * Per-instance state; notificationId is filled either by handleAudioCreate or by parsing a
     * play or pause action.
     */
    private var audioPlayer: AudioPlayer? = null
    private var lastIntent: Intent? = null
    private var iconId: Int = 0
    private var colorId: Int = 0
    private var notificationId: String? = null

    /**
     * Receives play or pause event and shows play or pause button on a shared audio
     * of an expandable notification, depending on which button in the notification is pressed or
     * delete an audio from notification center
     */
    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.run {
            // Must run before handlePlayPause, because it sets notificationId from the action; a
            // delete action matches neither branch and parses its own ID instead.
            refreshAudioState(this)
            lastIntent = intent
            handlePlayPause(context, this, notificationId)
        }
    }

    /**
     * Creates the audio player for an "AudioCreate" intent and refreshes the audio notification.
     */
    fun processIntent(context: Context, intent: Intent) {
        intent.action?.run {
            when (this) {
                "AudioCreate" -> handleAudioCreate(intent, context)
            }
            // After a create, this redraws the new player using the notificationId just set by
            // handleAudioCreate.
            refreshAudioState(this)
        }
    }

    private fun refreshAudioState(action: String) {
        when {
            action.equals("AudioCreate", ignoreCase = true) -> {
                audioParams[notificationId]?.let {
                    audioPlayers[notificationId]?.show(it)
                }
            }
            action.contains("AudioPlay") ||
                    action.contains("AudioPause") -> {
                // For example "AudioPause7" gives "7"; an ID with no stored parameters or player
                // is not redrawn.
                notificationId = extractNotificationId(action)
                audioParams[notificationId]?.let {
                    audioPlayers[notificationId]?.show(it)
                }
            }
        }
    }

    private fun handleAudioCreate(intent: Intent, context: Context) {
        val audioContentParam =
            Gson().fromJson(intent.getStringExtra("AudioContentParam"), AudioContentParam::class.java)
        // The ID is turned into a string so it can key both maps.
        notificationId = audioContentParam.notificationId.toString()
        audioContentParam.iconId?.let { iconId = it }
        audioContentParam.colorId?.let { colorId = it }
        notificationId?.let { notId ->
            audioParams[notId] = audioContentParam
            createPlayer(context, audioContentParam)
            audioPlayer?.let { audioPlayer ->
                audioPlayers[notId] = audioPlayer
            }
        }
        // Cleared so the next create on this instance builds a fresh player, since createPlayer
        // only builds when this is null.
        audioPlayer = null
    }

    private fun handlePlayPause(context: Context, action: String, notificationId: String?) {
        when {
            // The action must equal "AudioPlay" plus the ID, ignoring case, and a player must
            // exist; otherwise nothing happens.
            action.equals("AudioPlay" + notificationId, ignoreCase = true) &&
                    audioPlayers[notificationId] != null -> {
                audioPlayers[notificationId]?.play()
            }
            action.equals("AudioPause" + notificationId, ignoreCase = true) &&
                    audioPlayers[notificationId] != null -> {
                audioPlayers[notificationId]?.pause()
            }
            action.contains("DeleteNotification") -> {
                // "DeleteNotification12" gives "12", the form sent by the delete intent of
                // RichPushNotificationBuilder.
                val notificationIdToClear = action.substring("DeleteNotification".length)
                clearSavedNotification(context, notificationIdToClear)
                cleanupNotification(context, notificationIdToClear)
            }
        }
    }

    /**
     * Removes cached images, audio parameters and the audio player of the given notification.
     */
    fun cleanupNotification(context: Context, nId: String) {
        BitmapCache.remove("banner$nId")
        BitmapCache.remove("extended$nId")
        if (audioParams.isNotEmpty()) {
            if (audioParams[nId] != null) {
                audioParams.remove(nId)
            }
        }
        releasePlayer(context, nId)
    }

    private fun releasePlayer(context: Context, notId: String?) {
        if (audioPlayers.isNotEmpty()) {
            if (audioPlayers[notId] != null) {
                audioPlayers[notId]?.release()
                audioPlayers.remove(notId)
                // Deleting "MutedChannelId" here happens only when the last player is released.
                if (audioPlayers.isEmpty()) {
                    RichPushComponentUtil.deleteChannel(context, "MutedChannelId")
                }
            }
        }
    }

    private fun createPlayer(context: Context, audioParam: AudioContentParam) {
        if (audioPlayer == null) {
            // The player gets an "AudioPlay" intent carrying the message data as JSON; with no
            // notificationId, no player is made.
            val audioPlayIntent = Intent("AudioPlay").apply {
                putExtra(
                    "AudioPlay",
                    Gson().toJson(audioParam.messageData)
                )
            }
            audioPlayer = notificationId?.let {
                AudioPlayer(
                    context,
                    it,
                    audioPlayIntent,
                    "MutedChannelId",
                    iconId,
                    colorId,
                    audioParam.url,
                    audioParam.timestamp
                )
            }
        }
    }

    private fun extractNotificationId(action: String): String {
        return if (action.startsWith("AudioPlay")) {
            action.substring("AudioPlay".length)
        } else {
            action.substring("AudioPause".length)
        }
    }

    /**
     * Dark mode preferences store a value per notification ID. This returns early if the
     * preferences are missing or empty, or if no non-empty value exists for this ID. Only then are
     * the value and button statuses removed. The "DarkModeChannelId" channel is deleted when the
     * preferences end up empty.
     */
    private fun clearSavedNotification(context: Context, notId: String) {
        val editor = RichPushComponentUtil.getDarkModePreferences(context) ?: return
        val isNull = editor.all?.run { this.isEmpty() } ?: true
        if (isNull) return
        val value = editor.getString(notId, "")
        if (value.isNullOrEmpty()) return

        editor.edit()?.remove(notId)?.apply()
        clearButtonStatuses(context, notId)

        if (editor.all.isEmpty())
            RichPushComponentUtil.deleteChannel(context, "DarkModeChannelId")
    }

    private fun clearButtonStatuses(context: Context, notId: String) {
        // Keys are a button prefix plus the ID, matching the button_01 prefix that
        // RichPushActionsReceiver parses.
        removeButtonStatus(context, "com.valvilio.tech.mobile.push.rich.button_01_action$notId")
        removeButtonStatus(context, "com.valvilio.tech.mobile.push.rich.button_02_action$notId")
        removeButtonStatus(context, "com.valvilio.tech.mobile.push.rich.button_03_action$notId")
    }

    private fun removeButtonStatus(
        context: Context,
        key: String
    ) {
        // Button statuses live in preferences named after the package plus ".push.button_status".
        if (ButtonStatusPrefs.hasKey(context, context.packageName + ".push.button_status", key)) {
            ButtonStatusPrefs.removeKey(context, context.packageName + ".push.button_status", key)
        }
    }
}
