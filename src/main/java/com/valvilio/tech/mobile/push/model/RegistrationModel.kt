package com.valvilio.tech.mobile.push.model

import java.io.Serializable

/**
 * A data class that holds parameters needed to register the device token with PNP.
 */
data class RegistrationModel(
    val accessToken: String,
    val pnpClientIdentifier: String,
    val pnpClientSecret: String,
    val userIdentifier: String?,
    val deviceToken: String,
    val options: Map<String, Any>?
) : Serializable {
    /**
     * Empty companion object lets other code add extension functions callable as
     * RegistrationModel.something.
     */
    companion object
}
