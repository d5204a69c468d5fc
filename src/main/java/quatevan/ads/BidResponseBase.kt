/*
 * Shared validation for OpenRTB-style bid responses. validateBidResponse checks the structure,
 * validateBid checks one bid and picks an AdError, and hasValidBids requires every bid to pass
 * validateBid. Subclasses store the response through setResponse and read it back with
 * getResponse.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse

abstract class BidResponseBase {

    /**
     * Starts as an empty built Response, so getResponse is non-null before setResponse is called.
     */
    private var response: Response<BidResponse> = Response.Builder<BidResponse>().build()

    /**
     * Checks run in order and the first failure wins: an unfilled bid gives BannerEmptyError even
     * if its size is also zero. For example, w=320 and h=0 gives OtherError, as does a blank adm.
     * A passing bid is logged field by field and returns (true, null).
     */
    protected fun validateBid(bid: Bid): Pair<Boolean, AdError?> {
        if (bid.isUnfilled()) {
            return false to AdError.BannerEmptyError
        }

        if (bid.w <= 0 || bid.h <= 0) {
            Logger.e("Width or Height is incorrect.")
            return false to AdError.OtherError(
                ErrorDetail("Width or Height is incorrect.", message = "Width or Height is incorrect.")
            )
        }

        return if (bid.adm.isBlank()) {
            Logger.e("'adm' of Bid must be not blank.")
            false to AdError.OtherError(
                ErrorDetail("'adm' of Bid must be not blank.", message = "'adm' of Bid must be not blank.")
            )
        } else {
            Logger.d("[BidResponse Banner] -------------------------")
            Logger.d("[BidResponse Banner] id : ${bid.id}")
            Logger.d("[BidResponse Banner] adid : ${bid.adid}")
            Logger.d("[BidResponse Banner] adm(HTML) : \n${bid.adm}")
            Logger.d("[BidResponse Banner] cid : ${bid.cid}")
            Logger.d("[BidResponse Banner] crid : ${bid.crid}")
            Logger.d("[BidResponse Banner] impid : ${bid.impid}")
            Logger.d("[BidResponse Banner] iurl : ${bid.iurl}")
            Logger.d("[BidResponse Banner] price : ${bid.price}")
            Logger.d("[BidResponse Banner] width : ${bid.w}")
            Logger.d("[BidResponse Banner] height : ${bid.h}")
            Logger.d("[BidResponse Banner] -------------------------")
            true to null
        }
    }

    protected fun setResponse(response: Response<BidResponse>) {
        this.response = response
    }

    /**
     * Each return inside the inline forEach leaves the whole function at the first blank id, empty
     * seatbid, empty bid list or blank adm. Size and fill are not checked here.
     */
    protected fun validateBidResponse(bidResponse: BidResponse): Boolean {
        if (bidResponse.id.isBlank()) {
            Logger.e("'id' of BidResponse must be not empty.")
            return false
        }
        if (bidResponse.seatbid.isNullOrEmpty()) {
            Logger.e("'seatbid' of BidResponse must be not null.")
            return false
        }

        bidResponse.seatbid.forEach { seatBid ->
            if (seatBid.bid.isNullOrEmpty()) {
                Logger.e("'bid' of SeatBid must be not empty.")
                return false
            }

            seatBid.bid.forEach { bid ->
                if (bid.adm.isBlank()) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * True only if every bid in every seat passes validateBid; the response id is not checked.
     */
    protected fun hasValidBids(bidResponse: BidResponse): Boolean {
        if (bidResponse.seatbid.isNullOrEmpty()) return false

        bidResponse.seatbid.forEach { seatBid ->
            if (seatBid.bid.isNullOrEmpty()) return false

            seatBid.bid.forEach { bid ->
                if (!validateBid(bid).first) return false
            }
        }
        return true
    }

    protected fun getResponse() = response

}
