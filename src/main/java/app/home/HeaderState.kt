/*
 * Both arguments are nullable, so implementers must cope with a missing id or url.
 */
package app.home

/** Taps on the home announcement: its close button and its body. */
interface HeaderState {
    fun clickCloseBtn(id: Int?)

    fun clickNotification(url: String?)
}
