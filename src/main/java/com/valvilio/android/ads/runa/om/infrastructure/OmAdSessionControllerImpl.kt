package com.valvilio.android.ads.runa.om.infrastructure

import N7.a_2
import N7.b_2
import N7.c_2
import N7.d_2
import N7.f_2
import N7.h_2
import N7.j_2
import N7.k_2

import android.content.Context
import android.webkit.WebView

/**
 * Holds at most one session and its events; finishSession clears both so a new session can be
 * created.
 */
internal class OmAdSessionControllerImpl : OmAdSessionController {

    companion object {
        private const val CREATE_AD_SESSION_EXCEPTION_MESSAGE =
            "OMSDK failed to create ad session."
        private const val LOAD_AD_EXCEPTION_MESSAGE_SIGNATURE = "OMSDK failed to load ad."
        private const val IMPRESSION_EXCEPTION_MESSAGE_SIGNATURE = "OMSDK failed imp."
        private const val FINISH_EXCEPTION_MESSAGE_SIGNATURE = "OMSDK failed finish."
    }

    private var adSession: b_2? = null
    private var adEvents: a_2? = null
    /**
     * Set only by activate; createAdSession before a successful activate throws, and that is
     * rethrown as CreateAdSessionException.
     */
    private lateinit var mPartner: k_2

    override fun createAdSession(webView: WebView): b_2 {
        return try {
            val mediaContent = d_2.a(
                this.mPartner,
                webView,
                null,
                null,
            )
            val adSessionConfiguration = c_2.a(
                f_2.HTML_DISPLAY,
                h_2.BEGIN_TO_RENDER,
                j_2.NATIVE,
                j_2.NONE,
                false,
            )
            val session = b_2.a(adSessionConfiguration, mediaContent)
            // Register the web view, keep the session and its events, then start the session
            session.c(webView)
            this.adSession = session
            this.adEvents = a_2.a(session)
            session.d()
            session
        } catch (e: Exception) {
            throw OmSdkException.CreateAdSessionException(CREATE_AD_SESSION_EXCEPTION_MESSAGE, e)
        }
    }

    override fun isSdkActive(): Boolean = M7.a_2.b()

    override fun activate(
        context: Context,
        partnerName: String,
        version: String,
    ): Boolean {
        // Returns false instead of throwing, so activation failure never crashes the caller.
        return try {
            this.mPartner = k_2.a(partnerName, version)
            M7.a_2.a(context)
            M7.a_2.b()
        } catch (e: Exception) {
            false
        }
    }

    override fun loadAd() {
        // Without a session this does nothing and throws nothing.
        this.adEvents?.let { loadedAd ->
            try {
                loadedAd.c()
            } catch (e: Exception) {
                throw OmSdkException.LoadAdException(LOAD_AD_EXCEPTION_MESSAGE_SIGNATURE, e)
            }
        }
    }

    override fun recordImpression() {
        adEvents?.let { adEvents ->
            try {
                adEvents.b()
            } catch (e: Exception) {
                throw OmSdkException.ImpException(
                    IMPRESSION_EXCEPTION_MESSAGE_SIGNATURE,
                    e,
                )
            }
        }
    }

    /**
     * The finally block clears state even when finishing throws, so a failed finish never leaves a
     * stale session behind.
     */
    override fun finishSession() {
        try {
            adSession?.b()
        } catch (e: Exception) {
            throw OmSdkException.FinishException(FINISH_EXCEPTION_MESSAGE_SIGNATURE, e)
        } finally {
            adSession = null
            adEvents = null
        }
    }
}
