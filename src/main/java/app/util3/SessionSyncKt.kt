/*
 * Runs the sign-in session flow against the auth client held by the AuthTokenManager singleton and
 * reports each outcome through IDSDKDataSource callbacks. Most entry points launch a coroutine and
 * build a SessionRequestBuilder with Play Integrity attestation, using the package name and a
 * cloud project number read from manifest metadata. syncSession authorizes, stores the session as
 * exchangeConfig and idToken, refreshes it if needed, then chains into fetchExchangeToken, which
 * stores an exchange token in refreshToken. clearSession and fetchExchangeToken read
 * exchangeConfig, so they act on the session only after syncSession has stored it.
 */
package app.util3

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.deeplink.LocationPermissions
import app.deeplink.toException
import app.driving.DrivingActivity
import app.rae.auth.createAuthenticator
import app.util.refreshIfNeeded
import app.util2.RewardSdkHolder
import auth.support.SessionRequestBuilder
import auth.support.artifacts
import auth.support.runSessionRequest
import clientassertion.usePlayIntegrity
import jp.co.valvilio.carlifeapp.galdera.GalderaRefreshAccessTokenStatus
import jp.co.valvilio.carlifeapp.common.ManifestKeys
import jp.co.valvilio.carlifeapp.common.ManifestValueTypes
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import r10.one.auth.ExchangeTokenConfiguration
import r10.one.auth.exchangeTokenConfig
import r10.one.auth.exchangeTokenFor
import r10.one.auth.idtoken.IDToken

/**
 * Runs on the activity's lifecycleScope, so the work stops with the activity. Any throwable,
 * including a NumberFormatException from toLong when the metadata is not numeric, goes to
 * accessTokenSessionDataSyncFailed.
 */
internal fun syncAccessToken(activity: DrivingActivity, callback: IDSDKDataSource.AccessTokenSessionResultCallBack) {
    activity.lifecycleScope.launch {
        try {
            val requestBuilder = SessionRequestBuilder()

            // The manifest value is read as a string and parsed as a Long, as a float would round a
            // twelve-digit project number.
            requestBuilder.usePlayIntegrity(
                packageName = activity.packageName,
                cloudProjectNumber = with(LocationPermissions) { activity.getMetaDataValue(
                    ManifestKeys.GCP_PROJECT_NUMBER.value, ManifestValueTypes.STRING) }
                        .toLong()
            )
            val request = requestBuilder.build()
            // initClient has to come before client is read on the next line, because authorize is
            // called on that client.
            AuthTokenManager.instance.initClient(activity)
            val sessionResponse = AuthTokenManager.instance.client.authorize(request)

            // The block sets the gateway base URL, service, scope set and audience for the token.
            // Its result is stored before the reward step runs.
            AuthTokenManager.instance.accessToken = sessionResponse.createAuthenticator().accessToken {
                setBaseUrl("https://gateway.example")
                setService("<SERVICE_ID>")
                setScope(setOf("memberinfo_read_name", "memberinfo_read_rank_safe",
                    "galdera_shaken", "memberinfo_read_basic", "memberinfo_read_point", "pnp_android_register",
                    "pnp_android_unregister", "pnp_android_denytype_check", "pnp_android_denytype_update",
                    "pnp_common_pushedhistory", "pnp_common_getunreadcount", "pnp_common_sethistorystatus"))
                setAudience("apic_idsdk")
            }
            // If getReward throws, the failure callback is reported even though accessToken has
            // already been replaced above.
            RewardSdkHolder.getReward()
            callback.accessTokenSessionDataSyncSuccess()

        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            callback.accessTokenSessionDataSyncFailed()
        }
    }
}

/**
 * Puts the family name first, then a space, then the given name. A missing claim becomes an empty
 * string: family "Sato" with no given name gives "Sato ", and with both missing the result is a
 * single space.
 */
internal fun getFullName(atomicIDToken: IDToken): String = "${atomicIDToken.claims["family_name"] ?: ""} " +
        "${atomicIDToken.claims["given_name"] ?: ""}"

/**
 * Runs on the main dispatcher and has no success callback. Only failures are reported, through
 * loginFailed with the throwable converted by toException.
 */
internal fun login(activity: DrivingActivity, callback: IDSDKDataSource.LoginResultCallBack) {
    activity.lifecycleScope.launch(Dispatchers.Main) {
        try {
            val requestBuilder = SessionRequestBuilder()
            requestBuilder.usePlayIntegrity(
                packageName = activity.packageName,
                cloudProjectNumber = with(LocationPermissions) { activity.getMetaDataValue(
                    ManifestKeys.GCP_PROJECT_NUMBER.value, ManifestValueTypes.STRING) }
                        .toLong())
            requestBuilder.setScopes(setOf("profile", "openid"))

            val request = requestBuilder.build()

            runSessionRequest(AuthTokenManager.instance.client, request, activity) {
                // The completion intent reopens this same activity class with request code 0. On
                // Android 12 (API 31) and above it must declare mutability, so FLAG_MUTABLE is
                // passed there; older versions pass no flags.
                val pendingIntent = PendingIntent.getActivity(activity, 0, Intent(activity, activity.javaClass),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE
                    else 0)
                this.setCompleteIntent(pendingIntent)
            }

            // Reached only when runSessionRequest returns without throwing, so FETCHING marks a
            // request that was started successfully.
            activity.galdeRaViewModel.refreshAccessTokenStatus = GalderaRefreshAccessTokenStatus.FETCHING

        } catch (throwable: Throwable) {
            ErrorLogger.log(throwable)
            callback.loginFailed(throwable.toException())
        }
    }
}

