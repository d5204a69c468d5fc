package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype

/**
 * What login, logout and token renewal read and keep: the refresh token and the user's name.
 */
class AuthUseCase(val preference: IPreference) {

    fun loadRefreshToken(): String? = TokenHelper.getRefreshToken()?.takeIf { it.isNotEmpty() }

    /**
     * Keeps the tokens of a finished login and starts the session with the reward access token.
     */
    fun saveAuthInfo(refreshToken: String, accessToken: String, rz: String?) {
        TokenHelper.storeRefreshToken(refreshToken)
        TokenHelper.storeApicAccessToken(accessToken)
        rz?.let { TokenHelper.storeRzCookie(it) }
        RewardSDKModule.setAccessToken(accessToken, RakutenRewardTokentype.RAKUTEN_AUTH)
    }

    fun saveUserName(name: String) {
        preference.setStringValue(USER_NAME_KEY, name)
    }

    private companion object {
        const val USER_NAME_KEY = "rakuten.rewardsdk.auth.user.name"
    }
}
