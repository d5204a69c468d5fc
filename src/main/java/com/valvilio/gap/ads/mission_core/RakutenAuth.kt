package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype

/**
 * The SDK's own sign-in (token type RAKUTEN_AUTH): whether a user is signed in, who, and logout.
 */
object RakutenAuth {

    private const val USER_NAME_KEY = "rakuten.rewardsdk.auth.user.name"

    @JvmStatic
    fun hasUserSignedIn(): Boolean =
        RewardSDKModule.tokenType == RakutenRewardTokentype.RAKUTEN_AUTH &&
            RewardSDKApiInfoModule.token.isNotEmpty()

    @JvmStatic
    fun getUserName(): String =
        if (RakutenReward.isInitialized()) {
            AppContainerHolder.appContainer.preference.getStringValue(USER_NAME_KEY).orEmpty()
        } else ""

    suspend fun getUserInfo(): RewardApiResult<RakutenAuthUserInfo> =
        RakutenReward.registry.coroutineModule.requestUserInfo()

    /** Ends the session: the token, the stored tokens and the user's name go. */
    @JvmStatic
    fun logout(callback: LogoutResultCallback) {
        val signedIn = hasUserSignedIn()
        RewardSDKModule.clearAccessToken()
        if (signedIn && RakutenReward.isInitialized()) {
            TokenHelper.cleanUp()
            AppContainerHolder.appContainer.preference.removeEntry(USER_NAME_KEY)
        }
        callback.logoutSuccess()
    }
}
