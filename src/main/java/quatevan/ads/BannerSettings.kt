/*
 * Lists the per-banner settings a caller assigns: spot id or spot code, branch, listener, extras,
 * ad format callbacks and an optional touch handler. asContext then exposes them as a read-only
 * BannerContext.
 */
package quatevan.ads

import android.os.Bundle
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch

internal interface BannerSettings {

    /**
     * adSpotId を設定する場合
     */
    var adSpotId: String

    /**
     * adSpotCode を設定する場合
     */
    var adSpotCode: String

    /**
     * 配信制御用のアプリ名を設定する
     */
    var adSpotBranch: AdSpotBranch

    /**
     * 表示・タッチ等のイベントハンドラを渡す
     */
    var stateListener: AdStateListener?

    /**
     * 広告枠毎の付加情報を渡したい場合
     */
    var extras: Bundle

    var adCallbacks: AdFormat

    /**
     * タッチイベントをもらう場合は、その先を設定する
     */
    var touchHandler: ((MotionEvent) -> Unit)?

    fun asContext(): BannerContext
}
