/*
 * Holds a fixed table of string settings and gives read access to it by key. The table is built
 * once, on the first lookup, and a key that is not in the table gives null.
 */
package com.valvilio.gap.ads.mission_core.internal

import java.util.Properties

internal object ConfigProperties {
    /**
     * The Properties table is filled only when getProperty first reads value, and that same
     * instance serves every later call. The default lazy mode synchronizes this first build across
     * threads.
     */
    private val propertiesLazy = lazy {
        val properties = Properties()

        properties["rewarddialogtitle"] = "rewarddialogtitle"
        properties["rewarddialogmessage"] = "rewarddialogmessage"
        properties["rgcookie"] = "cookie.example"
        properties["rewardui"] = "rakuten.rewardsdk.rewardui"
        properties["rewardfeature"] = "rakuten.rewardsdk.rewardfeature"
        properties["rewardfirstuser"] = "rakuten.rewardsdk.rewardfirstuser"
        properties["rewardlastsessiontime"] = "rakuten.rewardsdk.rewardlastsessiontime"
        properties["rewardichibaapp"] = "jp.co.valvilio.ichiba"
        properties["rewardtable"] = "rakutenrewardsdknative.db"
        properties["rewardtableversion"] = "2"
        properties["rewardactionaeskey"] = "rakuten.rewardsdk.rewardactionkey"

        properties
    }

    @Suppress("ReturnCount")
    fun getProperty(paramString: String): String? {
        // An empty key returns null without building the table.
        if (paramString.isEmpty()) return null
        return propertiesLazy.value.getProperty(paramString)
    }
}
