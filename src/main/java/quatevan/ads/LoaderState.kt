/*
 * Exposes what a built loader holds: its slot clients, an optional state listener and its extras.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

interface LoaderState {

    val clients: Array<BannerAdClient>

    val stateListener: AdLoaderStateListener?

    val extras: Bundle
}
