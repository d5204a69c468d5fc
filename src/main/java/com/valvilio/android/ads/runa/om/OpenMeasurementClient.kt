/*
 * Implements OmClient by forwarding each measurement step to a controller from
 * OmAdSessionController, and passes the partner name and version when activating. Every step
 * except activate first checks isSdkActive and does nothing while the SDK is inactive. Each step
 * catches only its own OmSdkException subtype, so that failure is silent to callers while other
 * exceptions propagate.
 */
package com.valvilio.android.ads.runa.om

import android.content.Context
import android.webkit.WebView
import com.valvilio.android.ads.runa.om.infrastructure.OmAdSessionController
import com.valvilio.android.ads.runa.om.infrastructure.OmSdkException

class OpenMeasurementClient(
    private val partnerName: String,
    private val version: String
) : OmClient {

    companion object

    /**
     * Created once per client, so all lifecycle calls share this one controller and its session
     * state.
     */
    private val iOmClient = OmAdSessionController.createController()

    override fun activate(context: Context) {
        iOmClient.activate(context, partnerName, version)
    }

    override fun finish() {
        if (!isActive()) return

        try {
            iOmClient.finishSession()
        }
        catch (e: OmSdkException.FinishException) {}
    }

    override fun isActive() = iOmClient.isSdkActive()

    override fun loadedAd() {
        if (!isActive()) return

        try {
            iOmClient.loadAd()
        }
        catch (e: OmSdkException.LoadAdException) {}
    }

    override fun occurredImp() {
        if (!isActive()) return

        try {
            iOmClient.recordImpression()
        }
        catch (e: OmSdkException.ImpException) {}
    }

    override fun start(webView: WebView) {
        if (!isActive()) return

        try {
            iOmClient.createAdSession(webView)
        }
        catch (e: OmSdkException.CreateAdSessionException) {}
    }
}
