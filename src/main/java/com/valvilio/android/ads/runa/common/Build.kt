package com.valvilio.android.ads.runa.common

/**
 * Build information of this SDK.
 */
object Build {

    /**
     * The name of this SDK.
     */
    const val SDK_NAME = "runa-common"

    /**
     * The version of this SDK.
     */
    const val SDK_VERSION = "1.3.0"
}
