package model

import android.net.Uri

/**
 * One notification channel declared in the manifest meta-data of the push SDK.
 */
data class NotificationChannelConfig(
    val id: String,
    val name: String,
    val importance: Int,
    val enableLights: Boolean,
    val enableVibration: Boolean,
    val showBadge: Boolean,
    val lightColor: Int,
    val allowBubbles: Boolean,
    val vibrationPattern: String,
    val sound: Uri?
)
