package app.util3

import pushmodel.DenyType
import pushmodel.PushApiParameters
import pushcore.PnpManager
import logging.ErrorLogger

object PushManager {

    var pushEnabled = true

    /**
     * タグを使ってPush設定を行う
     */
    fun updatePnpSettings(
        isCampaign: Boolean,
        isReminder: Boolean,
        isPointNotification: Boolean,
        token: String,
    ) {
        val tags = HashMap<String, DenyType>()
        // Each tag is always sent, with DENY for any disabled category, so the full set is
        // replaced on every call.
        tags["campaign"] = if (isCampaign) DenyType.ACCEPT else DenyType.DENY
        tags["reminder"] = if (isReminder) DenyType.ACCEPT else DenyType.DENY
        tags["pointNotification"] =
            if (isPointNotification) DenyType.ACCEPT else DenyType.DENY
        PnpManager.getInstance().updateUserTags(
            token, tags,
            { ErrorLogger.tag("applyPNPSettings").log("Set deny type successfully.") },
            { e -> ErrorLogger.logError(e) }
        )
    }

    fun registerDevice(
        accountId: String?,
        appName: String?,
        appAuthKey: String?,
        callback: TokenCallback,
    ) {
        val pushManager = PnpManager.getInstance()
        pushManager.apiType = PnpManager.ApiType.PushManagerAPITypeAPIC
        pushManager.sendRequest(
            PushApiParameters(
                accountId,
                appName,
                appAuthKey
            ),
            { token -> token?.let { callback.onToken(it) } },
            { e ->
                ErrorLogger.logError(e)
                // Failures are logged here and still passed on, so callers need not log them
                // again.
                callback.onError(e)
            }
        )
    }

    fun registerCarApp(callback: ProcessLifecycleHelper) {
        registerDevice(
            null,
            "YOUR_APP_NAME",
            ";}|q-VkI@/il5*2bz-[fAh}mAnDR]hm}",
            object : TokenCallback {
                override fun onToken(token: String) {
                    // Registration starts only after a token arrives; its failure is logged but
                    // not passed to callback.onError.
                    PnpManager.getInstance()
                        .registerAsync(token, { callback.onRegistered() }, { e -> ErrorLogger.logError(e) })
                }

                override fun onError(e: Exception) {
                    callback.onError(e)
                }
            }
        )
    }
}
