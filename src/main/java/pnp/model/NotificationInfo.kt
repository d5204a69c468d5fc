/*
 * Keeps the answer unchanged; toJson returns the same JSONObject, not a copy.
 */
package pnp.model

import org.json.JSONObject

/**
 * The CheckDenyType answer for a device: its push types and their values.
 */
class NotificationInfo(private val response: JSONObject) {
    fun toJson(): JSONObject = response
}
