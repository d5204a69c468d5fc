/*
 * Two endpoint URIs, stored as strings in JSON so a request can be rebuilt from an intent extra.
 * toJson and fromJson use the same key names, which must stay in step.
 */
package r10.one.auth.internal.openid.authorization

import android.net.Uri
import org.json.JSONObject

/** The endpoints of an authorization server. */
class AuthorizationServiceConfiguration(
    val authorizationEndpoint: Uri,
    val tokenEndpoint: Uri,
) {
    /** Where a token request built on this configuration is sent. */
    fun serviceUrl(): Uri = tokenEndpoint

    fun toJson(): JSONObject = JSONObject()
        .put("authorizationEndpoint", authorizationEndpoint.toString())
        .put("tokenEndpoint", tokenEndpoint.toString())

    companion object {
        // A missing key makes getString throw JSONException.
        fun fromJson(json: JSONObject) = AuthorizationServiceConfiguration(
            Uri.parse(json.getString("authorizationEndpoint")),
            Uri.parse(json.getString("tokenEndpoint")),
        )
    }
}
