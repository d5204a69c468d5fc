package quatevan.ads

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.State

/**
 * An result that reports an operation was failed.
 */
sealed class AdError private constructor(
    open val detail: ErrorDetail? = null,
    open val isOpen: Boolean = false
) : RuntimeException(detail?.message, detail?.reason), State {

    /**
     * A singleton with no detail, so its message and cause are null.
     */
    object BannerEmptyError : AdError()

    /**
     * Reports no data received.
     *
     * @param detail the detail of the error.
     */
    data class NoDataError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : AdError(detail, isOpen) {
        override fun toString(): String = "NO_DATA(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Reports 204 no content error.
     *
     * @param detail the detail of the error.
     */
    data class NoContentError(override val detail: ErrorDetail? = ErrorDetail("no_content")) :
        AdError(detail, isOpen = false) {
        override fun toString(): String = "NO_CONTENT(detail=$detail)"
    }

    /**
     * Reports an error regarding with rendering.
     *
     * @param detail the detail of the error.
     */
    data class RenderingError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : AdError(detail, isOpen) {
        override fun toString(): String = "RENDERING_ERROR(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Reports a timeout error.
     *
     * @param detail the detail of the error.
     */
    data class TimeoutError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : AdError(detail, isOpen) {
        override fun toString(): String = "TIME_OUT(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Reports a WebView related error.
     *
     * @param detail the detail of the error.
     */
    data class WebViewError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : AdError(detail, isOpen) {
        override fun toString(): String = "WEBVIEW_ERROR(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Used as the fallback for invalid responses that are neither 204 nor unfilled.
     */
    data class OtherError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : AdError(detail, isOpen) {
        override fun toString(): String = "OTHER(detail=$detail, isOpen=$isOpen)"
    }

    /**
     * Reports a view related error.
     *
     * @param detail the detail of the error.
     */
    data class AdViewError(
        override val detail: ErrorDetail? = null,
        override val isOpen: Boolean = false
    ) : AdError(detail, isOpen) {
        override fun toString(): String = "ADVIEW_ERROR(detail=$detail, isOpen=$isOpen)"
    }
}
