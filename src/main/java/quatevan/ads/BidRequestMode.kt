/*
 * Each enum constant chooses how bids are requested and how the response is processed, by holding
 * one factory for the requester and one for the response handler. A load call asks a requester for
 * bids. On success it creates a handler, feeds it the raw response and passes the handler itself
 * to the caller's onResult. NORMAL and MULTIPLE use the same requester factory and differ only in
 * the parser they build.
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

/**
 * Both providers are lambdas that run on every load call, so the factories are called again for
 * each request and their results are never kept in the constant.
 */
enum class BidRequestMode(
    private val repositoryProvider: () -> BidRequester,
    private val validationUseCaseProvider: () -> ResponseHandler<Response<BidResponse>>
) : BidRequester2 {
    NORMAL({ AdFactories.BidResponseFactory.createBidProcessor() }, { AdFactories.BidResponseFactory.createResponseParser() }),
    MULTIPLE({ AdFactories.BidResponseFactory.createBidProcessor() }, { AdFactories.BidResponseFactory.createLegacyParser() });

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
        JSONException::class
    )
    override fun loadBid(
        adSpotData: AdSpotData,
        uuid: String,
        onResult: ((ExtendedResponseHandler<Response<BidResponse>, Bid>) -> Unit)?,
        onError: ((data: Response<BidResponse>?, error: Error) -> Unit)?
    ) {
        repositoryProvider().requestBid(adSpotData, uuid, {
            if (onResult != null) {
                // The handler is created only after a successful response and only when onResult
                // is set, so with no onResult the response is dropped. The factory's product must
                // really be of the cast type, or the cast fails at runtime.
                val useCase = validationUseCaseProvider() as ExtendedResponseHandler<Response<BidResponse>, Bid>
                useCase.handleResponse(it)
                onResult(useCase)
            }
        }, onError)
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    override fun loadBids(
        adViewDataArray: Array<out AdSpotData>,
        uuid: String,
        bundle: Bundle?,
        onResult: ((BidsProvider<Response<BidResponse>, Array<AdLoaderValidationResult>>) -> Unit)?,
        onError: ((Response<BidResponse>, Error) -> Unit)?
    ) {
        // Errors are rewrapped so that onError always gets a non-null Response. When the requester
        // supplies none, one is built with the error as its status.
        repositoryProvider().requestBids(adViewDataArray, uuid, bundle, {
            if (onResult != null) {
                // Same flow as loadBid, but the handler is read as a BidsProvider that yields an
                // array of AdLoaderValidationResult.
                val useCase = validationUseCaseProvider() as BidsProvider<Response<BidResponse>, Array<AdLoaderValidationResult>>
                useCase.handleResponse(it)
                onResult(useCase)
            }
        }, { response, error -> onError?.invoke(response ?: Response.Builder<BidResponse>().status(error).build(), error) })
    }
}
