/*
 * Runs the login sequence in order. It exchanges the auth code for an exchange token, uses that
 * token to fetch a refresh token, saves it with rz and the user id, then calls loginSuccess. An
 * exception at any step propagates and skips loginSuccess.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.dto.AuthExchangeToken
import com.valvilio.gap.ads.mission_core.listeners.LoginResultCallback

internal class LoginFlowJob(
    private val owner: AuthManager,
    private val authCode: String,
    private val userId: String,
    private val callback: LoginResultCallback
) {
    suspend fun run() {
        val authExchangeToken: AuthExchangeToken = owner.authClient.postEvent(authCode)
        val refreshToken = owner.authClient.fetchStatus(authExchangeToken.exchangeToken)
        owner.authUseCase.saveAuthInfo(userId, refreshToken, authExchangeToken.rz)
        callback.loginSuccess()
    }
}
