package com.valvilio.gap.ads.mission_core.helpers

import com.google.gson.JsonParser
import logging.AppLogger
import android.util.Base64
import java.net.URLEncoder
import java.util.Date
import java.util.UUID

object StringHelpers {

    /**
     * Populate the app name header string
     *
     * @return Base64 string of the package name and the current date
     */
    @JvmStatic
    fun getAppNameHeaderString(packageName: String): String {
        // NO_WRAP keeps the Base64 output on one line with no trailing newline, so it can be used
        // directly as a header value.
        return Base64.encodeToString(
            (packageName + "-" + DateHelper.createYYYYMMDDHHMMSSZ(Date())).toByteArray(),
            Base64.NO_WRAP
        )
    }

    /**
     * Method to get error code from api reponse body
     * @param str
     * @return errorCode, or an empty string if it cannot be parsed
     */
    @JvmStatic
    fun getErrorCodeFromJson(str: String): String {
        // A failure to parse the body or to read "errorCode" as a string is logged and returned as
        // an empty string, never thrown.
        return try {
            val jsonObject = JsonParser().parse(str).asJsonObject
            jsonObject["errorCode"].asString
        } catch (ex: Exception) {
            AppLogger.error(TAG, "Parsing error", ex)
            ""
        }
    }

    /**
     * Get UUID
     *
     * @return UUID
     */
    @JvmStatic
    fun getUUID(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Encode the string that will be part of initial URL
     *
     * @param stringToEncode: String to be encoded
     * @return encoded String
     */
    @JvmStatic
    fun urlEncode(stringToEncode: String): String {
        // Form encoding, so a space becomes "+" rather than "%20".
        return URLEncoder.encode(stringToEncode, "UTF-8")
    }

    fun getValueFromErrorBody(body: ByteArray?, key: String) : String? {
        // A null body returns null without parsing. The bytes are decoded with the platform
        // default charset.
        return body?.let {String(body) }?.let {
            try {
                val jsonObject = JsonParser().parse(it).asJsonObject
                jsonObject[key].asString
            } catch (e: Exception) {
                AppLogger.error(TAG, "Parsing Error", e)
                null
            }

        }
    }

    private const val TAG = "StringHelper"
}
