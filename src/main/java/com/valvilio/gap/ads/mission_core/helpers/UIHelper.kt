package com.valvilio.gap.ads.mission_core.helpers

import logging.AppLogger
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.valvilio.gap.ads.mission_core.activity.RakutenRewardBrowserActivity
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog

object UIHelper {

    @JvmStatic
    fun dipToPixel(res: Resources, dip: Int): Int {
        // The converted value is truncated, not rounded. For example, 3 dip at density 1.5 is 4.5
        // px, which becomes 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            res.displayMetrics
        ).toInt()
    }

    /**
     * Identify whether the device is a tablet or not
     *
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        // Smallest width ignores orientation, so a device counts as a tablet in both portrait and
        // landscape.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Opens url in the mini browser
     *
     * @param context: Context that is used to launch the browser
     * @param url: URL to be opened in the browser
     * @return always true
     */
    @JvmStatic
    fun openMiniBrowser(context: Context, url: String): Boolean {
        // A failure to start the activity is only logged, and the method still returns true.
        try {
            val intent = RakutenRewardBrowserActivity.newIntent(context, url)
            context.startActivity(intent)
        } catch (e: Exception) {
            RewardSdkLog.w("Not able to open mini browser")
            AppLogger.warn(TAG, "Not able to open mini browser", e)
        }
        return true
    }

    private const val TAG = "UIHelper"

}
