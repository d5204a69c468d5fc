/*
 * Declares a chainable configuration contract for banner ad requests: every setter returns
 * AdOptions so calls can be strung together, and the collected values are read back through
 * getBundle and getParams. The interface holds no state of its own. What each setter stores, and
 * whether a later call replaces an earlier one, is up to the implementing class.
 */
package quatevan.ads

import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import org.json.JSONObject

interface AdOptions
{
    /**
     * true:debug mode
     * false:normal mode
     */
    fun setDebug( debug: Boolean ): AdOptions

    fun setClients( client: Array<BannerAdClient>? ): AdOptions

    fun setTargets( cats: Array<Pair<String, JSONObject?>>? ): AdOptions

    /**
     * キーワードを設定する
     */
    fun setKeywords( keywords: Array<Pair<String, JSONObject?>>? ): AdOptions

    fun setTimeout(timeout: Int): AdOptions

    fun setMargins( x: Int, y: Int ): AdOptions

    /**
     * バナー広告を遅延読み込みするかどうかの設定
     */
    fun setLazy( lazy: Boolean ): AdOptions

    fun setEnabled( enabled: Boolean ): AdOptions

    fun setMaxAds( num: Int ) : AdOptions

    fun setSize(
        width: Int,
        height: Int
    ): AdOptions

    /**
     * バナー広告のリフレッシュタイムを設定する
     */
    fun setRefreshInterval( seconds: Int ) : AdOptions


    fun setAttributes( attrs: AttributeSet? ): AdOptions

    fun setExtras( bundle: Bundle ): AdOptions

    fun getBundle() : Bundle

    fun getParams():AdRequestParams

    // Accepts any key with a non-null value; unlike the array setters above, null cannot be passed
    // here.
    fun set( key: String, value: Any ): AdOptions

    fun setCarouselListener( listener: CarouselAdStateListener? ): AdOptions

    fun setAdSize( adSize: AdSize ): AdOptions
}
