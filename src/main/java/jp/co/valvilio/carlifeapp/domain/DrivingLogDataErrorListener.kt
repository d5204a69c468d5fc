package jp.co.valvilio.carlifeapp.domain

/**
 * Notifies when driving log data fails to load.
 */
interface DrivingLogDataErrorListener {
    /**
     * Receives the error that stopped the driving log data from loading.
     */
    fun onDrivingLogDataLoadFailed(throwable: Throwable)
}
