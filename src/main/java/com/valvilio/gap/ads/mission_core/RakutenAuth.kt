package com.valvilio.gap.ads.mission_core

import com.valvilio.gap.ads.mission_core.data.RakutenAuthUserInfo
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import android.app.Activity
import android.content.Intent
import com.valvilio.gap.ads.mission_core.api.client.RakutenAuthClient
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseHelperProvider
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import com.valvilio.gap.ads.mission_core.modules.AuthManager
import com.valvilio.gap.ads.mission_core.usecase.AuthUseCase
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

    /** Opens the SDK's sign-in page; its result goes to [handleLoginResult]. */
    @JvmStatic
    fun login(activity: Activity, requestCode: Int) {
        AuthManager.startLoginActivity(activity, requestCode)
    }

    /** Finishes a sign-in from the sign-in page's result: tokens are fetched and the session starts. */
    @JvmStatic
    fun handleLoginResult(data: Intent?, callback: LoginResultCallback) {
        authManager().handleLoginResult(data, callback)
    }

    /** Ends the session: the token, the stored tokens and the user's name go. */
    @JvmStatic
    fun logout(callback: LogoutResultCallback) {
        if (!RakutenReward.isInitialized()) {
            RewardSDKModule.clearAccessToken()
            callback.logoutSuccess()
            return
        }
        authManager().logout(callback)
    }

    private fun authManager(): AuthManager {
        val container = AppContainerHolder.appContainer
        return AuthManager(
            authClient = RakutenAuthClient(),
            authUseCase = AuthUseCase(container.preference),
            invalidActionHelper = container.getProvider<DatabaseHelperProvider>(DatabaseHelperProvider::class.java).getMissionDao(),
            coroutineScope = RakutenReward.registry.coroutineScope
        )
    }
}
