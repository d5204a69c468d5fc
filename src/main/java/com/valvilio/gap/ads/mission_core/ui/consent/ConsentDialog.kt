/*
 * Shows the consent dialog on a FragmentActivity, at most one at a time, using the tag
 * "UserConsent" to detect a dialog that is already attached. Every dialog it creates afterwards
 * uses the HTML last passed to setHtmlContent.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import logging.AppLogger
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus

/**
 * @suppress
 */
internal object ConsentDialog {
    private var htmlContent: String? = null

    fun showConsentDialog(
        activity: Activity,
        completionCallback: ((RakutenRewardConsentStatus) -> Unit)? = null,
    ) {
        // For any other kind of Activity nothing is shown and the completion callback is never
        // invoked.
        if (activity is FragmentActivity) {
            if (activity.supportFragmentManager.findFragmentByTag("UserConsent") == null) {
                // Null HTML is passed on as an empty string.
                UserConsentDialog.ConsentDialogFactory.create(completionCallback, htmlContent ?: "")
                    .show(activity.supportFragmentManager, "UserConsent")
            } else {
                AppLogger.log("UserConsentFlow", "Consent Dialog is showing, don't show again.")
            }
        }
    }

    fun setHtmlContent(html: String?) {
        htmlContent = html
    }

    fun isConsentDialogShowing(activity: Activity): Boolean = activity is FragmentActivity && activity.supportFragmentManager.findFragmentByTag("UserConsent") != null
}
