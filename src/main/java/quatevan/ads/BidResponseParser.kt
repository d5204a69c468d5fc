/*
 * Turns a multi-bid response into an array of AdLoaderValidationResult. handleResponse stores the
 * response, caches validity and flags when fewer bids came back than were requested. parseBids
 * then gives one result per bid in the first seat, and for each missing impression id adds an
 * invalid placeholder built by createDummyBid with NoContentError. It returns null when the
 * response is not valid or parsing throws.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.createDummyBid

internal class BidResponseParser: BidResponseBase(), BidsProvider<Response<BidResponse>, Array<AdLoaderValidationResult>?> {

    private var valid = false
    private var hasMissingBids = false

    override fun getBids() = parseBids()

    override fun handleResponse(target: Response<BidResponse>) {
        setResponse(target)
        getResponse().get().also{ inner ->
            valid = (inner != null && validateBidResponse(inner) && getStatusCode() == 200).apply {
                if (this) {
                    // inner is non-null here because valid being true requires it. For example, if
                    // 3 bids were requested and bidCount is 2, hasMissingBids becomes true.
                    hasMissingBids = inner!!.bidCount < target.getRequestBidCount()
                }
            }
        }
    }

    override fun isValid() = valid

    fun getCurrentResponse() = getResponse()

    override fun getStatusCode() = getCurrentResponse().code

    fun parseBids(): Array<AdLoaderValidationResult>? {
        if (valid) {
            try {
                getCurrentResponse().get()?.let { res ->
                    res.seatbid?.let { seats ->
                        val allBids = mutableListOf<AdLoaderValidationResult>()
                        // Only the first seat is read, and every bid gets a result, whether valid
                        // or not, carrying its own error.
                        seats[0].bid.forEach { bid ->
                            validateBid(bid).also { (valid, error) ->
                                allBids.add(AdLoaderValidationResult(valid, bid, error))
                            }
                        }

                        if (hasMissingBids) {
                            getCurrentResponse().getDiffImpIds().forEach { id ->
                                allBids.add(
                                    AdLoaderValidationResult(
                                        isValid = false,
                                        bid = createDummyBid(id),
                                        error = AdError.NoContentError()
                                    )
                                )
                            }
                        }

                        return allBids.toTypedArray()
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }
}
