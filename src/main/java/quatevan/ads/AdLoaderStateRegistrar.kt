/*
 * Declares the one operation that hands an AdLoaderStateListener to an implementer.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.AdLoaderStateListener

interface AdLoaderStateRegistrar{
    fun register(adLoaderStateListener: AdLoaderStateListener)
}
