package nacl

import com.google.crypto.tink.subtle.Hkdf
import com.google.crypto.tink.subtle.X25519
import com.google.crypto.tink.subtle.XChaCha20Poly1305
import java.security.GeneralSecurityException
import java.security.SecureRandom

/**
 * Stands in for the NaCl sealed-box library the ID SDK embeds (not served): anonymous public-key
 * encryption to a Curve25519 key. An ephemeral X25519 key pair agrees a secret with the recipient,
 * HKDF-SHA256 turns it into an XChaCha20-Poly1305 key; the box is the ephemeral public key followed
 * by the AEAD output. Not byte-compatible with libsodium's crypto_box_seal.
 */
object SealedBox {
    private const val KEY_SIZE = 32

    /** Seals [message] for the 32-byte [publicKey]. */
    fun seal(publicKey: ByteArray, message: ByteArray, random: SecureRandom): ByteArray {
        val ephemeralSecret = ByteArray(KEY_SIZE).also(random::nextBytes)
        val ephemeralPublic = X25519.publicFromPrivate(ephemeralSecret)
        val key = boxKey(X25519.computeSharedSecret(ephemeralSecret, publicKey), ephemeralPublic, publicKey)
        return ephemeralPublic + XChaCha20Poly1305(key).encrypt(message, ephemeralPublic)
    }

    /** Opens [box] with [keyPair], the 32-byte secret key followed by its 32-byte public key. */
    fun open(keyPair: ByteArray, box: ByteArray): ByteArray {
        if (keyPair.size != 2 * KEY_SIZE || box.size <= KEY_SIZE) throw GeneralSecurityException("Invalid sealed box")
        val secret = keyPair.copyOfRange(0, KEY_SIZE)
        val publicKey = keyPair.copyOfRange(KEY_SIZE, 2 * KEY_SIZE)
        val ephemeralPublic = box.copyOfRange(0, KEY_SIZE)
        val key = boxKey(X25519.computeSharedSecret(secret, ephemeralPublic), ephemeralPublic, publicKey)
        return XChaCha20Poly1305(key).decrypt(box.copyOfRange(KEY_SIZE, box.size), ephemeralPublic)
    }

    private fun boxKey(shared: ByteArray, ephemeralPublic: ByteArray, publicKey: ByteArray): ByteArray =
        Hkdf.computeHkdf("HMACSHA256", shared, ephemeralPublic + publicKey, "sealed box".toByteArray(), KEY_SIZE)
}
