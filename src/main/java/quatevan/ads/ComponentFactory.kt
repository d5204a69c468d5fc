/*
 * Gathers the host and loader options together with the request, view, spot and cache pieces. It
 * also creates a sizer for a client from a Size and an AdSizeSpec.
 */
package quatevan.ads

import android.util.Size
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

internal interface ComponentFactory {

    val host: BannerHost

    val loaderOptions: BidRequester2

    fun createLoader(client: BannerAdClient, size: Size, sizeSpec: AdSizeSpec): BaseAdSizer

    val requestFactory: ImpressionSender

    val viewFactory: ClickDispatcher

    val spotProvider: ObservableTarget<String>

    val cache: AdViewController
}
