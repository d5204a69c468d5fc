/*
 * Models failure outcomes as a closed set of exception subclasses that also implement State. Each
 * subclass carries an optional ErrorDetail whose message and reason become the exception's message
 * and cause.
 */
package com.valvilio.gap.ads.client.http

sealed class Error private constructor(
    val detail: ErrorDetail? = null
) : RuntimeException(detail?.message, detail?.reason),
    State {
    class UNAUTHENTICATED(detail: ErrorDetail? = null) : Error(detail)
    class CLIENT_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class SERVER_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class NETWORK_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class TIMEOUT_ERROR(detail: ErrorDetail? = null) : Error(detail)
    class UNKNOWN_PROTOCOL(detail: ErrorDetail? = null) : Error(detail)
    class UNKNOWN(detail: ErrorDetail? = null) : Error(detail)
}
