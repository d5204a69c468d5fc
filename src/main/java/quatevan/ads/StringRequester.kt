/*
 * Requests a URL and reports the String response through optional callbacks.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

interface StringRequester {
    fun send(url: String, onSuccess: ((Response<String>) -> Unit)?, onError: ((Response<String>, Error) -> Unit)?)
}
