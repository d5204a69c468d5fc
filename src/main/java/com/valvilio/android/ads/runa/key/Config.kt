/*
 * Holds the hardware acceleration key, whose derived key is "hardwareacceleration".
 */
package com.valvilio.android.ads.runa.key

abstract class Config : Keys() {
    object HardwareAcceleration : Keys()
}
