/*
 * Turns a bid response validator into a State and reports it to the listener, then, when a valid
 * bid exists, sends a second LoadSuccess update carrying that bid.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import quatevan.ads.AdError.BannerEmptyError
import quatevan.ads.AdError.NoContentError
import quatevan.ads.AdError.OtherError

class BannerResultHandler<R>(listener: ResultCallback<R>) :
    BaseAdStateListener<R>(listener) {
    fun validate(validator: ExtendedResponseHandler<Response<BidResponse>, R>): State {
        // Checks run in order: a valid response wins over a 204 status, and 204 wins over an
        // unfilled result; anything else becomes an open OtherError.
        val state = when {
            validator.isValid() -> OkState("Succeed Receive BidResponse.")
            validator.getStatusCode() == 204 -> NoContentError()
            validator.isUnfilled() -> BannerEmptyError
            else -> OtherError(ErrorDetail(message = "Somehow the banner data was empty."), true)
        }

        onStateChanged(state)

        // This check is not tied to the state above, so LoadSuccess can follow even a non-OK
        // state.
        if (validator.hasValidBid()) {
            onStateChanged(
                state = LoadSuccess(message = "Bid is valid."),
                data = validator.getBid()
            )
        }
        return state
    }
}
