package com.valvilio.gap.ads.mission_core.data

/**
 * Output returned from encryption methods
 * encryptedText: Encrypted version of string data
 * cipherIv: IV used for encryption
 */
data class EncryptionResult(val encryptedText: String, val cipherIv: String)
