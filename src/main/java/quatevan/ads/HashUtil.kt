/*
 * Digests the UTF-8 bytes and prints each of the 32 digest bytes as two hex digits, giving 64
 * characters.
 */
package quatevan.ads

import java.security.MessageDigest

/**
 * SHA-256 of a string as lower-case hex, so an id is sent only hashed.
 */
internal object HashUtil {
    fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
