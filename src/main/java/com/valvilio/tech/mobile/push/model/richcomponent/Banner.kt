/*
 * Gson model of a banner template: an id, one media item and two text blocks, each null when
 * absent.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Banner {
    @SerializedName("id")
    @JvmField
    var id: String? = null

    @SerializedName("media_01")
    @JvmField
    var media01: Media? = null

    @SerializedName("text_01")
    @JvmField
    var text01: Text? = null

    @SerializedName("text_02")
    @JvmField
    var text02: Text? = null
}
