// Stands in for Google Mobile Ads' MobileAds (play-services-ads is not served): initialization
// completes at once, with no mediation adapters.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener?) {
        Handler(Looper.getMainLooper()).post { listener?.onInitializationComplete(InitializationStatus(emptyMap())) }
    }
}
