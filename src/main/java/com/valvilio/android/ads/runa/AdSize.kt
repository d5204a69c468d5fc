/*
 * fromValue maps a number back to a constant, and an unknown number such as 7 gives DEFAULT.
 */
package com.valvilio.android.ads.runa

/**
 * How an AdView sizes its banner; the value is the one the `adSpotSize` xml attribute and the
 * interstitial bundle carry. [width] and [height] are read for CUSTOM sizes only.
 */
enum class AdSize(private val value: Int) {
    DEFAULT(0),
    ASPECT_FIT(1),
    CUSTOM(2),
    UNSAFE_CUSTOM(3);

    /**
     * These are fields of the single enum constant, so setting the size on CUSTOM changes it for
     * every user of CUSTOM.
     */
    var width: Int = 0
    var height: Int = 0

    fun get(): Int = value

    companion object {
        @JvmStatic
        fun fromValue(value: Int): AdSize = entries.firstOrNull { it.value == value } ?: DEFAULT
    }
}
