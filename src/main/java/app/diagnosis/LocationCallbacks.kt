/*
 * Holds at most one error listener and one location listener; onError and onLocation forward to
 * whichever is set and drop the event when it is null, with no buffering.
 */
package app.diagnosis

class LocationCallbacks {

    private var errorListener: ((Int, String) -> Unit)? = null

    private var locationListener: ((LocationData) -> Unit)? = null

    fun onError(code: Int, detail: String) {

        errorListener?.invoke(
            code,
            detail
        )
    }

    fun onLocation(location: LocationData) {

        locationListener?.invoke(location)
    }

    fun setErrorListener(listener: ((Int, String) -> Unit)?) {

        errorListener = listener
    }

    fun setLocationListener(listener: ((LocationData) -> Unit)?) {

        locationListener = listener
    }
}
