/*
 * onClose has an empty default, so implementers need only onStatusChanged.
 */
package app.lannoza.ui

/**
 * Bound as the listener of the My LannoZa status bar on the drive-log list: a tap on the bar
 * reports the member status it shows.
 */
interface BannerState {
    fun onStatusChanged(status: String)

    fun onClose() {}
}
