package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

/**
 * The AdProviderImpl class
 */
internal class AdProviderImpl private constructor(private val builder: AdProviderBuilder) : LoaderState {

  /**
   * The cast throws ClassCastException for any LoaderBuilder that is not an AdProviderBuilder.
   */
  constructor(providerBuilder: LoaderBuilder): this(providerBuilder as AdProviderBuilder)

  /**
   * Throws when no clients were set on the builder.
   */
  override fun getClients(): Array<BannerAdClient> =
    builder.banners ?: throw NullPointerException("Must be add AdView to AdLoader.")

  override fun getStateListener(): AdLoaderStateListener? = builder.stateListener

  override fun getExtras(): Bundle = builder.bundle
}
