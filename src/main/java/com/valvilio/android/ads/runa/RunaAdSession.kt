/*
 * Keeps one Bundle for the whole session; bind has each AdView save its instance state into that
 * one shared bundle.
 */
package com.valvilio.android.ads.runa

import android.os.Bundle

/**
 * A session shared by the AdViews bound to it: the ads they have shown go into one bundle, so the
 * ad server is not asked for the same advertiser twice within the session.
 */
class RunaAdSession {
    private val session = Bundle()

    fun bind(adView: AdView) {
        adView.saveInstanceState(session)
    }
}
