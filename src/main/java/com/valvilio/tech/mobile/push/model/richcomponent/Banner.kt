package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

/**
 * Banner shares its id, media_01, text_01 and text_02 keys with Extended, which adds more slots.
 */
class Banner {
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
}
