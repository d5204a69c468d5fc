/*
 * Gson model of a button holding its action, color, label and style strings.
 */
package com.valvilio.tech.mobile.push.model.richcomponent

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class Button {
    @SerializedName("action")
    @JvmField
    var action: Action? = null

    @SerializedName("color")
    @JvmField
    var color: String? = null

    @SerializedName("label")
    @JvmField
    var label: String? = null

    @SerializedName("style")
    @JvmField
    var style: String? = null

    /**
     * Maps the JSON key "visible" and stays false when that key is missing.
     */
    @SerializedName("visible")
    @JvmField
    var isVisible = false

}
