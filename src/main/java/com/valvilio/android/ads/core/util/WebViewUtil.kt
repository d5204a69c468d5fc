/*
 * Runs a script in the web view by loading a javascript: URL.
 */
package com.valvilio.android.ads.core.util

import android.webkit.WebView

fun WebView.executeJavaScript(script: String) {
    loadUrl("javascript:$script")
}
