package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

class Media {
    @JsonKey("type")
    @JvmField
    var type: String? = null

    @JsonKey("source")
    @JvmField
    var source: String? = null

    @JsonKey("action")
    @JvmField
    var action: Action? = null

    /**
     * Dark-mode variants are separate optional keys; null means the payload gave no dark-mode
     * value.
     */
    @JsonKey("source_dark_mode")
    @JvmField
    var sourceDarkMode: String? = null

    @JsonKey("alternative_text_size")
    @JvmField
    var alternativeTextSize: String? = null

    @JsonKey("alternative_text_content")
    @JvmField
    var alternativeTextContent: String? = null

    @JsonKey("alternative_text_color")
    @JvmField
    var alternativeTextColor: String? = null

    @JsonKey("alternative_text_color_dark_mode")
    @JvmField
    var alternativeTextColorDarkMode: String? = null

    @JsonKey("background")
    @JvmField
    var background: String? = null

    @JsonKey("background_dark_mode")
    @JvmField
    var backgroundDarkMode: String? = null

    /**
     * Defaults to false when the payload omits "preload".
     */
    @JsonKey("preload")
    @JvmField
    var preload = false

    @JsonKey("placeholder")
    @JvmField
    var placeholder: String? = null
}
