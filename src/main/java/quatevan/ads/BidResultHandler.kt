/*
 * Turns a BidsProvider check into a State and reports it to the listener; on success it also sends
 * a LoadSuccess update carrying the provider's bids.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.State
import quatevan.ads.AdError.NoContentError
import quatevan.ads.AdError.OtherError

class BidResultHandler<R, V>(listener: ResultCallback<V>) :
    BaseAdStateListener<V>(listener) {
    fun validate(validator: BidsProvider<R, V>): State {
        // A valid result wins over a 204 status, and every other case becomes an open OtherError.
        val state = when {
            validator.isValid() -> OkState("Succeed Receive BidResponse.")
            validator.getStatusCode() == 204 -> NoContentError()
            else -> OtherError(ErrorDetail(message = "Somehow the data of AdLoader was empty."), true)
        }

        onStateChanged(state)

        if (state is OkState) {
            onStateChanged(
                state = LoadSuccess(message = "Bid is valid."),
                data = validator.getBids()
            )
        }
        return state
    }
}
