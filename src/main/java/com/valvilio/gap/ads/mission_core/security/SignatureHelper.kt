package com.valvilio.gap.ads.mission_core.security

import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import java.security.MessageDigest

/**
 * Builds the X-RakutenRewardPayload header of a validated request (log action, claim): a SHA-256
 * digest over app name, app code and action code.
 */
internal object SignatureHelper {
    val preferenceLazy: Lazy<*> = lazy { AppContainerHolder.appContainer.preference }

    fun buildSignature(appName: String?, appCode: String?, actionCode: String?): String? {
        if (appCode.isNullOrEmpty() || actionCode.isNullOrEmpty()) return null
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(listOf(appName.orEmpty(), appCode, actionCode).joinToString(":").toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
