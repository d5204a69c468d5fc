package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

/**
 * represent the response of check present UI whether available or not.
 */
data class PresentUIResponse(val success: Boolean?) : Serializable {
    companion object {
        /**
         * Fixed so instances serialized earlier still deserialize after changes to this class.
         */
        private const val serialVersionUID = 92127L
    }
}
