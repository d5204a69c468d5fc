/*
 * Describes what a single banner ad needs to know: its contexts, the spot code, spot id and branch
 * used to identify the ad, an optional state listener, per-slot extras and the ad format
 * callbacks.
 */
package quatevan.ads

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch

internal interface BannerContext {

    /**
     * QuateVan WebViewContainer が配置されたViewのContext
     */
    val activityContext: Context

    /**
     * rakuten adspot code
     */
    val adSpotCode: String

    /**
     * rakuten adspot id
     */
    val adSpotId: String

    /**
     * 配信制御用のアプリ名
     */
    val adSpotBranch: AdSpotBranch

    /**
     * コールバック
     */
    val stateListener: AdStateListener?

    /**
     * 広告枠毎の付加情報
     */
    val extras: Bundle

    val adCallbacks: AdFormat

    /**
     * アプリケーションのContext
     */
    val activityContext2: Context
}
