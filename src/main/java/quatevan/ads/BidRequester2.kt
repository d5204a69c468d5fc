/*
 * Defines requesting bids for a single ad spot or for a batch of spots, with results delivered
 * through callbacks and not through return values. In BidRequestMode, success hands back a handler
 * that has already processed the response, and the caller reads the outcome from it.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Bid
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import java.lang.reflect.InvocationTargetException
import org.json.JSONException

interface BidRequester2 {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        JSONException::class
    )
    /**
     * Both callbacks are optional. The response passed to onError may be null here, unlike in
     * loadBids.
     */
    fun loadBid(
        adViewData: AdSpotData,
        requestId: String,
        onResult: ((ExtendedResponseHandler<Response<BidResponse>, Bid>) -> Unit)?,
        onError: ((data: Response<BidResponse>?, error: Error) -> Unit)?
    )

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * This is the batch form: results come as an array of AdLoaderValidationResult, bundle may be
     * null, and onError's response is non-null.
     */
    fun loadBids(
        adViewDataArray: Array<out AdSpotData>,
        requestId: String,
        bundle: Bundle?,
        onResult: ((BidsProvider<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)?,
        onError: ((Response<BidResponse>, Error) -> Unit)?
    )
}
