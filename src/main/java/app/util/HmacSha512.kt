/*
 * Computes HMAC-SHA512 tags, creating and initializing a fresh Mac on every call.
 */
package app.util

import java.security.Key

import javax.crypto.Mac

data class HmacSha512(val key: Key) {
    fun computeMac(message: ByteArray): ByteArray {
        val mac = Mac.getInstance("HmacSHA512")

        mac.init(key)
        return mac.doFinal(message)
    }
}
