/*
 * Value holder pairing an exchange token with an optional rz field.
 */
package com.valvilio.gap.ads.mission_core.dto

data class AuthExchangeToken(
    val exchangeToken: String,
    val rz: String?,
)
