/*
 * Bridges OkHttp's Callback to two lambdas. A transport failure passes only its IOException to
 * failureCallback, and any received response, whatever its HTTP status, goes to successCallback;
 * the Call itself is not forwarded.
 */
package support2

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Adapter to use lambdas as Callbacks. */
internal class CallbackAdapter(
    private val successCallback: ((response: Response) -> Unit),
    private val failureCallback: ((exception: IOException) -> Unit)
) : Callback {

    override fun onFailure(call: Call, exception: IOException) {
        failureCallback(exception)
    }

    override fun onResponse(call: Call, response: Response) {
        successCallback(response)
    }
}
