/*
 * Gson container pairing a Banner and an Extended layout, each null when its key is absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Template {
    @SerializedName("banner")
    @JvmField
    var banner: Banner? = null

    @SerializedName("extended")
    @JvmField
    var extended: Extended? = null

}
