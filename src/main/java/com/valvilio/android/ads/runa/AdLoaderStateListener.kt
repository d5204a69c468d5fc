/*
 * The batch callback receives the loader and the views that loaded; by default it does nothing.
 */
package com.valvilio.android.ads.runa

/**
 * [AdStateListener] for each view of an [AdLoader], told once every view has finished.
 */
abstract class AdLoaderStateListener : AdStateListener() {
    open fun onAllLoadsFinished(adLoader: AdLoader, loadedAdViews: List<AdView>) {}
}
