/*
 * Models an Ed25519 key as a serializable JWK and signs messages with it. fromPrivateKey derives
 * the public key from a seed, stores both encoded with Base64Codec, and sets kid to the thumbprint
 * of x, which the thumbprint property recomputes.
 */
package r10.one.auth.internal

import app.codec.Base64Codec
import com.google.crypto.tink.subtle.Ed25519Sign
import java.security.MessageDigest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Ed25519KeyPair(
    @SerialName("kty") val kty: String,
    @SerialName("crv") val crv: String,
    @SerialName("x") val x: String,
    @SerialName("d") val d: String = "",
    @SerialName("use") val use: String,
    @SerialName("kid") val kid: String,
) {

    val thumbprint: String
        get() {
            return jwkThumbprint(x)
        }

    internal companion object {
        private fun jwkThumbprint(x: String): String {
            // Members are in a fixed order with no spaces, so equal x gives an equal digest; crv
            // and kty are literals, not read from the fields.
            val canonical = """{"crv":"Ed25519","kty":"OKP","x":"$x"}"""
            val digest = MessageDigest.getInstance("SHA-256").digest(canonical.toByteArray())
            return Base64Codec.encode(digest)
        }

        fun fromPrivateKey(bytes: ByteArray): Ed25519KeyPair {
            val publicKey = Ed25519Sign.KeyPair.newKeyPairFromSeed(bytes).publicKey
            val x = Base64Codec.encode(publicKey)
            val kid = jwkThumbprint(x)
            return Ed25519KeyPair(
                kty = "OKP",
                crv = "Ed25519",
                x = x,
                d = Base64Codec.encode(bytes),
                use = "sig",
                kid = kid
            )
        }
    }

    internal fun sign(message: ByteArray): ByteArray {
        val fullPrivateKey = Base64Codec.decode(d) + Base64Codec.decode(x)
        // Only the first 32 bytes reach Ed25519Sign; when d decodes to 32 bytes, that is the seed
        // alone.
        return Ed25519Sign(fullPrivateKey.copyOfRange(0, 32)).sign(message)
    }
}
