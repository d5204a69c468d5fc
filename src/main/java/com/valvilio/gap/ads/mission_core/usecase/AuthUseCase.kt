package com.valvilio.gap.ads.mission_core.usecase

import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference

/**
 * What login, logout and token renewal read and keep: the refresh token and the user's name.
 */
class AuthUseCase(val preference: IPreference) {

    fun loadRefreshToken(): String? = TokenHelper.getRefreshToken()?.takeIf { it.isNotEmpty() }

    fun saveUserName(name: String) {
        preference.setStringValue(USER_NAME_KEY, name)
    }

    private companion object {
        const val USER_NAME_KEY = "rakuten.rewardsdk.auth.user.name"
    }
}
