// Stands in for the IAB Open Measurement SDK session context (not served): holds what it is given.
package com.iab.omid.library.rakuten.adsession

import android.webkit.WebView

class AdSessionContext private constructor(
    val partner: Partner,
    val webView: WebView?,
    val omidJsScriptContent: String?,
    val verificationScriptResources: List<VerificationScriptResource>,
    val contentUrl: String?,
    val customReferenceData: String?
) {
    companion object {
        @JvmStatic
        fun createHtmlAdSessionContext(partner: Partner, webView: WebView, contentUrl: String?, customReferenceData: String?) =
            AdSessionContext(partner, webView, null, emptyList(), contentUrl, customReferenceData)

        /**
         * Accepts a null script and custom reference data over 256 characters, which OMID rejects
         * with an exception.
         */
        @JvmStatic
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScriptContent: String?,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?
        ) = AdSessionContext(partner, null, omidJsScriptContent, verificationScriptResources, contentUrl, customReferenceData)
    }
}
