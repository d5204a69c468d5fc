package com.valvilio.android.ads.core.util

/**
 * class for abstracting width, height and rotation
 */
data class Bound(val width: Float, val height: Float, val rotation: Int) {
    constructor(width: Int, height: Int, rotation: Int) : this(width.toFloat(), height.toFloat(), rotation)

    /**
     * Orientation sits outside the constructor, so it is not part of equals, hashCode, copy or
     * toString.
     */
    var orientation: Int = 0
        get() {
            // a sideways rotation (90 or 270 degrees) forces orientation 1
            if (rotation == 1 || rotation == 3) {
                field = 1
            }
            return field
        }

    /**
     * Rounds up, so a fractional size never loses its last pixel; 10.2 becomes 11.
     */
    val intWidth: Int = width.ceilToInt()
    val intHeight: Int = height.ceilToInt()
}
