/*
 * Holds the tracker SDK's name and version as compile-time constants.
 */
package com.valvilio.android.ads.runa.track

object Build {
    const val SDK_NAME = "runa-tracker"
    const val SDK_VERSION = "1.2.0"
}
