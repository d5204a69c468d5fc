/*
 * Builds an ad request URL by chaining add calls and then calling build, which returns the string
 * joined by a RequestQueryBuilder. Most add calls read one value from the shared SDK modules or
 * config. Empty values are skipped, and the order of the calls sets the order of the parameters in
 * the query.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule

class AdUrlBuilder(baseUrl: String) {
    private val queryBuilder: RequestQueryBuilder = RequestQueryBuilder(baseUrl)

    /**
     * adid is passed as it is, while the app code and app name are URL-encoded first, because
     * RequestQueryBuilder appends values without encoding them.
     */
    fun addAdId(): AdUrlBuilder {
        val adid = RewardSDKApiInfoModule.adid
        if (adid.isNotEmpty()) {
            queryBuilder.addQueryParameter("adid", adid)
        }
        return this
    }

    fun addAppCode(): AdUrlBuilder {
        val appCode = RewardSDKApiInfoModule.appCode
        if (appCode.isNotEmpty()) {
            queryBuilder.addQueryParameter("appcode", StringHelpers.urlEncode(appCode))
        }
        return this
    }

    /**
     * key lets a caller choose the parameter name for the app name, and it defaults to "app".
     */
    fun addAppName(key: String = "app"): AdUrlBuilder {
        val appName = RewardSDKApiInfoModule.appName
        if (appName.isNotEmpty()) {
            queryBuilder.addQueryParameter(key, StringHelpers.urlEncode(appName))
        }
        return this
    }

    fun addIchibaAppStatus(): AdUrlBuilder {
        if (RakutenRewardConfig.isIchibaApp) {
            queryBuilder.addQueryParameter("ichiba", "true")
        }
        return this
    }

    fun addSdkVersion(): AdUrlBuilder {
        // The SDK version parameter is added on every call, with no emptiness check here.
        queryBuilder.addQueryParameter("sdkversion", StringHelpers.urlEncode("5.3.0"))
        return this
    }

    fun addSignInStatus(): AdUrlBuilder {
        queryBuilder.addQueryParameter("signin", RewardSDKModule.user.signin.toString())
        return this
    }

    fun build(): String {
        return queryBuilder.build()
    }
}
