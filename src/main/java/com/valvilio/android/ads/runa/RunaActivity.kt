/*
 * Hosts the full-screen interstitial: onCreate hands this activity to InterstitialAdController to
 * show the ad, and onDestroy tells the controller to dismiss it.
 */
package com.valvilio.android.ads.runa

import android.app.Activity
import android.os.Bundle
import quatevan.ads.InterstitialAdController

/**
 * Shows an interstitial ad full screen; started by InterstitialAd.show() with the spot data and
 * the bid in its intent.
 */
class RunaActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InterstitialAdController.showAd(this)
    }

    override fun onDestroy() {
        InterstitialAdController.dismiss()
        super.onDestroy()
    }
}
