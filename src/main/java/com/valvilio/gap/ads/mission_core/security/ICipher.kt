package com.valvilio.gap.ads.mission_core.security

import com.valvilio.gap.ads.mission_core.data.EncryptionResult

/** Encrypts the tokens the SDK keeps in its preferences. */
interface ICipher {
    fun encrypt(raw: String): EncryptionResult
    fun decrypt(encryptedText: String, cipherIv: String): String
}
