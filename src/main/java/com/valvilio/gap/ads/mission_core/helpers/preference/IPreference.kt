package com.valvilio.gap.ads.mission_core.helpers.preference

/**
 * Interface for key-value storage used by the SDK
 * {@link PreferenceHelper} is the default implementation.
 */
interface IPreference {

    /**
     * Used to get the Boolean stored in key with a given default value
     *
     * @param key: key for the preference
     * @param defaultValue: default value
     * @return boolean value for the preference. Returning defaultValue if no value is set
     */
    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean

    /**
     * Used to get the Boolean stored in key, provides true as default value
     *
     * @param key: key for the preference
     * @return boolean value for the preference. Returning true if no value is set
     */
    fun getBooleanValue(key: String): Boolean

    /**
     * Used to get the string using a key from the store
     *
     * @param key:key for the preference
     * @return value in String
     */
    fun getStringValue(key: String): String?

    /**
     * Used to remove array of preference entries from preference
     *
     * @param keys array of keys
     */
    fun removeEntries(keys: Array<String>)

    /**
     * Used to remove the preference stored in key
     *
     * @param key key for the preference
     */
    fun removeEntry(key: String)

    /**
     * Used to store the boolean in key
     *
     * @param key:key for the preference
     * @param value: Boolean value to be stored
     */
    fun setBooleanValue(key: String, value: Boolean)

    /**
     * Used to store the string in key
     *
     * @param key: key for the preference
     * @param value: type in string
     */
    fun setStringValue(key: String, value: String)
}
