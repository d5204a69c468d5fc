/*
 * Describes the read-only inputs a carousel ad request needs. These are the contexts and the host
 * view group, the spot id and spot code entries with their optional JSON parameters, the slot
 * clients, the listener, the size specification, and layout values such as index, spacing and
 * margins.
 */
package quatevan.ads

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import org.json.JSONObject

interface AdRequestParams {

    /**
     * アプリケーションのContext
     */
    val appContext: Context

    /**
     * 画面のContextを取得するために必要
     */
    val activityContext: Context

    /**
     * QuateVan WebViewContainer が配置されたAdSpotContext
     */
    val parentView: RunaAdViewGroup

    /**
     * adSpotの複数渡し(各子広告枠の)
     */
    val adSpots: Array<Pair<String, JSONObject?>>

    /**
     * adSpotCode 複数ある場合
     */
    val spotCodes: Array<Pair<String, JSONObject?>>

    /**
     * 各広告枠クライアントの配列
     */
    val clients: Array<BannerAdClient>

    /**
     * コールバック: ここが複数用
     */
    val stateListener: CarouselAdStateListener?

    /**
     * 稼働を有効化に
     */
    val isEnabled: Boolean

    /**
     * 広告枠のサイズを指定する
     */
    val sizeMode: AdSizeSpec

    /**
     * 広告枠の一覧インデックス
     */
    val adIndex: Int

    /**
     * 広告枠のスクロール間隔
     */
    val spacing: Int

    /**
     * marginX and marginY hold the two values passed to setMargins, in that order.
     */
    val marginX: Int

    val marginY: Int

    val isShowBorder: Boolean

    /**
     * Stays at -1 when the settings builder never receives a value for it.
     */
    val maxAds: Int

    val extras: Bundle
}
