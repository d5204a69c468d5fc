package com.valvilio.android.ads.runa.om

import N7.a_2
import N7.b_2
import N7.c_2
import N7.d_2
import N7.f_2
import N7.h_2
import N7.j_2
import N7.k_2
import N7.l_2
import kotlinx.coroutines.BuildersKt
import android.content.Context
import android.view.View
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient
import com.valvilio.android.ads.runa.om.infrastructure.RemoteTextFetcher
import com.valvilio.android.ads.runa.om.model.OmNativeParameter

class OpenMeasurementNativeClient(context: Context, params: OmNativeParameter): IOmNativeClient {

    private lateinit var _adEvents: a_2
    private lateinit var _adSession: b_2

    /**
     * Declared before the context initializer so the init below fills it first; initializers run
     * in declaration order.
     */
    private val _verificationScriptResources : ArrayList<l_2> = arrayListOf()
    private val _partner : k_2 = k_2.a("SamplePartner", Build.SDK_VERSION)
    init {
        _verificationScriptResources.add(l_2.a(params.vendorKey, params.vendorUrl, params.vendorParameter))
    }
    // Blocks until the measurement script has been fetched from the script URL
    private val _adSessionContext: d_2 = d_2.b(_partner, BuildersKt.f {
        RemoteTextFetcher.fetchText(params.scriptUrl)
    }, _verificationScriptResources, null, "")
    private val _adSessionConfiguration: c_2 = c_2.a(f_2.NATIVE_DISPLAY, h_2.BEGIN_TO_RENDER, j_2.NATIVE, j_2.NONE, false)
    init {
        // Runs after the session context and configuration are built.
        M7.a_2.a(context)
    }

    override fun start() {
        // createAdSession() must run first; otherwise the lateinit access throws.
        _adSession.d()
    }

    override fun createAdSession() {
        _adSession = b_2.a(_adSessionConfiguration, _adSessionContext)
    }

    override fun register(view: View) {
        _adSession.c(view)
        // Views are also kept in the global registry.
        ViewRegistry.addView(view)
    }

    override fun createAdEvents() {
        // Requires an existing session; loadedAd() and impressionOccurred() in turn require this
        // call first.
        _adEvents = a_2.a(_adSession)
    }

    override fun loadedAd() {
        this._adEvents.c()
    }

    override fun impressionOccurred() {
        _adEvents.b()
    }

    override fun finish() {
        _adSession.b()
    }
}