/**
 * result is invoked whether logout succeeds or fails. The tokens are cleared only on success.
 */
internal fun clearSession(activity: DrivingActivity, result: () -> Unit) {
    activity.lifecycleScope.launch {
        runCatching {
            // With no exchangeConfig the logout is skipped, and the success branch still clears
            // both tokens.
            AuthTokenManager.instance.exchangeConfig?.logout()
        }.onSuccess {
            AuthTokenManager.instance.refreshToken = null
            AuthTokenManager.instance.idToken = null
            result()
        }.onFailure {
            ErrorLogger.log(it)
            result()
        }
    }
}

/**
 * Uses a new Default-dispatcher scope not tied to any lifecycle, so the callbacks arrive on a
 * background thread.
 */
internal fun fetchExchangeToken(sessionResultCallBack: IDSDKDataSource.GetExchangeTokenResultCallBack) {
    CoroutineScope(Dispatchers.Default).launch {
        runCatching {
            AuthTokenManager.instance.exchangeConfig?.artifacts {
                val exchangeTokenRequest = exchangeTokenConfig {
                    audience = "https://catalogue.gateway.example"
                    scopes = (HashSet(listOf("pnp_android_register",
                        "pnp_android_unregister", "pnp_android_denytype_check", "pnp_android_denytype_update",
                        "pnp_common_pushedhistory", "pnp_common_getunreadcount", "pnp_common_sethistorystatus",
                        "my_data_japan", "MYCAR", "mission-sdk")))
                }
                // Falls back to the generated serializer when the request carries none
                add(exchangeTokenRequest.serializer ?: ExchangeTokenConfiguration.serializer(),
                    exchangeTokenRequest)
            }
        }.onSuccess {
            // When exchangeConfig is null, it is null here, so refreshToken becomes null and
            // success is still reported.
            AuthTokenManager.instance.refreshToken = it?.exchangeTokenFor("https://catalogue.gateway.example")
            sessionResultCallBack.fetchExchangeTokenSuccess()
        }.onFailure {
            sessionResultCallBack.fetchExchangeTokenFailed()
        }
    }
}

/**
 * Each step must succeed before the next runs: authorize, then refreshIfNeeded, then the
 * exchange-token fetch. A failure at any step ends in loginSessionDataSyncFailed.
 */
internal fun syncSession(context: Context, sessionResultCallBack: IDSDKDataSource.SessionResultCallBack) {
    CoroutineScope(Dispatchers.Default).launch {
        runCatching {
            val requestBuilder = SessionRequestBuilder()

            requestBuilder.usePlayIntegrity(
                packageName = context.packageName,
                cloudProjectNumber = with(LocationPermissions) { context.getMetaDataValue(
                    ManifestKeys.GCP_PROJECT_NUMBER.value, ManifestValueTypes.STRING) }
                        .toLong())
            requestBuilder.setScopes(setOf("profile", "openid"))
            val request = requestBuilder.build()
            AuthTokenManager.instance.initClient(context)

            AuthTokenManager.instance.client.authorize(request)
        }.onSuccess {
            // The session is stored before the refresh, so refreshIfNeeded and fetchExchangeToken
            // read this new value.
            AuthTokenManager.instance.exchangeConfig = it
            AuthTokenManager.instance.idToken = it.idToken
            runCatching {
                AuthTokenManager.instance.exchangeConfig?.refreshIfNeeded()
            }.onSuccess {
                fetchExchangeToken(object :IDSDKDataSource.GetExchangeTokenResultCallBack {
                    override fun fetchExchangeTokenFailed() {
                        // fetchExchangeToken passes no cause, so the failure is reported with a
                        // bare Exception.
                        sessionResultCallBack.loginSessionDataSyncFailed(Exception())
                    }

                    override fun fetchExchangeTokenSuccess() {
                        sessionResultCallBack.loginSessionDataSyncSuccess()
                    }
                })

            }.onFailure {
                ErrorLogger.log(it)
                sessionResultCallBack.loginSessionDataSyncFailed(it.toException())
            }
        }.onFailure {
            ErrorLogger.log(it)
            sessionResultCallBack.loginSessionDataSyncFailed(it.toException())
        }
    }
}
