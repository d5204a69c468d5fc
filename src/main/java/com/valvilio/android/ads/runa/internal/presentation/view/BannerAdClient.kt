/*
 * Contract for a banner ad client that holds mutable ad spot settings, size, branch, properties
 * and listeners, exposes read-only state and offers a show call.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch

interface BannerAdClient : RunaAdClient {
    var adSpotId: String
    var adSpotCode: String
    var adViewSize: AdSize
    var adSpotBranchId: AdSpotBranch
    var property: Bundle
    var adStateListener: AdStateListener?
    var motionInformer: ((MotionEvent) -> Unit)?
    val customSize: Size
    val sessionId: String
    val isAvailable: Boolean
    val isLoading: Boolean
    /**
     * Returns a BannerAdClient, so property calls can be chained on the result.
     */
    fun putProperty(key: String, value: Any): BannerAdClient
    fun show()
}
