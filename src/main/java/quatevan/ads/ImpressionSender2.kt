package quatevan.ads

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail

class ImpressionSender2: StringRequester {
    override fun send(impUrl: String, onSuccess: OnSuccess?, onError: OnError?) {
        // A blank URL never reaches the network and is reported as a client error with a null
        // first argument.
        if(impUrl.isNotBlank()) {
            AdFactories.ImpressionTracker.request(
                impUrl,
                onSuccess,
                onError,
            )
        }
        else {
            onError?.invoke(null, Error.CLIENT_ERROR(ErrorDetail(message = "Imp url is empty.")))
        }
    }
}
