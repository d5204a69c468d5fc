/*
 * The value numbers run from 0 to 3 in declaration order, so each equals the constant's ordinal.
 */
package com.valvilio.android.ads.core.util

/**
 * How the device is connected; [value] is the connection type number sent with bid requests.
 */
enum class ConnectionMethod(val value: Int) {
    UNKNOWN(0),
    ETHERNET(1),
    WIFI(2),
    CELLULAR_UNKNOWN(3)
}
