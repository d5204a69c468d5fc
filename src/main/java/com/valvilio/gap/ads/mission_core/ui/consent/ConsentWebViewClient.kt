/*
 * Intercepts link navigation inside the consent WebView: each tapped URL is sent as an event and
 * opened in the mini browser instead of loading in the WebView.
 */
package com.valvilio.gap.ads.mission_core.ui.consent

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi

internal class ConsentWebViewClient(
    private val dialog: UserConsentDialog,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        request?.url?.toString()?.let {
            // Any URL containing "privacy" counts as reading the privacy policy; every other URL
            // counts as reading the terms.
            val event = if (it.contains("privacy")) EventItem.createItem("readConsentPrivacyPolicy") else EventItem.createItem("readConsentTnS")
            SdkModuleApi.sendEvent(event)
            UIHelper.openMiniBrowser(dialog.requireContext(), it)
            return true
        }

        return false
    }
}
