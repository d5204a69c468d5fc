/*
 * Exposes a builder's collected state as a LoaderState, reading the builder's fields on each
 * access rather than copying them at construction.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

/**
 * The AdProviderImpl class
 */
internal class AdProviderImpl private constructor(private val builder: AdProviderBuilder) : LoaderState {

  /**
   * A LoaderBuilder that is not an AdProviderBuilder fails this cast with a ClassCastException.
   */
  constructor(providerBuilder: LoaderBuilder): this(providerBuilder as AdProviderBuilder)

  override val clients: Array<BannerAdClient> get() =
    builder.banners ?: throw NullPointerException("Must be add AdView to AdLoader.")

  override val stateListener: AdLoaderStateListener? get() = builder.stateListener

  override val extras: Bundle get() = builder.bundle
}
