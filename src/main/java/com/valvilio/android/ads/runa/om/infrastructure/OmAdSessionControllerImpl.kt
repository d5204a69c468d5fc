/*
 * Runs one OMID session for an HTML ad shown in a WebView. activate must succeed first because it
 * sets the partner that createAdSession reads. createAdSession then stores the session and its
 * events. loadAd and recordImpression act through those events, and finishSession clears both.
 * Failures in activate return false, and failures in the other steps are rethrown as
 * OmSdkException subtypes.
 */
package com.valvilio.android.ads.runa.om.infrastructure

import com.iab.omid.library.rakuten.adsession.AdEvents
import com.iab.omid.library.rakuten.adsession.AdSession
import com.iab.omid.library.rakuten.adsession.AdSessionConfiguration
import com.iab.omid.library.rakuten.adsession.AdSessionContext
import com.iab.omid.library.rakuten.adsession.CreativeType
import com.iab.omid.library.rakuten.adsession.ImpressionType
import com.iab.omid.library.rakuten.adsession.Owner
import com.iab.omid.library.rakuten.adsession.Partner

import android.content.Context
import com.iab.omid.library.rakuten.Omid
import android.webkit.WebView

internal class OmAdSessionControllerImpl : OmAdSessionController {

    companion object {
        private const val CREATE_AD_SESSION_EXCEPTION_MESSAGE =
            "OMSDK failed to create ad session."
        private const val LOAD_AD_EXCEPTION_MESSAGE_SIGNATURE = "OMSDK failed to load ad."
        private const val IMPRESSION_EXCEPTION_MESSAGE_SIGNATURE = "OMSDK failed imp."
        private const val FINISH_EXCEPTION_MESSAGE_SIGNATURE = "OMSDK failed finish."
    }

    private var adSession: AdSession? = null
    private var adEvents: AdEvents? = null
    /**
     * Set only by activate. If createAdSession runs before activate, it hits an uninitialized
     * property, and that error is wrapped in CreateAdSessionException.
     */
    private lateinit var mPartner: Partner

    override fun createAdSession(webView: WebView): AdSession {
        return try {
            val mediaContent = AdSessionContext.createHtmlAdSessionContext(
                this.mPartner,
                webView,
                null,
                null,
            )
            // Impressions are owned by the native side and are counted when rendering begins, with
            // no owner for media events.
            val adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.HTML_DISPLAY,
                ImpressionType.BEGIN_TO_RENDER,
                Owner.NATIVE,
                Owner.NONE,
                false,
            )
            val session = AdSession.createAdSession(adSessionConfiguration, mediaContent)
            // Register the web view, keep the session and its events, then start the session
            session.registerAdView(webView)
            this.adSession = session
            this.adEvents = AdEvents.createAdEvents(session)
            session.start()
            session
        } catch (e: Exception) {
            throw OmSdkException.CreateAdSessionException(CREATE_AD_SESSION_EXCEPTION_MESSAGE, e)
        }
    }

    /**
     * Reports the SDK's global state, not whether this instance holds a session.
     */
    override fun isSdkActive(): Boolean = Omid.isActive()

    override fun activate(
        context: Context,
        partnerName: String,
        version: String,
    ): Boolean {
        return try {
            // The partner is assigned before activation, so it stays set even when activation then
            // fails and false is returned.
            this.mPartner = Partner.createPartner(partnerName, version)
            Omid.activate(context)
            Omid.isActive()
        } catch (e: Exception) {
            false
        }
    }

    override fun loadAd() {
        // While adEvents is null, before createAdSession or after finishSession, this call does
        // nothing.
        this.adEvents?.let { loadedAd ->
            try {
                loadedAd.loaded()
            } catch (e: Exception) {
                throw OmSdkException.LoadAdException(LOAD_AD_EXCEPTION_MESSAGE_SIGNATURE, e)
            }
        }
    }

    override fun recordImpression() {
        adEvents?.let { adEvents ->
            try {
                adEvents.impressionOccurred()
            } catch (e: Exception) {
                throw OmSdkException.ImpException(
                    IMPRESSION_EXCEPTION_MESSAGE_SIGNATURE,
                    e,
                )
            }
        }
    }

    override fun finishSession() {
        // The finally block clears both fields, so a failed finish still leaves no session to
        // reuse and later event calls do nothing. The failure still reaches the caller as
        // FinishException.
        try {
            adSession?.finish()
        } catch (e: Exception) {
            throw OmSdkException.FinishException(FINISH_EXCEPTION_MESSAGE_SIGNATURE, e)
        } finally {
            adSession = null
            adEvents = null
        }
    }
}
