/*
 * Stores the SDK's booleans and strings in the app's default shared preferences behind
 * IPreference. Every write goes through an editor and apply(), which updates memory at once and
 * saves to disk in the background.
 */
package com.valvilio.gap.ads.mission_core.helpers.preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

internal class PreferenceHelper(context: Context) : IPreference {

    private val sharedPref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun getBooleanValue(key: String, defaultValue: Boolean): Boolean {
        return sharedPref.getBoolean(key, defaultValue)
    }

    override fun getBooleanValue(key: String): Boolean {
        // A missing key reads as true here, so callers that need false must use the two-argument
        // overload.
        return getBooleanValue(key, true)
    }

    override fun getStringValue(key: String): String? {
        return sharedPref.getString(key, null)
    }

    override fun removeEntries(keys: Array<String>) {
        // One editor and one apply() remove all the keys together; an empty array changes nothing.
        with (sharedPref.edit()) {
            keys.let {
                it.forEach {key ->
                    remove(key)
                }
            }
            apply()
        }
    }

    override fun removeEntry(key: String) {
        sharedPref.edit().remove(key).apply()
    }

    override fun setBooleanValue(key: String, value: Boolean) {
        sharedPref.edit().putBoolean(key, value).apply()
    }

    override fun setStringValue(key: String, value: String) {
        sharedPref.edit().putString(key, value).apply()
    }
}
