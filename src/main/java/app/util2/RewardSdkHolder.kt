/*
 * Exposes the reward SDK object only when a flag, read once on first use of the companion, is
 * enabled or allowed. Otherwise every call here does nothing.
 */
package app.util2

import config.RewardAvailability
import logging.ErrorLogger
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortal
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult

abstract class RewardSdkHolder {

    companion object RewardController {

        private val rewardEnabled = RewardAvailability.isEnabled() || RewardAvailability.isAllowed()
        private var reward: RakutenReward? = if (rewardEnabled) RakutenReward else null

        fun getReward() = reward

        /**
         * Adds the listener on each call before logging. A null action is sent as empty text, and
         * the callback gets SUCCESS or FAILED, but is never called when the SDK is absent.
         */
        fun logRewardAction(listener: RakutenRewardListener, action: String?, result: (result: CommonCallbackResult) -> Unit) {
            getReward()?.addRakutenRewardListener(listener)
            getReward()?.logAction(
                action.orEmpty(),
                { result(CommonCallbackResult.SUCCESS) },
                { throwable ->
                    ErrorLogger.logError(throwable.toString())
                    result(CommonCallbackResult.FAILED)
                }
            )
        }

        fun openSdkPortal(): Boolean {
            // Reports true when the SDK is absent.
            return getReward()?.openSDKPortal() ?: true
        }
    }
}
