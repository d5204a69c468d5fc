/*
 * Registers a listener by building an ad loader from the stored request params with that listener
 * attached, then executing the loader at once.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.AdLoaderStateListener

class CarouselStateRegistrar(
        private val iCarouselAdProvider: AdRequestParams
) : AdLoaderStateRegistrar {
    override fun register(adLoaderStateListener: AdLoaderStateListener) {
        iCarouselAdProvider.generateAdLoaderBuilder()
            .with(adLoaderStateListener)
            .build().execute()
    }
}
