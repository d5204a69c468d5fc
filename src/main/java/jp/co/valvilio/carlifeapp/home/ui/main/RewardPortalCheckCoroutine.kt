package jp.co.valvilio.carlifeapp.home.ui.main

import app.util2.RewardSdkHolder
import logging.ErrorLogger

/**
 * Opens the reward portal and shows the portal-failed dialog when it does not open. A throw is
 * logged rather than shown.
 */
internal class RewardPortalCheckCoroutine(
    private val fragment: HomeFragment
) {

    fun invoke() {

        try {

            val isEnabled =
                RewardSdkHolder.openSdkPortal()

            if (!isEnabled) {

                fragment.showRewardOpenPortalFailedDialog()

            }

        } catch (throwable: Throwable) {

            ErrorLogger.logError(throwable)

        }
    }
}
