package quatevan.ads

import com.valvilio.android.ads.core.http.State

/**
 * The listener to monitor ad events.
 */
interface ResultCallback<R> {

    /**
     * Receives the data directly, without a State.
     */
    fun onSuccess(r: R)

    /**
     * Called when the [State] of a particular [R] is modified.
     *
     * @param r The retrieved data.
     * @param state Defining the state that reports the result of operation.
     */
    fun onResult(r: R?, state: State)
}
