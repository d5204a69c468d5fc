/*
 * Bridges the generic EventFilter to RAT tracking. process hands every event to track, and create
 * builds the concrete tracker around an EventDelivery that posts to the configured endpoint.
 */
package analytics.core

import android.content.Context
import app.cell.DefaultEventDelivery
import com.valvilio.tech.mobile.analytics.Event
import location.LocationModel

/**
 * The tracker that sends events to a RAT endpoint through its [eventDelivery].
 */
abstract class RatTracker(protected val eventDelivery: EventDelivery) : EventFilter {

    /**
     * Returns whether the tracker accepted the event; process passes this result on.
     */
    abstract fun track(event: Event, metaData: SessionState): Boolean

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setDebug(debug: Boolean)

    override fun process(event: Event, params: TrackerEventParams): Boolean = track(event, params)

    companion object {
        internal fun create(context: Context, config: DefaultEventDelivery.RatConfig): RatTracker =
            DefaultEventDelivery(context, config, EventDelivery(config.url))

        // The location model goes under the "loc" key of an event whose type is "loc".
        fun createLocationEvent(location: LocationModel): Event = Event("loc", mapOf("loc" to location))

        /** A custom event of the app: [name] is sent as its "etype", [params] as top-level fields. */
        fun event(name: String, params: Map<String, Any?>?): Event = Event("rat.$name", params)
    }
}
