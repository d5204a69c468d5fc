/*
 * Separates extra parameters from a set of built-in names. Explicit maps are checked strictly and
 * fail on any built-in key, while query and JSON input is read leniently, skipping built-in keys
 * and keeping the rest as strings.
 */
package net.brimeza.params

import android.net.Uri
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

public object AdditionalParamsExtractor {
    /**
     * Null-sanitizes and checks additional parameters.
     */
    public fun filterAdditionalParams(
        additionalParams: Map<String, String>?,
        builtInParams: Set<String>
    ): Map<String, String> {
        if (additionalParams == null) {
            return emptyMap()
        }

        val params = mutableMapOf<String, String>()
        for ((key, value) in additionalParams) {
            // require throws IllegalArgumentException at the first built-in key, so no map is
            // returned if any key clashes.
            require(key !in builtInParams) {
                "Parameter ${key} is directly supported via the authorization request builder, " +
                        "use the builder method instead"
            }
            params[key] = value
        }

        // The returned map is read-only, unlike the mutable maps the two extractors return.
        return Collections.unmodifiableMap(params)
    }

    public fun extractQueryParams(uri: Uri, builtInParams: Set<String>): Map<String, String> {
        val additionalParams = mutableMapOf<String, String>()
        for (param in uri.queryParameterNames) {
            if (builtInParams.contains(param)) {
                continue
            }
            uri.getQueryParameter(param)?.let {
                additionalParams[param] = it
            }
        }
        return additionalParams
    }

    @Throws(JSONException::class)
    public fun extractJsonParams(
        json: JSONObject,
        builtInParams: Set<String>
    ): Map<String, String> {
        val additionalParams = mutableMapOf<String, String>()

        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            if (builtInParams.contains(key)) {
                continue
            }
            // Each value goes through toString, so numbers, booleans and nested objects become
            // their JSON text, e.g. 5 becomes "5".
            additionalParams[key] = json.get(key).toString()
        }

        return additionalParams
    }
}
