package quatevan.ads

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * The requester is taken from a factory lambda on every send rather than stored, so each call gets
 * whatever AdServices supplies at that moment.
 */
internal enum class DefaultImpressionSender(private val repository: () -> StringRequester) : ImpressionSender {
    /**
     * Singleton.
     */
    INSTANCE({ AdFactories.AdResponseDeliveryFactory.createDelivery() });

    /**
     * Send an impression request to the specified URL.
     *
     * @param impUrl     impression URL
     * @param onSuccess  Function definition for callback on HTTP SUCCESS
     * @param onError    Function definition for callback on HTTP ERROR
     */
    override fun send(impUrl: String, onSuccess: ((Response<String>) -> Unit)?, onError: ((Response<String>, Error) -> Unit)?) {
        // An empty URL is dropped silently, and neither callback fires.
        if (impUrl.isNotEmpty()) {
            repository().send(impUrl, onSuccess, onError)
        }
    }

}
