/*
 * Holds Wi-Fi details for the "mno" map, hiding the "<unknown ssid>" placeholder.
 */
package app.cell

internal class WifiInfo {
    var ssid: String? = null
        get() = if ("<unknown ssid>" == field) null else field

    var rssi: Int? = null
    val standard: String?
        get() {
            // A null code stays null, and unmapped codes such as 2 give "Unknown".
            return when (standardCode) {
                1 -> "802.11a/b/g"
                4 -> "802.11n"
                5 -> "802.11ac"
                6 -> "802.11ax"
                7 -> "802.11ad"
                null -> null
                else -> "Unknown"
            }
        }

    var standardCode: Int? = null
}
