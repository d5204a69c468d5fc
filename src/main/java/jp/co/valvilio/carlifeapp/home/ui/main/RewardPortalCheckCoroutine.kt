package jp.co.valvilio.carlifeapp.home.ui.main

import app.util2.RewardSdkHolder
import logging.ErrorLogger

/**
 * Shows the portal-failed dialog only when rewards are disabled. A throw from the check is logged
 * rather than shown.
 */
internal class RewardPortalCheckCoroutine(
    private val fragment: HomeFragment
) {

    fun invoke() {

        try {

            val isEnabled =
                RewardSdkHolder.isRewardEnabled()

            if (!isEnabled) {

                fragment.showRewardOpenPortalFailedDialog()

            }

        } catch (throwable: Throwable) {

            ErrorLogger.logError(throwable)

        }
    }
}
