// Stands in for the ID SDK's sign-in server (OpenID provider, CAT artifact service, RAE gateway),
// which is not rebuilt. A JDK HTTP server on 127.0.0.1 (ephemeral port): it answers the discovery
// documents, signs in the account it is told the browser is signed in as, redeems authorization
// codes (PKCE, Play Integrity nonce and a set cloud project number checked) for a refresh token
// bound to the client's key, answers signed artifact requests (refresh token, exchange tokens, RA
// cookie) from the tokens it issued (a refresh token a refresh replaced is still honoured for a
// minute, for requests already under way), revokes tokens and exchanges an exchange token for an
// RAE access token.
// Point the SDK at it with the system properties carlife.host.id-sdk and carlife.host.rae-gateway.
package r10.one.auth.standin

import com.google.crypto.tink.subtle.Ed25519Verify
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.Json
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** How long a refresh token replaced by a refresh still answers artifact requests sent before the refresh landed. */
private const val REPLACED_GRACE_MILLIS = 60_000L

class IdServer(
    /** Lifetime of the refresh tokens it issues, in seconds. */
    var refreshTokenTtlSeconds: Long = 3600,
    /** Lifetime of exchange tokens, in seconds. */
    var exchangeTokenTtlSeconds: Long = 600,
) : Closeable {
    private class Code(val clientId: String, val subject: String, val redirectUri: String, val challenge: String?)
    private class Grant(val clientId: String, val subject: String, val publicKey: String, val validUntil: Long)
    private class Exchange(val subject: String, val audience: String, val scope: Set<String>, val validUntil: Long)

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val random = SecureRandom()
    private val hmacKey = ByteArray(32).also(random::nextBytes)
    private val accounts = ConcurrentHashMap<String, Map<String, String>>()
    private val codes = ConcurrentHashMap<String, Code>()
    private val grants = ConcurrentHashMap<String, Grant>()
    /** Refresh tokens replaced by a refresh: still honoured for artifact requests already under way. */
    private val replaced = ConcurrentHashMap<String, Grant>()
    private val exchanges = ConcurrentHashMap<String, Exchange>()
    private val cookies = ConcurrentHashMap<String, String>()

    @Volatile
    private var signedIn: String? = null

    /** The cloud project number a Play Integrity client assertion must carry; null takes any. */
    @Volatile
    var cloudProjectNumber: Long? = null

    val baseUrl: String

    /** Every request as "METHOD /path", in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange ->
            try {
                requests.add("${exchange.requestMethod} ${exchange.requestURI.path}")
                handle(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, buildJsonObject { put("error", "server_error"); put("error_description", e.toString()) })
            } finally {
                exchange.close()
            }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    /** Registers an account with the claims its ID tokens carry. */
    fun addAccount(subject: String, claims: Map<String, String> = emptyMap()) {
        accounts[subject] = claims
    }

    /** The account the browser is signed in as; null signs out. */
    fun signIn(subject: String?) {
        require(subject == null || accounts.containsKey(subject)) { "Unknown account $subject" }
        signedIn = subject
    }

    /** True while [refreshToken] is a live grant. */
    fun isActive(refreshToken: String) = grants[refreshToken]?.let { it.validUntil > now() } == true

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when {
            // This discovery document lacks jwks_uri, response_types_supported and
            // subject_types_supported, which OpenID Connect discovery requires of a provider.
            path == "/.well-known/openid-configuration" -> respond(exchange, 200, buildJsonObject {
                put("issuer", baseUrl)
                put("authorization_endpoint", "$baseUrl/authorize")
                put("token_endpoint", "$baseUrl/token")
                put("revocation_endpoint", "$baseUrl/revoke")
                put("token_authority_uri", baseUrl)
            })
            path == "/api/v1/discovery/configuration" -> respond(exchange, 200, buildJsonObject {
                put("batch_endpoint", "$baseUrl/api/v1/multi")
                put("credential_encryption_endpoint", "$baseUrl/api/v1/encrypt_credential")
            })
            path == "/authorize" -> authorize(exchange)
            path == "/token" && exchange.requestMethod == "POST" -> token(exchange)
            path == "/api/v1/multi" && exchange.requestMethod == "POST" -> artifacts(exchange)
            path == "/revoke" && exchange.requestMethod == "POST" -> revoke(exchange)
            path.endsWith("/apic/access_token") && exchange.requestMethod == "POST" -> raeAccessToken(exchange)
            else -> respond(exchange, 404, buildJsonObject { put("error", "not_found") })
        }
    }

    private fun authorize(exchange: HttpExchange) {
        val query = parseForm(exchange.requestURI.rawQuery.orEmpty())
        val redirectUri = query["redirect_uri"]
        val clientId = query["client_id"]
        if (redirectUri == null || clientId == null || query["response_type"] != "code") {
            respond(exchange, 400, buildJsonObject { put("error", "invalid_request") })
            return
        }
        val state = query["state"]?.let { "&state=" + encode(it) }.orEmpty()
        val subject = signedIn
        val location = if (subject == null) {
            "$redirectUri?error=login_required&error_description=${encode("No account is signed in")}$state"
        } else {
            val code = newToken()
            codes[code] = Code(clientId, subject, redirectUri, query["code_challenge"])
            "$redirectUri?code=${encode(code)}$state"
        }
        exchange.responseHeaders.add("Location", location)
        exchange.sendResponseHeaders(302, -1)
    }

    private fun token(exchange: HttpExchange) {
        val form = parseForm(String(exchange.requestBody.readBytes()))
        val code = form["code"]?.let(codes::remove)
        val clientId = form["client_id"]
        when {
            form["grant_type"] != "authorization_code" -> oauthError(exchange, "unsupported_grant_type")
            code == null || code.clientId != clientId || code.redirectUri != form["redirect_uri"] ->
                oauthError(exchange, "invalid_grant", "Unknown or used authorization code")
            // code_challenge_method is ignored. Every challenge is checked as base64url SHA-256 of
            // the verifier, whereas PKCE treats a request without a method as plain.
            code.challenge != null && code.challenge != sha256(form["code_verifier"].orEmpty()) ->
                oauthError(exchange, "invalid_grant", "PKCE verification failed")
            form["client_assertion"] != null && !assertionBindsCode(form["client_assertion"]!!, form["code"]!!) ->
                oauthError(exchange, "invalid_client", "Client assertion does not match the code")
            form["r10_cepk"] == null -> oauthError(exchange, "invalid_request", "Missing client key")
            else -> {
                val refreshToken = newToken()
                grants[refreshToken] = Grant(clientId!!, code.subject, form["r10_cepk"]!!, now() + refreshTokenTtlSeconds * 1000)
                respond(exchange, 200, buildJsonObject {
                    put("token_type", "Bearer")
                    put("access_token", refreshToken)
                    put("expires_in", refreshTokenTtlSeconds)
                    put("id_token", idToken(clientId, code.subject))
                })
            }
        }
    }

    private fun artifacts(exchange: HttpExchange) {
        val body = String(exchange.requestBody.readBytes())
        val request = Json.parseToJsonElement(body).jsonObject
        val refreshToken = request["grant"]?.jsonObject?.get("value")?.jsonPrimitive?.contentOrNull
        val grant = refreshToken?.let { grants[it] ?: replaced[it]?.takeIf { g -> g.validUntil > now() } }
        if (grant == null || grant.validUntil <= now() ||
            !signatureValid(exchange.requestHeaders.getFirst("Authorization"), grant, exchange, body)
        ) {
            respond(exchange, 401, buildJsonObject { put("error", "invalid_grant") })
            return
        }
        val requested = request["artifacts"]?.jsonObject ?: JsonObject(emptyMap())
        val answered = buildJsonObject {
            requested.forEach { (type, spec) ->
                when (type) {
                    "token::refresh" -> {
                        grants.remove(refreshToken)?.let { replaced[refreshToken] = Grant(it.clientId, it.subject, it.publicKey, now() + REPLACED_GRACE_MILLIS) }
                        val ttl = minOf(refreshTokenTtlSeconds, parseTtl(spec.jsonObject["ttl"]?.jsonPrimitive?.contentOrNull))
                        val token = newToken()
                        grants[token] = Grant(grant.clientId, grant.subject, grant.publicKey, now() + ttl * 1000)
                        put(type, tokenJson(token, now() + ttl * 1000))
                    }
                    "tokens::exchange" -> put(type, buildJsonArray {
                        spec.jsonArray.forEach { entry ->
                            val audience = entry.jsonObject["audience"]?.jsonPrimitive?.contentOrNull.orEmpty()
                            val scope = (entry.jsonObject["scope"] as? JsonArray)?.map { it.jsonPrimitive.content }?.toSet().orEmpty()
                            val token = newToken()
                            val validUntil = now() + exchangeTokenTtlSeconds * 1000
                            exchanges[token] = Exchange(grant.subject, audience, scope, validUntil)
                            add(tokenJson(token, validUntil))
                        }
                    })
                    "cookie::ra" -> {
                        val service = spec.jsonObject["service_id"]?.jsonPrimitive?.contentOrNull.orEmpty()
                        val cookie = newToken()
                        cookies[cookie] = grant.subject
                        put(type, buildJsonObject {
                            put("cookie", cookie)
                            put("cookie_full", "Ra=$cookie; Service=$service; Path=/; Secure; HttpOnly")
                        })
                    }
                }
            }
        }
        respond(exchange, 200, buildJsonObject { put("artifacts", answered); put("subjects", buildJsonArray { add(JsonPrimitive(grant.subject)) }) })
    }

    private fun revoke(exchange: HttpExchange) {
        val form = parseForm(String(exchange.requestBody.readBytes()))
        val grant = form["token"]?.let(grants::get)
        // An unknown or foreign token gets 401 here. OAuth token revocation answers 200 for an
        // invalid token.
        if (grant == null || grant.clientId != form["client_id"]) {
            respond(exchange, 401, buildJsonObject { put("error", "invalid_token") })
            return
        }
        grants.remove(form["token"])
        replaced.remove(form["token"])
        respond(exchange, 200, JsonObject(emptyMap()))
    }

    private fun raeAccessToken(exchange: HttpExchange) {
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val token = bearer?.let(exchanges::remove)
        if (token == null || token.validUntil <= now()) {
            respond(exchange, 401, buildJsonObject { put("error", "invalid_token") })
            return
        }
        respond(exchange, 200, buildJsonObject {
            put("access_token", newToken())
            put("expires_in", 300)
            put("scope", token.scope.joinToString(","))
        })
    }

    private fun signatureValid(header: String?, grant: Grant, exchange: HttpExchange, body: String): Boolean {
        if (header == null || !header.startsWith("Signature ")) return false
        val value = header.removePrefix("Signature ")
        val input = value.substringBeforeLast('.')
        val signature = runCatching { base64Decode(value.substringAfterLast('.')) }.getOrNull() ?: return false
        if (input.split('.').getOrNull(1) != grant.clientId) return false
        val uri = exchange.requestURI
        val pathAndQuery = uri.rawPath + "?" + uri.rawQuery.orEmpty()
        val bodyBytes = body.toByteArray()
        val base = java.io.ByteArrayOutputStream().apply {
            listOf(input, exchange.requestMethod, pathAndQuery, "application/json").forEach {
                write(it.toByteArray(Charsets.US_ASCII)); write(0)
            }
            write(ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(bodyBytes.size.toLong()).putLong(0).array())
            write(bodyBytes)
        }.toByteArray()
        val message = ByteArray(64) + MessageDigest.getInstance("SHA-512").digest(base)
        return runCatching { Ed25519Verify(base64Decode(grant.publicKey)).verify(signature, message) }.isSuccess
    }

    private fun assertionBindsCode(assertion: String, code: String): Boolean = runCatching {
        val payload = Json.parseToJsonElement(String(base64Decode(assertion))).jsonObject
        payload["nonce"]?.jsonPrimitive?.contentOrNull == sha256(code) && (cloudProjectNumber == null ||
            payload["cloudProjectNumber"]?.jsonPrimitive?.contentOrNull == cloudProjectNumber.toString())
    }.getOrDefault(false)

    /**
     * The ID token is signed HS256 with a random key only this server holds, not the client secret
     * OpenID Connect uses for HS256, so no client can verify it.
     */
    private fun idToken(clientId: String, subject: String): String {
        val header = base64Encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = base64Encode(buildJsonObject {
            put("iss", baseUrl)
            put("sub", subject)
            put("aud", clientId)
            put("iat", now() / 1000)
            put("exp", now() / 1000 + 3600)
            accounts[subject].orEmpty().forEach { (name, value) -> put(name, value) }
        }.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(hmacKey, "HmacSHA256")) }
        return "$header.$payload." + base64Encode(mac.doFinal("$header.$payload".toByteArray()))
    }

    private fun tokenJson(token: String, validUntil: Long): JsonElement = buildJsonObject {
        put("token", token)
        put("expire_at", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(validUntil)))
    }

    private fun oauthError(exchange: HttpExchange, error: String, description: String? = null) =
        respond(exchange, 400, buildJsonObject { put("error", error); description?.let { put("error_description", it) } })

    private fun respond(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseTtl(ttl: String?): Long = when {
        ttl == null -> refreshTokenTtlSeconds
        ttl.endsWith("d") -> ttl.dropLast(1).toLongOrNull()?.times(86_400) ?: refreshTokenTtlSeconds
        else -> ttl.trimEnd('s').toLongOrNull() ?: refreshTokenTtlSeconds
    }

    private fun parseForm(form: String): Map<String, String> = form.split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    private fun sha256(value: String) = base64Encode(MessageDigest.getInstance("SHA-256").digest(value.toByteArray()))

    private fun newToken() = base64Encode(ByteArray(24).also(random::nextBytes))

    private fun now() = System.currentTimeMillis()

    private fun base64Encode(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun base64Decode(value: String) = Base64.getUrlDecoder().decode(value.replace('+', '-').replace('/', '_').trimEnd('='))
}
