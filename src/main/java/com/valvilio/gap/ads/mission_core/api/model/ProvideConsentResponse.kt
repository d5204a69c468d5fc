/*
 * Holds the result of a consent request: a success flag and optional error text.
 */
package com.valvilio.gap.ads.mission_core.api.model

internal data class ProvideConsentResponse(val success: Boolean, val error: String?)
