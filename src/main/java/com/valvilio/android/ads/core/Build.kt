package com.valvilio.android.ads.core

/**
 * Constants used by sdk
 */
object Build {
    /**
     * SDK name constant
     */
    const val SDK_NAME = "sdk-core"

    /**
     * SDK version constant
     */
    const val SDK_VERSION = "1.4.2"
}
