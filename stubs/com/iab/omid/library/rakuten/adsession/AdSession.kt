// Stands in for the IAB Open Measurement SDK ad session (not served): keeps its ad view and whether
// it is running; measures nothing.
package com.iab.omid.library.rakuten.adsession

import android.view.View
import java.lang.ref.WeakReference

class AdSession private constructor(val configuration: AdSessionConfiguration, val context: AdSessionContext) {
    var adView: WeakReference<View>? = null
        private set
    var isStarted = false
        private set
    var isFinished = false
        private set

    fun registerAdView(view: View) {
        adView = WeakReference(view)
    }

    fun start() {
        check(!isFinished) { "AdSession is finished" }
        isStarted = true
    }

    fun finish() {
        isFinished = true
    }

    companion object {
        /**
         * Creates a session without checking for activation, unlike OMID, which throws
         * IllegalStateException before Omid.activate.
         */
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext) = AdSession(configuration, context)
    }
}
