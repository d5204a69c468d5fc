/*
 * Holds every carousel ad setting in a private mutable field behind a read-only property, with
 * setters that return the same instance for chaining. AdComponentsImpl.Builder fills it in one
 * pass and then calls getParams, which wraps this object instead of copying it. Null arrays are
 * stored as empty arrays, so the params never expose a null spot, code or client list. Instances
 * come only from Factory.create, which types them as AdOptions.
 */
package quatevan.ads

import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import org.json.JSONObject

internal class AdSettingsBuilder private constructor(
    val viewGroup: RunaAdViewGroup
) : AdOptions {

    val adSize: AdSize
        get() = size
    val width: Int
        get() = adWidth
    val height: Int
        get() = adHeight
    val adSpots: Array<Pair<String, JSONObject?>>
        get() = spotArgs
    val spotCodes: Array<Pair<String, JSONObject?>>
        get() = codeArgs
    val clients: Array<BannerAdClient>
        get() = adClients
    val isEnabled: Boolean
        get() = enabled
    val stateListener: CarouselAdStateListener?
        get() = listener
    val adIndex: Int
        get() = index
    val spacing: Int
        get() = interval
    val marginX: Int
        get() = x
    val marginY: Int
        get() = y
    val isShowBorder: Boolean
        get() = showBorder
    val maxAds: Int
        get() = maxAdsCount

    /**
     * The value goes into index and therefore surfaces as adIndex, not as maxAds.
     */
    override fun setMaxAds(maxAds: Int): AdOptions = apply { index = maxAds }

    /**
     * Returns the live Bundle itself, so writes made by callers and by set land in the same
     * object.
     */
    override fun getBundle(): Bundle = extras

    override fun setSize(width: Int, height: Int): AdOptions = apply {
        adWidth = width
        adHeight = height
    }

    override fun setRefreshInterval(interval: Int): AdOptions = apply { this.interval = interval }

    override fun setMargins(x: Int, y: Int): AdOptions = apply {
        this.x = x
        this.y = y
    }

    /**
     * Replaces the whole Bundle, so keys added through set before this call are no longer seen.
     */
    override fun setExtras(value: Bundle): AdOptions = apply { extras = value }

    override fun setAdSize(adSize: AdSize): AdOptions = apply { size = adSize }

    override fun setKeywords(pairs: Array<Pair<String, JSONObject?>>?): AdOptions =
        apply { this.codeArgs = pairs ?: emptyArray() }

    override fun setCarouselListener(listener: CarouselAdStateListener?): AdOptions =
        apply { this.listener = listener }

    override fun set(key: String, value: Any): AdOptions = apply { extras.putObject(key, value) }

    override fun setEnabled(enabled: Boolean): AdOptions = apply { this.enabled = enabled }

    override fun setClients(clients: Array<BannerAdClient>?): AdOptions = apply { adClients = clients ?: emptyArray() }

    override fun setTargets(pairs: Array<Pair<String, JSONObject?>>?): AdOptions = apply { spotArgs = pairs ?: emptyArray() }

    override fun setLazy(lazy: Boolean): AdOptions = apply { isLazy = lazy }

    /**
     * The debug flag is the value that isShowBorder reports.
     */
    override fun setDebug(debug: Boolean): AdOptions = apply { this.showBorder = debug }

    override fun setAttributes(attributes: AttributeSet?): AdOptions = apply { this.attributeSet = attributes }

    /**
     * The argument becomes maxAdsCount and so surfaces as maxAds; the default of -1 stays if this
     * is never called.
     */
    override fun setTimeout(timeout: Int): AdOptions = apply { this.maxAdsCount = timeout }

    /**
     * Each call wraps this same builder, so every params object it returns sees the same current
     * values.
     */
    override fun getParams(): AdRequestParams = AdRequestParamsImpl(this)

    private var adWidth: Int = 0
    private var adHeight: Int = 0
    private var spotArgs: Array<Pair<String, JSONObject?>> = emptyArray()
    private var adClients: Array<BannerAdClient> = emptyArray()
    private var codeArgs: Array<Pair<String, JSONObject?>> = emptyArray()
    private var enabled: Boolean = false
    private var interval: Int = 0
    private var index: Int = 0
    private var x: Int = 0
    private var y: Int = 0
    private var isLazy: Boolean = false
    private var showBorder: Boolean = false
    private var listener: CarouselAdStateListener? = null
    private var size: AdSize = AdSize.DEFAULT
    private var maxAdsCount: Int = -1

    private var extras = Bundle()
    private var attributeSet: AttributeSet? = null

    companion object Factory {
        fun create(viewGroup: RunaAdViewGroup): AdOptions =
                AdSettingsBuilder(viewGroup)
    }

}
