package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

/**
 * Size, colors and style are kept as raw strings; parsing them into platform values happens
 * elsewhere.
 */
class Text {
    @JsonKey("background")
    @JvmField
    var background: String? = null

    @JsonKey("background_dark_mode")
    @JvmField
    var backgroundDarkMode: String? = null

    @JsonKey("color")
    @JvmField
    var color: String? = null

    @JsonKey("color_dark_mode")
    @JvmField
    var colorDarkMode: String? = null

    @JsonKey("size")
    @JvmField
    var size: String? = null

    @JsonKey("content")
    @JvmField
    var content: String? = null

    @JsonKey("style")
    @JvmField
    var style: String? = null

}
