/*
 * Implements BannerHost by forwarding every property to a BannerAdState. The application context
 * is taken from the view group's context. createWebView assembles a BannerWebView from the
 * delegate's context, extras and touch handler.
 */
package quatevan.ads

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerWebView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.key.AdSpotBranch

internal class BannerProvider private constructor(
    private val mDelegateBanner: BannerAdState
) : BannerHost {

    /**
     * The argument must be a BannerAdState; any other BannerSettings implementation fails the cast
     * with a ClassCastException.
     */
    constructor(iProviderBuilder: BannerSettings) : this(iProviderBuilder as BannerAdState)

    override val activityContext: Context
        get() = mDelegateBanner.viewGroup.context

    override val adSpotCode: String
        get() = mDelegateBanner.adSpotCode

    override val adSpotId: String
        get() = mDelegateBanner.adSpotId

    override val adSpotBranch: AdSpotBranch
        get() = mDelegateBanner.adSpotBranch

    override val activityContext2: Context
        get() = activityContext.applicationContext

    override val adSize: AdSize
        get() = mDelegateBanner.adSize

    override val viewGroup: RunaAdViewGroup
        get() = mDelegateBanner.viewGroup

    override val adWidth: Int
        get() = mDelegateBanner.width

    override val adHeight: Int
        get() = mDelegateBanner.height

    override val stateListener: AdStateListener?
        get() = mDelegateBanner.stateListener

    override val extras: Bundle
        get() = mDelegateBanner.extras

    /**
     * The hardware acceleration flag is read from the extras on every call. The view model lambda
     * binds adSpotId and a VideoViewableTarget on the same view group. Each call constructs a
     * separate web view.
     */
    override fun createWebView(): BannerWebView {
        return BannerWebView(
            mDelegateBanner.viewGroup.context,
            mDelegateBanner.extras.isHardwareAccelerationEnable(),
            mDelegateBanner.touchHandler
        ).apply {
            attachViewModel {
                BannerWebView2(
                    adSpotId,
                    VideoViewableTarget(mDelegateBanner.viewGroup, VideoViewableObserver)
                )
            }
        }
    }

    /**
     * Comes from copyExtras on the delegate, whereas the extras property returns the delegate's
     * extras directly.
     */
    override fun getLoaderExtras(): Bundle = mDelegateBanner.copyExtras()

    override val adCallbacks: AdFormat
        get() = mDelegateBanner.adCallbacks

}
