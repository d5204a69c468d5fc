/*
 * Defines the measurement client lifecycle: activate with a context, start on a WebView, report ad
 * load and impression, then finish. The factory always returns an OpenMeasurementClient built from
 * the partner name and SDK version.
 */
package com.valvilio.android.ads.runa.om

import android.content.Context
import android.webkit.WebView
import kotlin.jvm.JvmStatic

interface OmClient {
    fun activate(context: Context)
    fun isActive(): Boolean
    fun start(webView: WebView)
    fun loadedAd()
    fun occurredImp()
    fun finish()

    class Instance {
        companion object {
            @JvmStatic
            fun factory(partnerName: String, sdkVersion: String): OmClient {
                return OpenMeasurementClient(partnerName, sdkVersion)
            }
        }
    }
}
