/*
 * Extends the banner context with the ad size, the host view group and its dimensions. It also
 * adds methods that create the banner's web view and supply the loader extras.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.internal.presentation.view.BannerWebView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup

internal interface BannerHost : BannerContext {

    val adSize: AdSize

    val viewGroup: RunaAdViewGroup

    val adWidth: Int
    val adHeight: Int

    fun createWebView(): BannerWebView
    fun getLoaderExtras(): Bundle
}
