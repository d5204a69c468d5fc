/*
 * Sends impression requests through AdFactories.ImpressionTracker. A blank URL is not sent and is
 * reported to onError as a client error instead.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Response

class ImpressionSender2: StringRequester {
    override fun send(impUrl: String, onSuccess: ((Response<String>) -> Unit)?, onError: ((Response<String>, Error) -> Unit)?) {
        if(impUrl.isNotBlank()) {
            AdFactories.ImpressionTracker.sendImpression(
                impUrl,
                onSuccess,
                onError,
            )
        }
        else {
            // The built response carries the same CLIENT_ERROR as its status and as the second
            // argument; when onError is null, a blank URL is dropped silently.
            Error.CLIENT_ERROR(ErrorDetail(message = "Imp url is empty.")).let { onError?.invoke(Response.Builder<String>().status(it).build(), it) }
        }
    }
}
