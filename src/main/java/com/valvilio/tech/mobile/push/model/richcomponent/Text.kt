/*
 * Gson model of a text block with content, size and style, plus color and background, each with a
 * dark-mode counterpart.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Text {
    @SerializedName("background")
    @JvmField
    var background: String? = null

    @SerializedName("background_dark_mode")
    @JvmField
    var backgroundDarkMode: String? = null

    @SerializedName("color")
    @JvmField
    var color: String? = null

    @SerializedName("color_dark_mode")
    @JvmField
    var colorDarkMode: String? = null

    /**
     * Size, content and style stay raw strings, and no parsing or range check happens here.
     */
    @SerializedName("size")
    @JvmField
    var size: String? = null

    @SerializedName("content")
    @JvmField
    var content: String? = null

    @SerializedName("style")
    @JvmField
    var style: String? = null

}
