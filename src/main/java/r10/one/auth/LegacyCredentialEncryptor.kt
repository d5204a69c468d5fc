package r10.one.auth

import auth.support.RequestSigner
import auth.support.ServerResponseException
import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import net.calbetor.ensureSuccess
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.ServiceConfigurationDocumentModel

/**
 * HTTP client for the legacy credential encryption endpoint.
 */
internal class LegacyCredentialEncryptor(
    private val serviceConfiguration: OpenIdConfiguration,
    private val clientId: String,
    private val httpClient: HttpClient,
) {
    /**
     * Encrypts a legacy credential.
     *
     * @param credential The credential to encrypt (username and password)
     * @param keyPair The Ed25519 key pair used for signing the request
     * @return The encrypted credential response, or null if no endpoint is configured
     */
    suspend fun encryptLegacyCredential(
        credential: LegacyCredential,
        keyPair: Ed25519KeyPair,
    ): CredentialEncryptionResponse? = withContext(Dispatchers.Default) {
        // The request runs on Dispatchers.Default, so the signing and JSON work stay off the
        // caller's thread.
        requestEncryption(credential, keyPair)
    }

    private fun resolveEndpoint(): String? {
        // Check if service configuration provides the endpoint
        val documentConfig = serviceConfiguration as? ServiceConfigurationDocumentModel
        // A document-model configuration is final: if it has no catConfiguration or
        // encryptCredentialUrl, the result is null and the baseUrl path is never tried.
        if (documentConfig != null) {
            return documentConfig.catConfiguration?.credentialEncryptionEndpoint
        }

        // Fall back to constructing it from the base URL
        return serviceConfiguration.baseUrl + "/api/v1/encrypt_credential"
    }

    private suspend fun requestEncryption(
        credential: LegacyCredential,
        keyPair: Ed25519KeyPair,
    ): CredentialEncryptionResponse? {
        // A null endpoint returns null without sending any request.
        val endpoint = resolveEndpoint() ?: return null

        try {
            val payload = buildJsonObject {
                put("username", credential.userId)
                put("password", credential.password)
            }.toString()

            // Sign the request
            val requestSigner = RequestSigner(keyPair)
            // The signature covers this exact payload string and endpoint, so the body and URL
            // sent below must stay identical to the ones signed.
            val signature = requestSigner.createSignatureHeader(
                clientId = clientId,
                contentType = "application/json",
                httpRequestBody = payload,
                url = endpoint,
            )

            // ensureSuccess surfaces non-success statuses as ResponseException, which the catch
            // below maps to ServerResponseException carrying only the status code.
            val response = httpClient.post(endpoint) {
                    header(HttpHeaders.Authorization, signature)
                    contentType(ContentType.Application.Json)
                    setBody(payload)
                }.ensureSuccess().bodyAsText()

            return Json.decodeFromString(CredentialEncryptionResponse.serializer(), response)
        } catch (e: Exception) {
            // Any other failure, including a JSON decoding error, is rethrown unchanged.
            when(e) {
                is ResponseException -> throw ServerResponseException(
                    statusCode = e.response.status.value,
                    message = "Failed to process legacy credential request"
                )
                else -> throw e
            }
        }
    }
}
