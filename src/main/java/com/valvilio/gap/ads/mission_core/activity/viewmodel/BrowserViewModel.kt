/*
 * Holds no state: each call works only on the WebView or URL it is given, and it decides mostly by
 * URL scheme.
 */
package com.valvilio.gap.ads.mission_core.activity.viewmodel

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.WebView

/**
 * Decisions of the SDK's browser: web view set-up, which links leave it, and links it handles
 * itself.
 */
class BrowserViewModel {

    @SuppressLint("SetJavaScriptEnabled")
    fun setWebViewCommon(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Without multiple-window support, a link that asks for a new window loads in this same
        // WebView.
        webView.settings.setSupportMultipleWindows(false)
    }

    /** Anything that is not a web page (http, https, about) goes to another app. */
    fun shouldOpenExternal(uri: Uri): Boolean =
        uri.scheme !in setOf("http", "https", "about")

    /** A tel: or mailto: link is handed to the dialler or mailer; the page stays. */
    fun specialHandle(view: WebView?, url: String?): Boolean {
        // The result is false for a null URL, any other scheme, no view, or no app for the intent;
        // it is true only after the intent has been started.
        val scheme = url?.let { Uri.parse(it).scheme } ?: return false
        if (scheme != "tel" && scheme != "mailto") return false
        val context = view?.context ?: return false
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
