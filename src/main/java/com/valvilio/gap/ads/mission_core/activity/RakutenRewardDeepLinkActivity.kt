/*
 * A trampoline activity: it reads a URL, hands it to an app that resolves it or else to the mini
 * browser, and finishes in the same onCreate without showing any content.
 */
package com.valvilio.gap.ads.mission_core.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.valvilio.gap.ads.mission_core.helpers.UIHelper

/**
 * Opens a deep link the SDK's pages hand over: the app that owns the scheme, else the SDK's
 * browser with the link's page.
 */
class RakutenRewardDeepLinkActivity : Activity() {

    /** A formed Ichiba app deeplink and the item page it came from. */
    data class IchibaUrl(val deeplinkUrl: String, val itemPageUrl: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * The extra takes precedence; the intent's data string is used only when the extra is
         * absent.
         */
        val url = intent?.getStringExtra(EXTRA_URL) ?: intent?.dataString
        if (!url.isNullOrEmpty()) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (view.resolveActivity(packageManager) != null) {
                startActivity(view)
            } else {
                UIHelper.openMiniBrowser(this, url)
            }
        }
        /**
         * It finishes even for a null or empty URL, so a bad intent simply closes.
         */
        finish()
    }

    companion object {
        const val EXTRA_URL = "rakuten.rewardsdk.extra.DEEPLINK_URL"
        private const val ICHIBA_SCHEME = "rakuten-ichiba-app"

        /**
         * Only the parsed scheme is compared; the rest of the URL is ignored.
         */
        @JvmStatic
        fun isIchibaDeepLinkScheme(url: String): Boolean =
            Uri.parse(url).scheme == ICHIBA_SCHEME
    }
}
