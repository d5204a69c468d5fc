/*
 * Client set up through its Builder: the builder collects the OkHttp client, gateway domain,
 * optional Authorization value and member type, and build checks that a client was given.
 * accessToken then runs one synchronous form POST and lets PnpHelper check the JSON answer before
 * taking the token from it.
 */
package pnp.auth

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import pnp.model.MemberType
import pnp.request.PnpException
import pnp.request.PnpHelper

/**
 * Requests a PNP access token from the APIC gateway with the given Authorization value.
 */
class AccessTokenApi private constructor(builder: Builder) {
    /**
     * build fails with IllegalArgumentException "OkHttpClient not set" when no client was given;
     * the other fields keep the builder's defaults.
     */
    private val httpClient: OkHttpClient = requireNotNull(builder.httpClient) { "OkHttpClient not set" }
    private val domain: String = builder.domain
    private val authorization: String? = builder.authorization
    private val memberType: MemberType = builder.memberType

    /**
     * Blocking call: POSTs the token request and returns the "access_token" of the answer.
     */
    fun accessToken(): String {
        // Example: domain "d/" with NON_MEMBER gives "d/pnp/nonmember/token"; trimEnd drops
        // trailing slashes, so no double slash appears. The Authorization header is added only
        // when a value was set.
        val request = Request.Builder()
            .url(domain.trimEnd('/') + "/pnp/" + memberType.type + "/token")
            .post(FormBody.Builder().add("grant_type", "client_credentials").build())
            .apply { authorization?.let { addHeader("Authorization", it) } }
            .build()
        // execute blocks the calling thread, so this must run off the main thread; use closes the
        // response even when a check below throws, and a body that is not JSON makes JSONObject
        // throw.
        httpClient.newCall(request).execute().use { response ->
            val json = JSONObject(response.body?.string() ?: "{}")
            // Runs before the token is read, so anything it throws ends the call first.
            PnpHelper.checkResponse(json)
            // optString never returns null, so an absent key and an empty access_token both take
            // the branch below.
            val token = json.optString("access_token")
            if (token.isEmpty()) {
                // The HTTP status becomes the error code, even for a 200 answer that lacks a
                // token.
                throw PnpException(response.code.toString(), "No access token in the response", request, response)
            }
            return token
        }
    }

    /**
     * Each setter returns this builder for chaining; the properties can be read but are set only
     * through these methods.
     */
    class Builder {
        var httpClient: OkHttpClient? = null
            private set
        var domain: String = ""
            private set
        var authorization: String? = null
            private set
        /**
         * NON_MEMBER by default, so the nonmember path is used unless memberType is called.
         */
        var memberType: MemberType = MemberType.NON_MEMBER
            private set

        fun httpClient(client: OkHttpClient): Builder = apply { httpClient = client }
        fun domain(domain: String): Builder = apply { this.domain = domain }
        fun authorization(authorization: String?): Builder = apply { this.authorization = authorization }
        fun memberType(memberType: MemberType): Builder = apply { this.memberType = memberType }
        fun build(): AccessTokenApi = AccessTokenApi(this)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
