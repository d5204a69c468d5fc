/*
 * Gson model of a media item: its type, source and tap action, dark-mode variants of source and
 * colors, alternative text styling, background, preload flag and placeholder.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Media {
    @SerializedName("type")
    @JvmField
    var type: String? = null

    @SerializedName("source")
    @JvmField
    var source: String? = null

    @SerializedName("action")
    @JvmField
    var action: Action? = null

    /**
     * Dark-mode fields sit beside their light counterparts and stay null unless the JSON supplies
     * them.
     */
    @SerializedName("source_dark_mode")
    @JvmField
    var sourceDarkMode: String? = null

    @SerializedName("alternative_text_size")
    @JvmField
    var alternativeTextSize: String? = null

    @SerializedName("alternative_text_content")
    @JvmField
    var alternativeTextContent: String? = null

    @SerializedName("alternative_text_color")
    @JvmField
    var alternativeTextColor: String? = null

    @SerializedName("alternative_text_color_dark_mode")
    @JvmField
    var alternativeTextColorDarkMode: String? = null

    @SerializedName("background")
    @JvmField
    var background: String? = null

    @SerializedName("background_dark_mode")
    @JvmField
    var backgroundDarkMode: String? = null

    /**
     * Defaults to false when the payload has no "preload" key.
     */
    @SerializedName("preload")
    @JvmField
    var preload = false

    @SerializedName("placeholder")
    @JvmField
    var placeholder: String? = null
}
