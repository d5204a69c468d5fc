// Stands in for Google Ad Manager's banner view (play-services-ads is not served): an empty view
// whose every load reports no fill to its listener, so the app's fallback path runs.
package com.google.android.gms.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var adListener: AdListener? = null

    fun loadAd(request: AdManagerAdRequest) {
        post { adListener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")) }
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
