/*
 * Adds only onDismiss, which is empty by default like the inherited callbacks.
 */
package com.valvilio.android.ads.runa

/**
 * [AdStateListener] of a shown interstitial, also told when its screen is dismissed.
 */
abstract class InterstitialAdListener : AdStateListener() {
    open fun onDismiss() {}
}
