/*
 * Forwards event tracking to EventCoroutineModule by launching a separate coroutine in the given
 * scope for each call. Callers return at once, and concurrent sends are neither awaited nor
 * ordered.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.modules.coroutine.EventCoroutineModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventTracker2(
    private val coroutineModule: EventCoroutineModule,
    private val coroutineScope: CoroutineScope) {

    fun trackEvents(events: Events) {
        // No exception handler is attached to this launch, so a failure is handled by the scope's
        // own setup.
        coroutineScope.launch {
            coroutineModule.sendEvents(events)
        }
    }

    fun trackEvent(eventItem: EventItem) {
        coroutineScope.launch {
            coroutineModule.trackEvent(eventItem)
        }
    }

}
