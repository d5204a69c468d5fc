/*
 * Collects banner clients, a state listener and a Bundle of extras through chained setters that
 * each return the builder itself. build() wraps the builder in an AdProviderImpl, which reads
 * these fields later.
 */
package quatevan.ads

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

/**
 * The AdProviderBuilder class
 */
internal class AdProviderBuilder(private val context: Context) : LoaderBuilder {

  var banners: Array<BannerAdClient>? = null
    private set

  var stateListener: AdLoaderStateListener? = null
    private set

  var bundle: Bundle = Bundle()
    private set

  override fun setExtras(property: Bundle): LoaderBuilder {
    bundle = property
    return this
  }

  override fun setStateListener(listener: AdLoaderStateListener?): LoaderBuilder {
    stateListener = listener
    return this
  }

  /**
   * put writes into whichever Bundle is current, so a later setExtras call discards the values
   * added before it.
   */
  override fun put(key: String, value: Any): LoaderBuilder {
    bundle.putObject(key, value)
    return this
  }

  override fun setClients(bannerAdClients: Array<BannerAdClient>): LoaderBuilder {
    banners = bannerAdClients
    return this
  }

  override fun build(): LoaderState = AdProviderImpl(this)

  companion object Builder {
    fun create(context: Context): LoaderBuilder = AdProviderBuilder(context)
  }
}
