package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

/**
 * Either part may be null when its key is missing from the payload.
 */
class Template {
    @JsonKey("banner")
    @JvmField
    var banner: Banner? = null

    @JsonKey("extended")
    @JvmField
    var extended: Extended? = null

}
