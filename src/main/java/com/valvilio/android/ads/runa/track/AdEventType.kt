/*
 * Numbers the ad lifecycle events from 1 to 8 so they can be stored as integers and mapped back to
 * constants with from.
 */
package com.valvilio.android.ads.runa.track

enum class AdEventType(val value: Int) {
    START_LOADING(1)
    , LOADED(2)
    , RESPONSE_SUCCESS(3)
    , RESPONSE_FAILED(4)
    , IMPRESSION(5)
    , VIMPRESSION(6)
    , CLICK(7)
    , CLOSE_AD(8)
    ;

    /**
     * Returns the constant name, so CLICK prints as CLICK and not as 7.
     */
    override fun toString(): String {
        return name
    }

    companion object {
        // Falls back to START_LOADING when no type has the given value
        fun from(value: Int): AdEventType {
            var rt = START_LOADING
            values().forEach { v -> if (v.value == value) {
                rt = v
            } }

            return rt
        }
    }
}
