/*
 * Builds the URLs the SDK calls. Production URLs join HostSettings.url, called with a key and a
 * built-in default host, to a path chosen from the config's custom settings or the current token
 * type. In non-production builds serverurl, pixiuUrl and apicAccessTokenUrl replace that with
 * string resources picked by the internal settings env, using the context from AppContainerHolder.
 * If the container is not assigned yet, they fall back to the production URL.
 */
package com.valvilio.gap.ads.mission_core.env

import android.content.Context
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.helpers.BuildHelper
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype
import jp.co.valvilio.carlifeapp.common.HostSettings

internal object RakutenRewardConst {
    const val openUrlJsonPath = "static/rewardsdk/ads/resources/openurl.json"

    fun helppage(): String {
        return "https://faq.example/s/"
    }

    fun tcpage(): String {
        return "https://portal.example/tos"
    }

    fun privacy(): String {
        return "https://portal.example/privacy"
    }

    val apiPath: String
        get() {
            // A non-empty customPath replaces the whole path; otherwise only the RAE token type
            // picks the rae variant and every other type keeps this default.
            var apiPath = "RWDSDK/rpg-api"
            if (!RakutenRewardConfig.customPath.isNullOrEmpty()) {
                apiPath = RakutenRewardConfig.customPath!!
            } else {
                when (RakutenReward.getTokenType()) {
                    RakutenRewardTokentype.RAE -> apiPath = "RWDSDK/rpg-api-rae"
                    else -> {}
                }
            }
            return apiPath
        }
    val pixiuPath: String
        get() {
            // Used as an expression with no else, so it compiles only while it names every token
            // type.
            return when (RakutenReward.getTokenType()) {
                RakutenRewardTokentype.RID, RakutenRewardTokentype.RAKUTEN_AUTH -> "RWDSDK/pixiu-rtoken/api"
                RakutenRewardTokentype.RAE -> "RWDSDK/pixiu-rae/api"
            }
        }
    private val proServerUrl: String
        get() = HostSettings.url("reward.api", "https://api-gateway.example/") + apiPath

    internal fun serverurl(): String {
        // A non-empty customDomain wins in every build type and is joined straight to apiPath, so
        // it needs its own trailing slash, e.g. a domain ending in "/" plus "RWDSDK/rpg-api".
        if (!RakutenRewardConfig.customDomain.isNullOrEmpty())
            return RakutenRewardConfig.customDomain + apiPath
        var ret = proServerUrl
        if (BuildHelper.isProdBuild()) {
            return ret;
        }
        val context: Context
        // Catching the uninitialized-property error lets this run before the container is
        // assigned, returning the production URL instead of crashing.
        try {
            context = AppContainerHolder.appContainer.context
        } catch (e: UninitializedPropertyAccessException) {
            return ret;
        }
        when (RakutenRewardSDKInternalSettings.env) {
            // The LOCAL resource is used as-is with no apiPath added, unlike INTRA and INTER; PRO
            // keeps the production URL.
            RakutenRewardEnv.LOCAL -> ret = context.getString(R.string.server_url_local)
            RakutenRewardEnv.INTRA -> ret = context.getString(R.string.server_url_intra) + apiPath
            RakutenRewardEnv.INTER -> ret = context.getString(R.string.server_url_inter) + apiPath
            else -> {}
        }
        return ret
    }
    private val proPixiuUrl: String
        get() = HostSettings.url("reward.api", "https://api-gateway.example/") + pixiuPath

    /**
     * Same environment switch as serverurl but with pixiuPath, and customDomain is not consulted
     * here.
     */
    internal fun pixiuUrl(): String {
        var ret = proPixiuUrl
        if (BuildHelper.isProdBuild()) {
            return ret;
        }
        val context: Context
        try {
            context = AppContainerHolder.appContainer.context
        } catch (e: UninitializedPropertyAccessException) {
            return ret;
        }
        when (RakutenRewardSDKInternalSettings.env) {
            RakutenRewardEnv.LOCAL -> ret = context.getString(R.string.server_url_local)
            RakutenRewardEnv.INTRA -> ret = context.getString(R.string.server_url_intra) + pixiuPath
            RakutenRewardEnv.INTER -> ret = context.getString(R.string.server_url_inter) + pixiuPath
            else -> {}
        }
        return ret
    }

    /**
     * Not switched by environment in any build.
     */
    fun openUrlFileUrl(): String {
        return HostSettings.url("reward.ad", "https://ad-proxy.example/") + openUrlJsonPath
    }
    private val prodApicAccessTokenUrl: String
        get() = HostSettings.url("reward.api", "https://api-gateway.example/") + "RWDSDK/rpg-api/access_token"
    /**
     * The production default uses the fixed rpg-api path, ignoring customPath and token type; the
     * non-production resources hold complete URLs, so nothing is appended.
     */
    internal fun apicAccessTokenUrl(): String {
        var ret = prodApicAccessTokenUrl
        if (BuildHelper.isProdBuild()) {
            return ret;
        }
        val context: Context
        try {
            context = AppContainerHolder.appContainer.context
        } catch (e: UninitializedPropertyAccessException) {
            return ret;
        }
        when (RakutenRewardSDKInternalSettings.env) {
            RakutenRewardEnv.LOCAL -> ret = context.getString(R.string.api_c_access_token_url_local)
            RakutenRewardEnv.INTRA -> ret = context.getString(R.string.api_c_access_token_url_intra)
            RakutenRewardEnv.INTER -> ret = context.getString(R.string.api_c_access_token_url_inter)
            else -> {}
        }
        return ret
    }
    private const val REWARD_AUTH_URL_HOST_PRO: String = "https://login.example/auth/api/v1/"

    /**
     * Login base built from the reward.auth key, with the production constant as the default host.
     */
    internal fun rewardAuthBaseUrl(): String = HostSettings.url("reward.auth", REWARD_AUTH_URL_HOST_PRO)

    const val SUPPORTED_CALLBACK_AUTH_PRO: String = "login.example"

    const val REWARD_LAUNCH_PATH: String = "static/rewardsdk/sdk/launch"

    /**
     * Returns the production authority in every build and environment.
     */
    internal fun supportedCallbackAuthority(): String = SUPPORTED_CALLBACK_AUTH_PRO

    /**
     * Appends "signin" directly, so the base URL must end with a slash, as the default does.
     */
    internal fun loginWebFlowUrl(): String = rewardAuthBaseUrl() + "signin"
}
