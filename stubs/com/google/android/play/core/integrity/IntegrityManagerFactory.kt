// Stands in for Play Integrity (com.google.android.play:integrity, not served): the manager answers
// a token request with a token that carries the request's nonce, cloud project number and the
// requesting package, issued at the time of the request.
package com.google.android.play.core.integrity

import android.content.Context
import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

object IntegrityManagerFactory {
    @JvmStatic
    fun create(context: Context): IntegrityManager = IntegrityManager(context.applicationContext ?: context)
}

class IntegrityManager internal constructor(private val context: Context) {
    fun requestIntegrityToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> {
        // Any non-null nonce is accepted, while Play Integrity rejects a nonce that is not
        // URL-safe Base64 or is outside its length limits.
        val nonce = request.nonce()
            ?: return Tasks.forException(IllegalArgumentException("Nonce is required"))
        val payload = JSONObject()
            .put("nonce", nonce)
            .put("packageName", context.packageName)
            .put("timestampMillis", System.currentTimeMillis())
            .putOpt("cloudProjectNumber", request.cloudProjectNumber())
        // The token is plain JSON in unpadded URL-safe Base64, neither signed nor encrypted, while
        // Play Integrity returns an encrypted, signed token that only a server can decode.
        val token = Base64.encodeToString(
            payload.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        )
        return Tasks.forResult(IntegrityTokenResponse(token))
    }
}

class IntegrityTokenRequest private constructor(
    private val nonce: String?,
    private val cloudProjectNumber: Long?,
) {
    fun nonce(): String? = nonce

    fun cloudProjectNumber(): Long? = cloudProjectNumber

    class Builder internal constructor() {
        private var nonce: String? = null
        private var cloudProjectNumber: Long? = null

        fun setNonce(nonce: String) = apply { this.nonce = nonce }

        fun setCloudProjectNumber(cloudProjectNumber: Long) = apply { this.cloudProjectNumber = cloudProjectNumber }

        fun build() = IntegrityTokenRequest(nonce, cloudProjectNumber)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class IntegrityTokenResponse(private val token: String) {
    fun token(): String = token
}
