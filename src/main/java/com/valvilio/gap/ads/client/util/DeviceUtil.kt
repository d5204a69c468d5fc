/*
 * Reads the default locale and its country and language codes, turning any failure into null for
 * the locale or an empty string for each code.
 */
package com.valvilio.gap.ads.client.util

import java.util.Locale

internal object DeviceUtil {

    @JvmStatic
    fun getLocale(): Locale? {
        var locale: Locale?
        try {
            locale = Locale.getDefault()
        } catch (ignore: Exception) {
            locale = null
        }
        return locale
    }

    @JvmStatic
    fun getCountry(): String {
        var country: String
        try {
            // A null locale makes !! throw, which the catch turns into an empty string.
            country = getLocale()!!.country
        } catch (ignore: Exception) {
            country = ""
        }
        return country
    }

    @JvmStatic
    fun getLanguage(): String {
        var lang: String
        try {
            lang = getLocale()!!.language
        } catch (ignore: Exception) {
            lang = ""
        }
        return lang
    }
}
