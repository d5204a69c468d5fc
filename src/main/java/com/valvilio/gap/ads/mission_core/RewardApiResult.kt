/*
 * Sealed with two cases, so a when over a result is exhaustive; Failed extends
 * RewardApiResult<Nothing>, which fits any T through out.
 */
package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError

/**
 * Result of a coroutine SDK call: [Success] with its data or [Failed] with the API error.
 */
sealed class RewardApiResult<out T>

data class Success<out T>(val data: T) : RewardApiResult<T>()

data class Failed(val error: RakutenRewardAPIError) : RewardApiResult<Nothing>()
