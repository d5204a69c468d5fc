package pnp.request

import org.json.JSONObject
import pnp.model.PushTypeValue

/**
 * Utility class for parsing response from pnp
 */

internal object PnpHelper {
    /**
     * Checks if response got from server is proper
     * <br></br>
     * Throws if the response carries an error.
     *
     * @param response the response got from server
     * @throws PnpException
     */
    @Throws(PnpException::class)
    fun checkResponse(response: JSONObject) {
        // OAuth-style errors are checked first and need both keys; a lone "error" key falls
        // through to the statusCode check.
        if (response.has("error") && response.has("error_description")) {
            throw PnpException(
                response.optString("error"),
                response.optString("error_description")
            )
        } else if (response.has("statusCode") && response.optInt("statusCode") != 200) {
            // A missing errorMessage yields an empty message string, because optString is used.
            throw PnpException(
                response.optString("statusCode"),
                response.optString("errorMessage")
            )
        }
    }

    /**
     * Expects a set of pushtypes and values
     *
     * @param map key is the name of pushtype and element is it's value
     * @return the pushtypes joined as key=value pairs separated by '&'
     */
    fun buildQueryString(map: Map<String, PushTypeValue>): String {
        val sb = StringBuilder()
        for ((key, value) in map) {
            // Separators are added only between pairs; for example {a=1, b=0} gives "a=1&b=0". The
            // order follows the map's iteration order, and keys and values are not URL-encoded.
            if (sb.length > 0) {
                sb.append('&')
            }
            sb.append(key)
            sb.append('=')
            sb.append(value.value)
        }
        return sb.toString()
    }
}
