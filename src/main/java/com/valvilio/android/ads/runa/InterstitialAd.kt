/*
 * The listener is nullable in both the getter and the setter, and show takes an Activity rather
 * than a plain Context.
 */
package com.valvilio.android.ads.runa

import android.app.Activity

/**
 * A loaded interstitial ad; [show] opens it full screen in RunaActivity.
 */
abstract class InterstitialAd {
    abstract fun getInterstitialAdListener(): InterstitialAdListener?

    abstract fun setInterstitialAdListener(listener: InterstitialAdListener?)

    abstract fun show(activity: Activity)
}
