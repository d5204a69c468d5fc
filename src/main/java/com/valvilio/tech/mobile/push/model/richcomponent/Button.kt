package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

class Button {
    @JsonKey("action")
    @JvmField
    var action: Action? = null

    @JsonKey("color")
    @JvmField
    var color: String? = null

    @JsonKey("label")
    @JvmField
    var label: String? = null

    @JsonKey("style")
    @JvmField
    var style: String? = null

    /**
     * Defaults to false, so a button whose payload omits "visible" is hidden.
     */
    @JsonKey("visible")
    @JvmField
    var isVisible = false

}
