/*
 * A closed set of error kinds, each an unchecked exception carrying an optional ErrorDetail.
 */
package com.valvilio.android.ads.core.http

/**
 * The private constructor limits subclasses to the nested kinds. The exception's message and cause
 * come from detail, so both are null when detail is null.
 */
sealed class Error private constructor(val detail: ErrorDetail? = null) :
    RuntimeException(detail?.message, detail?.reason),
    State {
    class UNAUTHENTICATED(detail: ErrorDetail? = null) : Error(detail = detail)
    class CLIENT_ERROR(detail: ErrorDetail? = null) : Error(detail = detail)
    class SERVER_ERROR(detail: ErrorDetail? = null) : Error(detail = detail)
    class NETWORK_ERROR(detail: ErrorDetail? = null) : Error(detail = detail)
    class TIMEOUT_ERROR(detail: ErrorDetail? = null) : Error(detail = detail)
    class UNKNOWN_PROTOCOL(detail: ErrorDetail? = null) : Error(detail = detail)
    class UNKNOWN(detail: ErrorDetail? = null) : Error(detail = detail)
}
