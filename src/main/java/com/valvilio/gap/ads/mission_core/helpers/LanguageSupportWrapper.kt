package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.client.util.DeviceUtil

object LanguageSupportWrapper {
    /*
        Language is passed with this format
        ll - en, ja, etc
        ll-CC - zh-CN, zh-TW
     */
    @JvmStatic
    fun getLanguage(): String {
        val lang = DeviceUtil.getLanguage()
        // Chinese also carries the country code, for example "zh-CN", because the language code
        // alone is ambiguous. Other languages are sent as the bare code, for example "ja".
        return if (lang == "zh") {
            "$lang-${DeviceUtil.getCountry()}"
        } else {
            lang
        }
    }
}
