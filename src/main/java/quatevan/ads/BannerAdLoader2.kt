/*
 * Assembles a banner loader. The nested Builder forwards the properties, listener, extras and
 * banner clients to an AdProviderBuilder, and build() wraps the resulting LoaderState in a
 * BannerAdLoader2 that reports the multiple-request loading mode.
 */
package quatevan.ads

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

class BannerAdLoader2 private constructor(private val provider: LoaderState) : BannerLoaderProvider {
  override val loaderState: LoaderState get() = provider

  /**
   * Evaluated on every read, and the factory returns BidRequestMode.MULTIPLE each time.
   */
  override val loaderOptions: BidRequester2 get() = AdFactories.LoadModeFactory.getMultipleMode()

  class Builder private constructor(private val builder: LoaderBuilder) {
    constructor(context: Context) : this(AdProviderBuilder.create(context))

    fun withProperty(property: Bundle): Builder {
      builder.setExtras(property)
      return this
    }

    fun withStateListener(listener: AdLoaderStateListener): Builder {
      builder.setStateListener(listener)
      return this
    }

    fun withExtra(key: String, value: Any): Builder {
      builder.put(key, value)
      return this
    }

    fun withBanners(bannerAdClientList: Array<BannerAdClient>): Builder {
      builder.setClients(bannerAdClientList)
      return this
    }
    // The presence of clients is not checked here; reading loaderState.clients later throws if
    // withBanners was never called.
    fun build(): BannerAdLoader2 = BannerAdLoader2(builder.build())
  }
}
