/*
 * Wraps the event list so that Gson serializes it as an object with an events field.
 */
package com.valvilio.gap.ads.mission_core.api.request.tracking

import com.valvilio.gap.ads.mission_core.data.EventItem

data class Events(
    val events: List<EventItem>
) {
    companion object
}
