/*
 * Holds one shared Json instance that accepts lenient input and ignores unknown keys.
 */
package app.util

import kotlinx.serialization.json.Json

/**
 * Lenient JSON format.
 */
public object JsonFormat {
    public val json = Json { isLenient = true; ignoreUnknownKeys = true }
}
