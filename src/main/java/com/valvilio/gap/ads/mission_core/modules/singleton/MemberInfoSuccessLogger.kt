/*
 * Callable that receives a user object, ignores it and writes one fixed member-info-success debug
 * log line.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

class MemberInfoSuccessLogger : (RakutenRewardUser) -> Unit {
    override fun invoke(user: RakutenRewardUser) {
        RewardSdkLog.d("MemberInfo Success")
    }
}
