/*
 * Serializable exchange settings in which only audience is required; scope, nonce and replay
 * default to null when omitted.
 */
package r10.one.auth

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ExchangeTokenConfiguration(
    val audience: String,
    val scope: Set<String>? = null,
    val nonce: String? = null,
    val replay: JsonObject? = null
)
