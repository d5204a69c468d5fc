package app.util

import app.codec.Base64Codec
import nacl.SealedBox

/**
 * Secret key of 32 bytes.
 *
 * Without given bytes, the key is generated randomly.
 * The public key is derived from it.
 */
class SecretKey2(val bytes: ByteArray) {
    init {
        require(bytes.size == 32) { "Invalid key size" }
    }

    /**
     * Derived after the size check, since init runs before this initializer.
     */
    val publicKey: PublicKey = PublicKey(this)

    /**
     * Generates 32 random bytes.
     */
    constructor(): this(ByteArray(32).fillRandom())

    /**
     * Open a sealed message.
     */
    fun open(message: ByteArray): ByteArray =
        SealedBox.open(bytes + publicKey.bytes, message)

    override fun equals(other: Any?) = this === other || (other is SecretKey2 && bytes.contentEquals(other.bytes))

    override fun hashCode() = bytes.contentHashCode()

    override fun toString() = Base64Codec.encode(bytes)
}
