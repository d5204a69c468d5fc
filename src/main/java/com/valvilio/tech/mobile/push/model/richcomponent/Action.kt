package com.valvilio.tech.mobile.push.model.richcomponent

import json.JsonKey
import kotlin.jvm.JvmField

/**
 * Both fields stay null when the payload omits them, so callers must handle a missing action type
 * or uri.
 */
class Action {
    @JsonKey("type")
    @JvmField
    var type: String? = null

    @JsonKey("uri")
    @JvmField
    var uri: String? = null

}
