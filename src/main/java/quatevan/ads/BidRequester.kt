/*
 * Defines how bids are requested, either for one ad spot against a bid URL or for an array of
 * spots against a spots URL with optional extra query parameters. Results arrive through nullable
 * callbacks, and onError may receive a null response along with its Error.
 */
package quatevan.ads

import android.os.Bundle
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.BidResponse
import org.json.JSONException
import java.lang.reflect.InvocationTargetException

interface BidRequester {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        JSONException::class
    )
    fun requestBid(adSpot: AdSpotData, bidUrl: String, onSuccess: ((Response<BidResponse>) -> Unit)?, onError: ((Response<BidResponse>?, Error) -> Unit)?)

    /**
     * Unlike requestBid, this method does not declare JSONException.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun requestBids(
        adSpotDataArray: Array<out AdSpotData>,
        adSpotsUrl: String,
        extraQueryParams: Bundle?,
        onSuccess: ((Response<BidResponse>) -> Unit)?,
        onError: ((Response<BidResponse>?, Error) -> Unit)?
    )
}
