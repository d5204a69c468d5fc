/*
 * Handles a response that carries a single bid. handleResponse stores the response and caches
 * whether it is valid, and getBid returns the first bid of the first seat.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse

internal class BidResponseHandler: BidResponseBase(), ExtendedResponseHandler<Response<BidResponse>, Bid?> {

    private var valid = false

    override fun getBid() = findFirstBid()

    override fun handleResponse(target: Response<BidResponse>) {
        setResponse(target)
        // Valid needs a body that passes validateBidResponse, a filled first bid and HTTP status
        // 200; a null body gives false.
        valid = kotlin.run {
            val inner = getResponse()
            inner.get()?.let { response ->
                validateBidResponse(response) && !isUnfilled() && getStatusCode() == 200
            } ?: false
        }
    }

    override fun isValid() = valid

    /**
     * With no first bid, the response counts as unfilled.
     */
    override fun isUnfilled() = findFirstBid()?.isUnfilled() ?: true

    override fun getStatusCode() = getCurrentResponse().code

    /**
     * Combines the cached validity with a check of every bid; any exception gives false.
     */
    override fun hasValidBid() = try {
        getResponse().get()?.let {
            hasValidBids(it) && valid
        } ?: false
    } catch (e: Exception) {
        false
    }

    fun getCurrentResponse() = getResponse()

    /**
     * Reads only seatbid[0].bid[0], so bids in later seats or positions are ignored.
     */
    fun findFirstBid(): Bid? = getResponse().get()?.let { r ->
        if (r.seatbid.isNotEmpty() && r.seatbid[0].bid.isNotEmpty()) {
            r.seatbid[0].bid[0]
        } else {
            null
        }
    }

}
