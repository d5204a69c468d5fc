/*
 * Builds AES key specs from Base64 text or raw bytes, and generates random key material whose
 * length comes from a bit count.
 */
package com.valvilio.gap.ads.mission_core.helpers

import android.util.Base64
import java.security.Key
import java.security.SecureRandom
import javax.crypto.spec.SecretKeySpec

object KeyHelper {

    @JvmStatic
    fun getKey(value: String): Key {
        val keyBytes = Base64.decode(value, Base64.DEFAULT)
        return SecretKeySpec(keyBytes, "AES")
    }

    @JvmStatic
    fun getKey(keybytes: ByteArray): Key {
        return SecretKeySpec(keybytes, "AES")
    }

    @JvmStatic
    fun generateFromRandom(bit: Int): ByteArray {
        val size = getKeySize(bit)
        val bytes = ByteArray(size)
        val random = SecureRandom()
        random.nextBytes(bytes)
        return bytes
    }

    /**
     * Maps 128, 192 and 256 bits to 16, 24 and 32 bytes, and any other value, such as 512 or 0,
     * gives 16.
     */
    @JvmStatic
    fun getKeySize(bit: Int): Int {
        val resultBits = when (bit) {
            128 -> 16
            192 -> 24
            256 -> 32
            else -> 16
        }
        return resultBits
    }
}
