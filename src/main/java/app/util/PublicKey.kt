/*
 * Wraps a 32-byte X25519 public key that can seal messages. Equality and hashing use the key's
 * content.
 */
package app.util

import app.codec.Base64Codec
import com.google.crypto.tink.subtle.X25519
import nacl.SealedBox

import java.security.SecureRandom

/**
 * Public key of 32 bytes.
 */
class PublicKey(val bytes: ByteArray) {
    /**
     * Derives the public key from the secret key's bytes with X25519.
     */
    constructor(sk: SecretKey2): this(X25519.publicFromPrivate(sk.bytes))

    init {
        // This check also runs for keys derived through the secondary constructor.
        require(bytes.size == 32) { "Invalid key size" }
    }

    /**
     * Seal a message for this key.
     */
    fun seal(message: ByteArray): ByteArray =
        SealedBox.seal(bytes, message, SecureRandom())

    override fun equals(other: Any?) =
         this === other || (other is PublicKey && bytes.contentEquals(other.bytes))

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = Base64Codec.encode(bytes)
}
