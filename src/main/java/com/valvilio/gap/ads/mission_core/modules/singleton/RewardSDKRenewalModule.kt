/*
 * Renews the access token through a freshly built auth manager and maps its result to an API
 * result. On success it returns Success(Unit). On the failure result it discards the stored login
 * state, removes the stored user name entry, sets status TOKENEXPIRED and returns a token-expire
 * failure. Any other result throws NoWhenBranchMatchedException. Both functions assemble their
 * auth objects from the app container on each call and share no state between calls.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.RewardApiResult
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.client.RakutenAuthClient
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseHelperProvider
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.AuthManager
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.coroutine.CoroutineResults
import com.valvilio.gap.ads.mission_core.modules.coroutine.LoginSuccessResult
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.usecase.AuthUseCase

internal object RewardSDKRenewalModule {

    fun handleTokenRenewalFailure() {
        val moduleRegistry = AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
        val authClient = RakutenAuthClient()
        val preference: IPreference = AppContainerHolder.appContainer.preference
        // The manager is built only to reach its auth use case, whose preference is used to remove
        // the user name.
        val authUseCase = AuthManager(
            authClient = authClient,
            authUseCase = AuthUseCase(preference),
            invalidActionHelper = AppContainerHolder.appContainer.getProvider<DatabaseHelperProvider>(DatabaseHelperProvider::class.java).getMissionDao(),
            coroutineScope = moduleRegistry.coroutineScope
        ).authUseCase
        // ログイン状態を破棄する
        TokenHelper.cleanUp()
        authUseCase.preference.removeEntry("rakuten.rewardsdk.auth.user.name")
        // Status changes last, after the stored login data is cleared, so listeners are notified
        // only once cleanup has run.
        RewardSDKModule.updateSDKStatus(RakutenRewardSDKStatus.TOKENEXPIRED)
    }

    suspend fun renewToken(): RewardApiResult<Unit> {
        RewardSdkLog.d("Token Renewal: Start token renewal")

        val moduleRegistry = AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
        val authClient = RakutenAuthClient()
        val preference: IPreference = AppContainerHolder.appContainer.preference
        val authManager = AuthManager(
            authClient = authClient,
            authUseCase = AuthUseCase(preference),
            invalidActionHelper = AppContainerHolder.appContainer.getProvider<DatabaseHelperProvider>(DatabaseHelperProvider::class.java).getMissionDao(),
            coroutineScope = moduleRegistry.coroutineScope
        )

        // The branches compare the result against the LoginSuccessResult and CoroutineResults
        // objects by equality, so any other returned value reaches the throwing else branch.
        return when (authManager.renewToken()) {
            // 成功処理
            LoginSuccessResult -> {
                RewardSdkLog.d("Token Renewal: Renewal succeed")
                Success(Unit)
            }
            // 失敗処理
            CoroutineResults -> {
                RewardSdkLog.d("Token Renewal: Renewal failed")
                // Failure handling runs before the return, so callers get the failure only after
                // the status has become TOKENEXPIRED.
                handleTokenRenewalFailure()
                Failed(
                    RakutenRewardAPIError.TOKENEXPIRE
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
