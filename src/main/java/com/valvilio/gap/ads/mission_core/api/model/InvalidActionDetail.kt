/*
 * Flags an action as invalid, with an optional Long invalidTill.
 */
package com.valvilio.gap.ads.mission_core.api.model

import java.io.Serializable

data class InvalidActionDetail(
    val invalidAction: Boolean,
    val invalidTill: Long?,
) : Serializable
