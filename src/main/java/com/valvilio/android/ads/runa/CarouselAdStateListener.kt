/*
 * Its only addition takes no arguments, and by default it does nothing.
 */
package com.valvilio.android.ads.runa

/**
 * [AdStateListener] for each ad of a [CarouselAdView], told once the carousel has finished loading.
 */
abstract class CarouselAdStateListener : AdStateListener() {
    open fun onAllLoadsFinished() {}
}
