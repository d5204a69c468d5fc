/*
 * Builds and drives an Open Measurement native ad session as an IOmNativeClient. Construction adds
 * the vendor verification resource, fetches the measurement script, builds the session context and
 * configuration, and then activates the OM SDK. Callers must next run createAdSession, then start,
 * register and createAdEvents, and only after createAdEvents call loadedAd or impressionOccurred;
 * finish ends the session.
 */
package com.valvilio.android.ads.runa.om

import com.iab.omid.library.rakuten.adsession.AdEvents
import com.iab.omid.library.rakuten.adsession.AdSession
import com.iab.omid.library.rakuten.adsession.AdSessionConfiguration
import com.iab.omid.library.rakuten.adsession.AdSessionContext
import com.iab.omid.library.rakuten.adsession.CreativeType
import com.iab.omid.library.rakuten.adsession.ImpressionType
import com.iab.omid.library.rakuten.adsession.Owner
import com.iab.omid.library.rakuten.adsession.Partner
import com.iab.omid.library.rakuten.adsession.VerificationScriptResource
import kotlinx.coroutines.runBlocking
import android.content.Context
import com.iab.omid.library.rakuten.Omid
import android.view.View
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient
import com.valvilio.android.ads.runa.om.infrastructure.RemoteTextFetcher
import com.valvilio.android.ads.runa.om.model.OmNativeParameter

class OpenMeasurementNativeClient(context: Context, params: OmNativeParameter): IOmNativeClient {

    /**
     * Set only by createAdEvents, so loadedAd and impressionOccurred throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var _adEvents: AdEvents
    /**
     * Set by createAdSession; start, register, createAdEvents and finish throw if they run before
     * it.
     */
    private lateinit var _adSession: AdSession

    private val _verificationScriptResources : ArrayList<VerificationScriptResource> = arrayListOf()
    private val _partner : Partner = Partner.createPartner("SamplePartner", Build.SDK_VERSION)
    init {
        // Initializers run in declaration order, so this resource is already in the list when the
        // context below is built.
        _verificationScriptResources.add(VerificationScriptResource.createVerificationScriptResourceWithParameters(params.vendorKey, params.vendorUrl, params.vendorParameter))
    }
    // Blocks until the measurement script has been fetched from the script URL
    private val _adSessionContext: AdSessionContext = AdSessionContext.createNativeAdSessionContext(_partner, runBlocking {
        RemoteTextFetcher.fetchText(params.scriptUrl)
    }, _verificationScriptResources, null, "")
    /**
     * Configures a native display creative counted from begin-to-render, with impressions owned
     * natively and no media event owner; the final false leaves verification scripts unisolated.
     */
    private val _adSessionConfiguration: AdSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(CreativeType.NATIVE_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false)
    init {
        // Runs last in construction, after the script fetch and the context setup above.
        Omid.activate(context)
    }

    override fun start() {
        _adSession.start()
    }

    override fun createAdSession() {
        // Replaces any earlier session without finishing it; later calls all act on the newest
        // one.
        _adSession = AdSession.createAdSession(_adSessionConfiguration, _adSessionContext)
    }

    override fun register(view: View) {
        _adSession.registerAdView(view)
        // The view is also tracked in ViewRegistry, which holds it weakly and drops cleared
        // entries on each add.
        ViewRegistry.addView(view)
    }

    override fun createAdEvents() {
        _adEvents = AdEvents.createAdEvents(_adSession)
    }

    override fun loadedAd() {
        this._adEvents.loaded()
    }

    override fun impressionOccurred() {
        _adEvents.impressionOccurred()
    }

    override fun finish() {
        _adSession.finish()
    }
}
