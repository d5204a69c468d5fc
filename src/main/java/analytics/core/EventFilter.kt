/*
 * Declares the contracts between the analytics client, its trackers and the sender. A factory
 * builds each tracker, the client hands each event with its session state to that tracker, and a
 * ClientMetadata sets the send batch size.
 */
package analytics.core

import com.valvilio.tech.mobile.analytics.Event

/** A tracker the analytics client hands each event to; true when it took the event. */
interface EventFilter {
    fun process(event: Event, params: TrackerEventParams): Boolean
}

/** Builds one tracker; implementations are found by TrackerLoader. */
interface TrackerFactory {
    fun createTracker(context: android.content.Context): EventFilter
}

/** Chooses how many events an EventDelivery sends at once (0: each on its own). */
interface ClientMetadata {
    /**
     * Values of 1 or less also send each event alone.
     */
    fun sample(): Int
}

/** A deep link's referral (the "ref_model" of a visit event). */
interface RefModel {
    fun ref(): String
    fun link(): String
    fun comp(): String
    fun extras(): Map<String, Any?>?
    fun accountId(): Int
    fun appId(): Int
}

/** The state of the app and its user an event is tracked with. */
typealias SessionState = TrackerEventParams
