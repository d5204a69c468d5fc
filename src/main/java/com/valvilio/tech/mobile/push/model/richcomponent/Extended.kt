package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

/**
 * Holds up to two media, two texts and three buttons; each slot is null when its key is absent.
 */
class Extended {
    @JsonKey("id")
    @JvmField
    var id: String? = null

    @JsonKey("media_01")
    @JvmField
    var media01: Media? = null

    @JsonKey("text_01")
    @JvmField
    var text01: Text? = null

    @JsonKey("text_02")
    @JvmField
    var text02: Text? = null

    @JsonKey("media_02")
    @JvmField
    var media02: Media? = null

    @JsonKey("button_01")
    @JvmField
    var button01: Button? = null

    @JsonKey("button_02")
    @JvmField
    var button02: Button? = null

    @JsonKey("button_03")
    @JvmField
    var button03: Button? = null

    /**
     * Kept as a raw string; this class does not check the value against any fixed set of layouts.
     */
    @JsonKey("button_layout")
    @JvmField
    var buttonLayout: String? = null

}
