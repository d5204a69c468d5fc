package app.util

import app.encoding.Base64Codec

import java.security.SecureRandom

/**
 * Public key of 32 bytes.
 */
class PublicKey(val bytes: ByteArray) {
    constructor(sk: SecretKey2): this(X7.b_2.a(sk.bytes))

    init {
        // Both constructors go through this size check.
        require(bytes.size == 32) { "Invalid key size" }
    }

    /**
     * Seal a message for this key.
     */
    fun seal(message: ByteArray): ByteArray =
        X7.e_2.b_2.d(bytes, message, SecureRandom())

    /**
     * Compares by content, so two instances holding the same bytes are equal.
     */
    override fun equals(other: Any?) =
         this === other || (other is PublicKey && bytes.contentEquals(other.bytes))

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = Base64Codec.encode(bytes)
}
