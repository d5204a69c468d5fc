/*
 * Holds an optional list of URL strings read from a response.
 */
package com.valvilio.gap.ads.mission_core.api.model

data class AppLinkUrlResponse(
    val url: List<String>?
)
