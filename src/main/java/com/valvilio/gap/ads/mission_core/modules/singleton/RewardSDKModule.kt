/*
 * Holds the SDK-wide status, current user, token type and registered listeners, and passes every
 * status, user, consent, achievement and claim change on to the listeners. Status and user changes
 * also go to the reward button manager. A non-empty access token is stored in the API info module.
 * An empty token clears the stored token, sets status OFFLINE and replaces the user with a blank
 * one. Each switch to ONLINE builds a mission event module and fetches mission events.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.data.RakutenRewardAPILastCalled
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.event.MissionEventModuleV2
import com.valvilio.gap.ads.mission_core.service.impl.EventSendService
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_core.ui.reward.RewardButtonManager
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import java.util.concurrent.ConcurrentHashMap

// SDKの状態・ユーザー・リスナーを管理するモジュール
internal object RewardSDKModule {

    /** SDKのバージョン */
    const val VERSION = "5.3.0"

    var status = RakutenRewardSDKStatus.OFFLINE

    /** ユーザー情報 */
    var user = RakutenRewardUser()

    /** リスナーはhashCodeをキーに保持する */
    private val listenerMap: ConcurrentHashMap<Int, RakutenRewardListener> = ConcurrentHashMap()
    /**
     * Returns a snapshot copy, so listeners added or removed during a notification loop do not
     * affect that loop.
     */
    fun getListeners(): List<RakutenRewardListener> {
        return listenerMap.values.toList()
    }

    var tokenType = RakutenRewardTokentype.RAKUTEN_AUTH

    // API call failed
    var lastFailed: RakutenRewardAPILastCalled? = null

    /** リスナーの登録 */
    fun addRakutenRewardListener(listener: RakutenRewardListener) {
        // Keyed by hashCode, so adding the same listener again keeps a single entry, and removal
        // needs an object with the same hash code.
        listenerMap.put(listener.hashCode(), listener)
    }

    fun removeRakutenRewardListener(listener: RakutenRewardListener) {
        listenerMap.remove(listener.hashCode())
    }

    /** Tokenの登録 */
    fun setAccessToken(token: String, tokenType: RakutenRewardTokentype) {
        if (token.isNotEmpty()) {
            RewardSDKApiInfoModule.token = token
            this.tokenType = tokenType
        } else {
            clearAccessToken()
        }
    }


    /** Tokenの消去 */
    fun clearAccessToken() {
        RewardSDKApiInfoModule.token = ""
        updateSDKStatus(RakutenRewardSDKStatus.OFFLINE)
        updateSDKUser(RakutenRewardUser.createBlankUser())
    }

    /** APIの実行ができるステータスかどうか */
    fun isAPIAvailable(): Boolean {
        // TOKENEXPIRED counts as available alongside ONLINE; every other status returns false.
        return status == RakutenRewardSDKStatus.ONLINE || status == RakutenRewardSDKStatus.TOKENEXPIRED
    }

    fun updateSDKStatus(status: RakutenRewardSDKStatus) {
        // Listeners are notified on every call, even when the status is unchanged, unlike
        // updateSDKUser, which skips equal users.
        this.status = status
        getListeners().forEach {
            it.onSDKStatusChanged(status)
        }
        RewardButtonManager.onSDKStatusChanged(status)

        if (status == RakutenRewardSDKStatus.APPCODEINVALID) {
            RewardSdkLog.d("AppCode is invalid! Please check")
        }
        // ONLINEになった場合はミッションイベントを取得する
        if (status == RakutenRewardSDKStatus.ONLINE) {
            val moduleRegistry = AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
            // A new mission event module is built on each call with ONLINE and runs on the
            // registry's coroutine scope.
            val missionEventModule = MissionEventModuleV2(EventSendService(), moduleRegistry.coroutineScope)
            missionEventModule.getMissionEvent()
        }
    }

    fun updateSDKUser(newUser: RakutenRewardUser) {
        // Equal users are ignored, so repeated identical updates produce no listener or button
        // callbacks.
        if (user != newUser) {
            user = newUser

            getListeners().forEach {
                it.onUserUpdated(user)
            }
            RewardButtonManager.onUserUpdated(user)
        }
    }

    fun updateSDKConsent() {
        getListeners().forEach {
            it.onSDKConsentClosed()
        }
    }

    fun updateUnclaimedAchievement(data: MissionAchievementData) {
        getListeners().forEach {
            it.onUnclaimedAchievement(data)
        }
    }

    fun updateClaimClosed(mission: MissionAchievementData, status: RakutenRewardClaimStatus) {
        getListeners().forEach {
            it.onSDKClaimClosed(mission, status)
        }
    }
}
