/*
 * Gson model of an extended template that repeats Banner's id, media and text fields and adds a
 * second media item, three button slots and a layout string.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Extended {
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

    @SerializedName("media_02")
    @JvmField
    var media02: Media? = null

    /**
     * Numbered keys map to fixed slots, and each stays null when its key is missing.
     */
    @SerializedName("button_01")
    @JvmField
    var button01: Button? = null

    @SerializedName("button_02")
    @JvmField
    var button02: Button? = null

    @SerializedName("button_03")
    @JvmField
    var button03: Button? = null

    @SerializedName("button_layout")
    @JvmField
    var buttonLayout: String? = null

}
