/*
 * Sends an impression URL; both callbacks default to null, so callers may omit them.
 */
package quatevan.ads

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.Response

/**
 * Send impression urls.
 */
interface ImpressionSender {
    fun send(impUrl: String, onSuccess: ((Response<String>) -> Unit)? = null, onError: ((Response<String>, Error) -> Unit)? = null)
}
