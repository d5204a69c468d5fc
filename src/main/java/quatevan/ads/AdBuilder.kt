/*
 * Declares a chainable builder contract: callers assign the layout, listener, client and spot
 * properties, may add keyed extras through set, and then call build to get a T assembled from
 * those values.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import org.json.JSONObject

internal interface AdBuilder<T> {

    var adSize: AdSize
    var stateListener: CarouselAdStateListener?
    var clients: Array<BannerAdClient>?
    var isEnabled: Boolean
    var itemCount: Int
    var pageCount: Int
    var pageIndex: Int
    var columnCount: Int
    var rowCount: Int
    var rowSpan: Int
    var isAutoRefresh: Boolean
    var extras: Bundle
    var adSpots: Array<Pair<String, JSONObject?>>?
    var spotCodes: Array<Pair<String, JSONObject?>>?
    var maxAds: Int

    /**
     * Returns the builder so that further calls can be chained.
     */
    operator fun set(key: String, value: Any): AdBuilder<T>

    fun build(): T
}
