/*
 * Library name and version constants; SDK_VERSION also sets the native client's partner version.
 */
package com.valvilio.android.ads.runa.om

object Build {
    const val SDK_NAME = "runa-om"
    const val SDK_VERSION = "1.4.0"
}
