/*
 * Contract for registering a HeaderSet with a TrackerLogger and an optional callback.
 */
package app.support

import headers.HeaderSet

interface Registrar {
    fun register(
        builder: HeaderSet,
        logger: TrackerLogger,
        callback: TrackerLogger.() -> Unit = {}
    )
}
