/*
 * Carries the status string of a logout reply, read by Gson from the JSON key "status".
 */
package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LogoutResponse(
    @SerializedName("status")
    val status: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 92115L
    }

}
