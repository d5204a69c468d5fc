/*
 * Routes text encryption and decryption through one ICipher. That is a lazily created
 * KeystoreAesGcmCipher, or a fake set through setFakeCipher, which takes priority while it is
 * non-null. decryptTextCompat takes the cipherIv along with the encrypted text.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.data.EncryptionResult
import com.valvilio.gap.ads.mission_core.security.ICipher
import com.valvilio.gap.ads.mission_core.security.KeystoreAesGcmCipher

object SecurityHelper {
    @get:JvmName("getKeystoreCipher")
    private val cipher: ICipher by lazy {
        KeystoreAesGcmCipher()
    }

    // When set, used instead of the default cipher
    private var fakeCipher: ICipher? = null

    @JvmStatic
    fun decryptTextCompat(encryptedText: String, cipherIv: String): String {
        return provideCipher().decrypt(encryptedText, cipherIv)
    }

    @JvmStatic
    fun encryptTextCompat(raw: String): EncryptionResult {
        return provideCipher().encrypt(raw)
    }

    private fun getCipher(): ICipher {
        return cipher
    }

    private fun provideCipher(): ICipher {
        return fakeCipher ?: getCipher()
    }

    /**
     * Passing null sends later calls back to the lazily created cipher.
     */
    fun setFakeCipher(iCipher: ICipher?) {
        fakeCipher = iCipher
    }
}
