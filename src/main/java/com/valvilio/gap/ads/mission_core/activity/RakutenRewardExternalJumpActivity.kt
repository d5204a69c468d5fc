/*
 * newIntent wraps a full jump URL in an extra. onCreate reads the target from that URL's url query
 * parameter, opens it with ACTION_VIEW if some app resolves it, and finishes at once.
 */
package com.valvilio.gap.ads.mission_core.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Leaves the SDK's browser for an external-jump link: its target URL opens in the user's own
 * browser.
 */
class RakutenRewardExternalJumpActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val target = intent?.getStringExtra(EXTRA_URL)?.let { Uri.parse(it).getQueryParameter(TARGET_PARAM) }
        if (!target.isNullOrEmpty()) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(target))
            // With no target or no handler nothing opens, yet the activity still finishes, so the
            // jump ends silently.
            if (view.resolveActivity(packageManager) != null) startActivity(view)
        }
        finish()
    }

    companion object {
        private const val EXTRA_URL = "rakuten.rewardsdk.extra.EXTERNAL_JUMP_URL"
        private const val SCHEME = "rewardsdk-external"
        private const val TARGET_PARAM = "url"

        /**
         * Only the scheme is checked; the path and the query are not looked at.
         */
        @JvmStatic
        fun isExternalJumpScheme(url: String): Boolean = Uri.parse(url).scheme == SCHEME

        @JvmStatic
        fun newIntent(context: Context, url: String): Intent =
            Intent(context, RakutenRewardExternalJumpActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
