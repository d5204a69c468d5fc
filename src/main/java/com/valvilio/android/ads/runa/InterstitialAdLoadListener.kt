/*
 * Both methods are abstract, so an implementer must handle both success and failure.
 */
package com.valvilio.android.ads.runa

/**
 * Told whether an interstitial ad could be loaded.
 */
interface InterstitialAdLoadListener {
    fun onLoadSuccess(ad: InterstitialAd)

    fun onLoadFailure(errorState: ErrorState)
}
