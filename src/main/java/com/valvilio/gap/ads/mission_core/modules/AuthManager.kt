/*
 * Handles login, silent token renewal and logout for the reward SDK's own auth flow. A login can
 * start from the web-view activity result in handleLoginResult or from renewToken, and both reach
 * the private login method. That method clears the database when a different user signs in, saves
 * the user name and launches LoginFlowJob in the injected scope. renewToken wraps this
 * callback-based login in suspendCoroutine through TokenRenewCallback. logout starts database
 * cleanup in the same scope and clears the stored tokens and the cached name.
 */
package com.valvilio.gap.ads.mission_core.modules

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import launch.ThirdPartyLoginCallback
import com.valvilio.gap.ads.mission_core.activity.AuthLoginWebViewActivity
import com.valvilio.gap.ads.mission_core.api.client.RakutenAuthClient
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenAuthException
import com.valvilio.gap.ads.mission_core.database.helpers.InvalidActionHelper
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback
import com.valvilio.gap.ads.mission_core.listeners.LogoutResultCallback
import com.valvilio.gap.ads.mission_core.modules.coroutine.CoroutineResults
import com.valvilio.gap.ads.mission_core.modules.coroutine.LoginSuccessResult
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import com.valvilio.gap.ads.mission_core.usecase.AuthUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import launch.launchLogin
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AuthManager(
    authClient: RakutenAuthClient,
    internal val authUseCase: AuthUseCase,
    internal val invalidActionHelper: InvalidActionHelper,
    private val coroutineScope: CoroutineScope
) {
    internal val authClient: RakutenAuthClient = authClient

    /**
     * Returns LoginSuccessResult only when the resumed callback reports success. Every early exit
     * returns CoroutineResults: no stored refresh token, a missing token in the loaded config, or
     * one of the two caught exception types. Any other exception propagates to the caller.
     */
    suspend fun renewToken(): Any {
        val token = authUseCase.loadRefreshToken() ?: return CoroutineResults
        return try {
            val renew = authClient.loadConfig(token)
            val catToken = renew.catRefreshToken
            val ominiToken = renew.ominiRefreshToken
            // Both refreshed tokens are required because login takes non-null strings. If either
            // is null or empty, the renewal stops here without starting a login flow.
            if (catToken.isNullOrEmpty() || ominiToken.isNullOrEmpty())
                // The else branch suspends until TokenRenewCallback resumes the continuation,
                // which turns the login callback into this function's return value.
                CoroutineResults
            else suspendCoroutine<Any> { continuation ->
                login(catToken, ominiToken, renew.userName, AuthManager.TokenRenewCallback(continuation))
            }
        } catch (e: RakutenAuthException) {
            CoroutineResults
        } catch (e: com.valvilio.gap.ads.client.http.Error) {
            CoroutineResults
        }
    }

    /**
     * A null Intent gives null for all three extras, so it reaches the INVALIDREQUEST branch
     * below.
     */
    fun handleLoginResult(
        data: Intent?,
        callback: LoginResultCallback
    ) {
        val catToken = data?.getStringExtra("rakuten.rewardsdk.extra.CAT_TOKEN")
        val ominiToken = data?.getStringExtra("rakuten.rewardsdk.extra.OMINI_TOKEN")
        val userName = data?.getStringExtra("rakuten.rewardsdk.extra.NAME")

        // Blank tokens are rejected here, so a whitespace-only value fails immediately instead of
        // being sent to the login job.
        if (catToken.isNullOrBlank() || ominiToken.isNullOrBlank()) {
            callback.loginFailed(RakutenRewardAPIError.INVALIDREQUEST)
        } else {
            login(catToken, ominiToken, userName, callback)
        }
    }

    fun logout(
        callback: LogoutResultCallback
    ) {
        val coroutineErrorHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
        // The cleanup job is launched and not awaited, so logoutSuccess can run before the
        // database has been cleared.
        coroutineScope.launch(coroutineErrorHandler) {
            DatabaseCleanupJob(this@AuthManager).run()
        }
        RewardSDKModule.clearAccessToken()
        // The stored refresh token, the TokenHelper state and the cached user name are removed
        // only for the RAKUTEN_AUTH token type. For other token types only the access token is
        // cleared.
        if (RewardSDKModule.tokenType == RakutenRewardTokentype.RAKUTEN_AUTH) {
            authUseCase.loadRefreshToken()?.let { authClient.clearConfig(it) }
            TokenHelper.cleanUp()
            authUseCase.preference.removeEntry("rakuten.rewardsdk.auth.user.name")
        }
        callback.logoutSuccess()
    }

    private fun login(
        catToken: String,
        ominiToken: String,
        userName: String?,
        resultCallback: LoginResultCallback
    ) {
        val userNameCached = authUseCase.preference.getStringValue("rakuten.rewardsdk.auth.user.name").orEmpty()
        val userNameNew = userName.orEmpty()
        // orEmpty makes a missing name count as empty, so cleanup runs only when both names are
        // known and differ. For example, cached "a" and new "b" triggers cleanup, while cached ""
        // and new "b" does not.
        if (userNameNew.isNotEmpty() && userNameCached.isNotEmpty()) {
            if (userNameNew != userNameCached) {
                // new user was been authed. so database clear for last user.
                val coroutineErrorHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
                coroutineScope.launch(coroutineErrorHandler) {
                    DatabaseCleanupJob(this@AuthManager).run()
                }
            }
        }
        // The new name is saved before the login job starts, and this includes an empty string
        // when no name was given.
        authUseCase.saveUserName(userNameNew)
        // Exceptions thrown inside LoginFlowJob go to this handler, which receives the same result
        // callback and this manager.
        val loginErrorHandler = LoginErrorHandler(CoroutineExceptionHandler, resultCallback, this)
        coroutineScope.launch(loginErrorHandler) {
            LoginFlowJob(this@AuthManager, catToken, ominiToken, resultCallback).run()
        }
    }

    /**
     * Each continuation can be resumed only once, so the login flow must call exactly one of these
     * methods, and only once per renewal.
     */
    private class TokenRenewCallback(private val continuation: Continuation<Any>) : LoginResultCallback {
        override fun loginFailed(e: RakutenRewardAPIError) {
            continuation.resume(CoroutineResults)
        }

        override fun loginSuccess() {
            continuation.resume(LoginSuccessResult)
        }
    }

    internal companion object {
        internal fun startLoginActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                AuthLoginWebViewActivity.newIntent(activity),
                requestCode
            )
        }

        /**
         * Uses the fixed request code 516 and the "third_party_login" key rather than values
         * supplied by the caller.
         */
        internal fun startThirdPartyLogin(activity: Activity, callback: ThirdPartyLoginCallback) {
            activity.launchLogin(
                AuthLoginWebViewActivity.newIntent(activity),
                516,
                "third_party_login",
                callback
            )
        }

        internal fun startLoginFromFragment(fragment: Fragment, requestCode: Int) {
            // requireContext throws IllegalStateException if the fragment is not attached to a
            // context.
            val context = fragment.requireContext()
            fragment.startActivityForResult(
                AuthLoginWebViewActivity.newIntent(context),
                requestCode
            )
        }
    }
}
