/*
 * Hashes a string's UTF-8 bytes with MessageDigest, using algorithm when set and MD5 otherwise.
 * The digest is rendered as lowercase hex, zero-padded to at least 32 digits. An unavailable
 * algorithm is logged at debug level and yields null.
 */
package support2

import analytics.core.Logger
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object Md5Hasher {
    // Falls back to MD5 when no algorithm is set
    private var algorithm: String? = null

    private fun toUtf8Bytes(string: String): ByteArray {
        val charset = Charset.forName("UTF-8")
        return string.toByteArray(charset)
    }

    fun String.md5(): String? {
        try {
            val digest = MessageDigest.getInstance(algorithm ?: "MD5")
            val data: ByteArray = toUtf8Bytes(this)
            val result: ByteArray = digest.digest(data)
            // Signum 1 keeps digests with a high first bit positive, and %032x restores the
            // leading zeros that BigInteger drops.
            val signum = BigInteger(1, result)
            return String.format("%032x", signum)
        } catch (e: NoSuchAlgorithmException) {
            Logger().debugThrowable(e, "MD5 not available, aborting hash")
            return null
        }
    }
}
