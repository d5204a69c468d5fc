package auth.support

import android.net.Uri
import app.codec.Base64Codec
import app.util.ByteWriter
import java.security.MessageDigest
import java.security.SecureRandom
import r10.one.auth.internal.Ed25519KeyPair

/**
 * Handles Ed25519 signing operations for API request authentication:
 * - Builds signature input headers with key ID
 * - Constructs signature base from request components
 * - Applies Ed25519 signing with SHA-512 hashing
 * - Formats the `Signature` header value
 *
 * @property keyPair Ed25519 key pair for signing
 */
internal class RequestSigner(private val keyPair: Ed25519KeyPair) {

    fun buildSignatureBase(
        contentType: String,
        httpMethod: String,
        body: String,
        aad: ByteArray?,
        signatureHeader: String,
        url: String
    ): ByteArray {
        // A URL without a path is rejected here, before any bytes are written.
        val uri = Uri.parse(url) ?: throw NotImplementedError(
            "The service doesn't implement an artifact endpoint"
        )

        val path = uri.path ?: throw NotImplementedError("The service doesn't implement an artifact endpoint")
        val query = uri.encodedQuery

        // The "?" is always present, so "/v1/x" becomes "/v1/x?" and "/v1/x?a=1" stays
        // "/v1/x?a=1". The query is kept percent-encoded.
        val pathAndQuery = if (query.isNullOrEmpty()) {
            "$path?"
        } else {
            "$path?${uri.encodedQuery}"
        }

        val bodyBytes = body.toByteArray(Charsets.UTF_8)

        // Field order and the zero-byte separators define the signed bytes; the server must
        // rebuild them identically, so neither may change.
        return ByteWriter.snapshot(ByteWriter().apply {
            writeAscii(signatureHeader)
            writeZeroByte()
            writeAscii(httpMethod)
            writeZeroByte()
            writeAscii(pathAndQuery)
            writeZeroByte()
            writeAscii(contentType)
            writeZeroByte()
            // Both lengths come before both payloads, which fixes where the body ends and the AAD
            // begins. A null AAD is written as length 0 with no bytes.
            writeLong(bodyBytes.size.toLong())
            writeLong(aad?.size?.toLong() ?: 0L)
            writeBytes(bodyBytes)
            if (aad != null) {
                writeBytes(aad)
            }
        })
    }

    /**
     * The defaults give a fresh 16-byte random salt and the Unix time in seconds as lowercase hex,
     * e.g. 1700000000 -> "6553f100".
     */
    fun buildSignatureInput(
        clientId: String,
        salt: String = Base64Codec.encode(ByteArray(16).also { SecureRandom().nextBytes(it) }),
        ts: String = "%x".format(System.currentTimeMillis() / 1000)
    ): String {
        // The fields are dot-joined, so clientId, keyId and salt must not contain "." if the value
        // is to be split back apart.
        return "1a.$clientId.${keyPair.kid}.$salt.$ts"
    }

    fun createSignatureHeader(
        clientId: String,
        contentType: String,
        httpRequestBody: String,
        url: String
    ): String {
        // The same input string is used both as the header prefix and inside the signed base, so
        // the two always match.
        val requestSignatureInput = buildSignatureInput(clientId)

        // Result: "Signature <input>.<base64 signature>".
        return "Signature " + requestSignatureInput + "." +
            computeSignatureDigest(
                contentType = contentType,
                httpRequestBody = httpRequestBody,
                url = url,
                signatureHeader = requestSignatureInput
            )
    }

    fun signMessage(messageBody: ByteArray): ByteArray {
        return keyPair.sign(messageBody)
    }

    /**
     * Computes the signature digest for API requests.
     *
     * This method implements the complete signature algorithm:
     * 1. Builds signature base from request components
     * 2. Computes SHA-512 hash of the signature base
     * 3. Signs the prefixed hash with the Ed25519 key
     * 4. Encodes the signature as Base64
     *
     * The signature includes:
     * - HTTP method and path with query string
     * - Content-Type header value
     * - Request body
     * - AAD (Additional Authenticated Data)
     * - The signature input header with timestamp and key ID
     *
     * @param contentType Value of the Content-Type header
     * @param httpRequestBody Request body content
     * @param url Full request URL including query parameters
     * @param signatureHeader The signature input header
     * @param aad Additional authenticated data
     * @return Base64-encoded signature
     */
    fun computeSignatureDigest(
        contentType: String,
        httpRequestBody: String,
        url: String,
        signatureHeader: String,
        aad: ByteArray = ByteArray(0)
    ): String {
        val signatureBase = buildSignatureBase(
            contentType = contentType,
            httpMethod = "POST",
            body = httpRequestBody,
            aad = aad,
            signatureHeader = signatureHeader,
            url = url
        )

        // The Ed25519 key signs the 64-byte digest, not the raw base, so the signed message has a
        // fixed length whatever the body size.
        val hashed = MessageDigest.getInstance("SHA-512").digest(signatureBase)

        // The signed message is 128 bytes: the 64-byte prefix followed by the 64-byte hash.
        return Base64Codec.encode(signMessage(keyPrefix + hashed))
    }

    companion object {
        /**
         * 64 prefix bytes prepended to the SHA-512 hash before signing.
         * Placeholder value; set to the prefix expected by the service.
         */
        private val keyPrefix: ByteArray = ByteArray(64)
    }
}
