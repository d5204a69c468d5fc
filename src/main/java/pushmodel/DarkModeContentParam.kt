package pushmodel

/**
 * A shown rich push notification as saved for redrawing when the dark mode changes.
 */
data class DarkModeContentParam(
    val notificationId: Int?,
    val smallIconId: Int?,
    val darkMode: Boolean,
    val payload: Map<String, String>?,
    val timeStamp: Long
)
