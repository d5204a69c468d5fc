/*
 * Maps SDK states onto the public ErrorState values. Ad errors map by kind, HTTP errors by network
 * or timeout, and anything else goes to INTERNAL_ERROR.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.ErrorState

internal fun State.toErrorState(): ErrorState {
    return when (this) {
        is AdError -> {
            // For example, a BannerEmptyError becomes UNFILLED, while a WebViewError, which is not
            // listed, falls to INTERNAL_ERROR.
            when (this) {
                is AdError.NoContentError,
                is AdError.NoDataError,
                is AdError.BannerEmptyError -> ErrorState.UNFILLED
                is AdError.RenderingError,
                is AdError.AdViewError -> ErrorState.FATAL_ERROR
                is AdError.TimeoutError -> ErrorState.TIME_OUT
                else -> ErrorState.INTERNAL_ERROR
            }
        }
        is Error -> {
            when (this) {
                is Error.NETWORK_ERROR -> ErrorState.NETWORK_ERROR
                is Error.TIMEOUT_ERROR -> ErrorState.TIME_OUT
                else -> ErrorState.INTERNAL_ERROR
            }
        }
        else -> {
            ErrorState.INTERNAL_ERROR
        }
    }
}
