/*
 * Abstracts a WebView that returns its underlying view and loads HTML with OM script text passed
 * alongside.
 */
package com.valvilio.android.ads.runa.om

import android.webkit.WebView

interface OmWebView {
    fun get(): WebView
    fun loadDataWithBaseURL(baseUrl: String, omJS: String, html: String, mimeType: String, encoding: String, historyUrl: String)
}
