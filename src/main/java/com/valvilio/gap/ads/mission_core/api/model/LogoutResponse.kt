package com.valvilio.gap.ads.mission_core.api.model

import B7.b_2
import java.io.Serializable

/**
 * Response model for logout; status is nullable, so callers must handle absence.
 */
data class LogoutResponse(
    @b_2("status")
    val status: String?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 92115L
    }

}
