/*
 * Declares an OM SDK controller that activates the SDK, builds a web view session, reports load
 * and impression, then finishes.
 */
package com.valvilio.android.ads.runa.om.infrastructure

import com.iab.omid.library.rakuten.adsession.AdSession
import android.content.Context
import android.webkit.WebView
import kotlin.jvm.JvmStatic

interface OmAdSessionController {

    fun createAdSession(webView: WebView): AdSession

    fun isSdkActive(): Boolean
    fun activate(context: Context, partnerName: String, version: String): Boolean
    fun loadAd()
    fun recordImpression()
    fun finishSession()

    companion object Factory {
        // JvmStatic lets Java callers write OmAdSessionController.createController() directly.
        @JvmStatic
        fun createController(): OmAdSessionController = OmAdSessionControllerImpl()
    }
}
