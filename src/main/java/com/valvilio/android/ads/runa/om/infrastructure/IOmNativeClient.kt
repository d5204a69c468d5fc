/*
 * Declares the lifecycle steps of a native ad session, from creation and view registration to
 * finish.
 */
package com.valvilio.android.ads.runa.om.infrastructure

import android.view.View

interface IOmNativeClient {
    fun createAdSession()

    fun createAdEvents()

    fun register(view: View)

    fun start()

    fun impressionOccurred()

    fun loadedAd()

    fun finish()
}
