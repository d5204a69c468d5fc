package com.valvilio.tech.mobile.push.model

import json.JsonKey
import kotlin.jvm.JvmField

/**
 * Fields are filled by the JsonKey names, so renaming a property is safe but changing a key string
 * breaks parsing of existing payloads.
 */
class PnpReservedParam {
    @JsonKey("push_type")
    @JvmField var pushType: String? = null

    @JsonKey("_uninstall_tracking_push")
    @JvmField var uninstallTrackingPush = 0

    @JsonKey("request_id")
    @JvmField var requestId: String? = null
}
