/*
 * Stateless helpers. hash encodes the text as UTF-8 through toBytes and prints the SHA-256 digest
 * in hex, while toColorInt guards parseColor against null or empty input.
 */
package pushutil

import android.graphics.Color
import java.security.MessageDigest

/**
 * Text helpers of the push SDK: UTF-8 bytes, the SHA-256 hash tokens are stored under, payload text
 * trimmed for tracking ids, and colour strings.
 */
object ColorParser {
    fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    /**
     * Each of the 32 digest bytes prints as two lower-case hex digits, so every result is 64
     * characters.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(toBytes(text)).joinToString("") { "%02x".format(it) }

    /** Collapses whitespace runs to one space; blank text gives null. */
    fun sanitizeText(text: String): String? =
        text.replace(Regex("\\s+"), " ").trim().takeIf { it.isNotEmpty() }

    /** A "#RRGGBB"/"#AARRGGBB" or colour name; anything else is 0. */
    fun parseColor(color: String): Int = try {
        // Example: "#FF0000" and "red" both give 0xFFFF0000; "FF0000" without the # throws
        // IllegalArgumentException and ends in the catch.
        Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        0
    }

    fun toColorInt(color: String?): Int = if (color.isNullOrEmpty()) 0 else parseColor(color)
}
