/*
 * Holds reserved push fields that Gson fills from the JSON keys named in each SerializedName.
 */
package com.valvilio.tech.mobile.push.model

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class PnpReservedParam {
    @SerializedName("push_type")
    @JvmField var pushType: String? = null

    /**
     * Stays 0 when the payload has no such key.
     */
    @SerializedName("_uninstall_tracking_push")
    @JvmField var uninstallTrackingPush = 0

    @SerializedName("request_id")
    @JvmField var requestId: String? = null
}
