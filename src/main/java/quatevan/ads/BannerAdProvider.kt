/*
 * Collects banner settings through BannerAdBuilder and turns them into a BannerAdProvider that
 * hands out the components for one ad spot. The builder writes every setter and with* call into a
 * MutableBannerSettings made by BannerAdState.create from the view group. build then wraps that
 * state's asContext() as the provider's BannerHost. The provider returns fixed default senders,
 * dispatchers and bid mode, and reads the host's format when createLoader runs to choose a sizer.
 * Settings should be applied before build or getContent, since each of those calls creates a
 * separate provider.
 */
package quatevan.ads

import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.key.AdKeys
import com.valvilio.android.ads.runa.key.AdSpotBranch
import java.io.Serializable
import org.json.JSONObject

internal class BannerAdProvider private constructor(
    private val state: BannerHost
) : ComponentFactory {

    override val requestFactory: ImpressionSender get() = DefaultImpressionSender.INSTANCE

    override val host: BannerHost get() = state

    override val viewFactory: ClickDispatcher get() = DefaultClickDispatcher.INSTANCE

    override val loaderOptions: BidRequester2 get() = BidRequestMode.NORMAL

    /**
     * Picks the sizer from the host's format: INTERSTITIAL gets AdaptiveBannerSizer, and any other
     * value, including the BANNER default of BannerAdState, gets BannerSizer. The client, size and
     * adSizeType pass through unchanged.
     */
    override fun createLoader(
        client: BannerAdClient,
        size: Size,
        adSizeType: AdSizeSpec
    ): BaseAdSizer = when (state.adCallbacks) {
        AdFormat.INTERSTITIAL -> AdaptiveBannerSizer(client, size, adSizeType)
        else -> BannerSizer(client, size, adSizeType)
    }

    /**
     * Evaluated anew on every read, like cache below, so each access builds its own
     * ViewabilityTest over the host's view group.
     */
    override val spotProvider: ObservableTarget<String> get() =
        ViewabilityTest(state.viewGroup, ViewableObserver)

    override val cache: AdViewController get() = AdViewControllerImpl(OmAdTracker())

    /**
     * Writes every setting into the MutableBannerSettings it was created with; the with* methods
     * return the builder so calls can be chained.
     */
    internal class BannerAdBuilder private constructor(
        private val state: MutableBannerSettings
    ) : AdSpotView<BannerAdProvider> {

        constructor(viewGroup: RunaAdViewGroup) : this(BannerAdState.create(viewGroup))

        override fun getBundle(): Bundle = state.extras
        override fun setBundle(value: Bundle) {
            state.extras = value
        }

        override fun getTouchListener(): ((MotionEvent) -> Unit)? = state.touchHandler
        override fun setTouchListener(value: ((MotionEvent) -> Unit)?) {
            state.touchHandler = value
        }

        override fun getAdSpotCode(): String = state.adSpotCode
        override fun setAdSpotCode(value: String) {
            state.adSpotCode = value
        }

        override fun getFormat(): AdFormat = state.adCallbacks
        override fun setFormat(value: AdFormat) {
            state.adCallbacks = value
        }

        override var adSpotId: String
            get() = state.adSpotId
            set(value) {
                state.adSpotId = value
            }

        override fun getAdSize(): AdSize = state.adSize
        override fun setAdSize(value: AdSize) {
            state.adSize = value
        }

        override fun getBranch(): AdSpotBranch? = state.adSpotBranch
        override fun setBranch(value: AdSpotBranch?) {
            // A null branch is stored as AdSpotBranch.NOTHING, so the settings never hold null for
            // it.
            state.adSpotBranch = value ?: AdSpotBranch.NOTHING
        }

        override fun getStateListener(): AdStateListener? = state.stateListener
        override fun setStateListener(value: AdStateListener?) {
            state.stateListener = value
        }

        // Each call builds a new provider over the current state.
        override fun getContent(): BannerAdProvider = build()

        override fun setAttributes(attrs: AttributeSet?) = state.setAttributeSet(attrs)

        override fun withSize(width: Int, height: Int): AdSpotView<BannerAdProvider> = withSize2(width, height)

        override fun withBundle(value: Bundle): AdSpotView<BannerAdProvider> = withInstanceState(value)

        override fun withExtra(key: String, value: Any): AdSpotView<BannerAdProvider> = withExtra2(key, value)

        // Resetting swaps the session entry for an empty Bundle; other extras and fields stay as
        // they are.
        override fun reset(): AdSpotView<BannerAdProvider> = withNewSession()

        fun withSize2(width: Int, height: Int): BannerAdBuilder {
            state.setSize(width, height)
            return this
        }

        fun withInstanceState(instanceState: Bundle): BannerAdBuilder {
            state.put(AdKeys.Ad_Session.key, instanceState)
            return this
        }

        fun withExtra2(key: String, value: Any): BannerAdBuilder {
            // Only bundle-friendly values are kept: the listed types, Bundle and any Serializable
            // go in unchanged, a JSONObject is stored as its JSON string, and anything else is
            // dropped without error. The builder is returned in every case. For example, a Float
            // is kept through the Serializable branch. With BannerAdState, a blank key stores
            // nothing.
            when (value) {
                is String,
                is Int,
                is Double,
                is Long,
                is Bundle,
                is Serializable -> state.put(key, value)
                is JSONObject ->
                    // JSONObject is not serializable
                    state.put(key, value.toString())
                else -> return this
            }
            return this
        }

        fun withNewSession(): BannerAdBuilder {
            state.put(AdKeys.Ad_Session.key, Bundle())
            return this
        }

        // The cast assumes asContext returns an BannerHost and throws ClassCastException
        // otherwise.
        fun build(): BannerAdProvider =
            BannerAdProvider(state.asContext() as BannerHost)
    }
}
