/*
 * Callable that takes an API error, ignores its details and writes one fixed debug line about
 * failed member info.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

class FailedMemberInfoApiErrorLogger : (RakutenRewardAPIError) -> Unit {
    override fun invoke(error: RakutenRewardAPIError) {
        RewardSdkLog.d("Failed MemberInfo")
    }
}
