package app.rae.auth

import android.net.Uri

internal class RaeConfiguration(
    /**
     * Base URL for all endpoints.
     */
    val baseUrl: Uri, // ktlint-disable annotation

    /**
     * Your service name.
     */
    val service: String, // ktlint-disable annotation

    /**
     * The scopes of the access we need.
     */
    val scope: Set<String>, // ktlint-disable annotation

    /**
     * Audience of the requested token.
     */
    val audience: String, // ktlint-disable annotation
) {
    /**
     * Value equality over all four fields, so two builds with the same settings compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RaeConfiguration) return false

        if (baseUrl != other.baseUrl) return false
        if (service != other.service) return false
        if (scope != other.scope) return false
        if (audience != other.audience) return false

        return true
    }

    /**
     * Uses the same four fields as equals, combined with the usual 31 multiplier, so equal
     * configurations hash alike.
     */
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + audience.hashCode()
        return result
    }

    /**
     * Prints every field; the output names the type "Configuration", not "RaeConfiguration".
     */
    override fun toString(): String {
        return "Configuration(baseUrl=$baseUrl, service=$service, scope=$scope, audience=$audience)"
    }
}
