/*
 * Chains extras, a listener, keyed values and clients onto a loader configuration, with each
 * setter returning the builder, and build yields the resulting LoaderState.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

internal interface LoaderBuilder {

    fun setExtras(extras: Bundle): LoaderBuilder

    fun setStateListener(listener: AdLoaderStateListener?): LoaderBuilder

    fun put(key: String, value: Any): LoaderBuilder

    fun setClients(clients: Array<BannerAdClient>): LoaderBuilder

    fun build(): LoaderState
}
