/*
 * Collects analytics events in memory and sends them to SdkModuleApi as one Events batch. A batch
 * goes out once 20 events are queued, or whenever flushBatch is called. The companion maps a tab
 * position to the page name and open-event name used when logging.
 */
package com.valvilio.gap.ads.mission_ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.RewardTab
import kotlinx.coroutines.launch

internal class EventTrackingViewModel : ViewModel() {

    private val pendingEvents = mutableListOf<EventItem>()

    /**
     * A null extras map adds no extras. Otherwise each key/value pair is copied onto the new item
     * before it is queued, so a full queue may be flushed within this call.
     */
    fun logEvent(event: String, extras: Map<String, String>? = null) {
        addEvent(EventItem.createItem(event).apply {
            extras?.forEach { (key, value) -> addExtra(key, value) }
        })
    }

    // Queues the event and sends the batch once it is full
    private fun addEvent(event: EventItem) {
        pendingEvents += event
        if (pendingEvents.size >= BATCH_SIZE) {
            flushBatch()
        }
    }

    fun flushBatch() {
        // Copies the queue before clearing it. The launched send then owns its own list, and
        // events logged afterwards start a fresh batch.
        val items = pendingEvents.map { it }
        pendingEvents.clear()
        // An empty queue launches nothing, so flushing twice in a row sends only one batch.
        if (items.isNotEmpty()) {
            val events = Events(items)
            // The send runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // before the send finishes.
            viewModelScope.launch {
                SdkModuleApi.sendEventsInCoroutine(events)
            }
        }
    }

    companion object {
        private const val BATCH_SIZE = 20

        /**
         * Any position that matches none of the three tab ids, such as an unknown tab, falls back
         * to "home"; openEventName falls back to "openHomePage" the same way.
         */
        fun pageName(position: Int): String =
            if (position == RewardTab.MissionTab.INSTANCE.id) "missionList"
            else if (position == RewardTab.UnclaimTab.INSTANCE.id) "unclaim"
            else if (position == RewardTab.MoreTab.INSTANCE.id) "more"
            else "home"

        fun openEventName(position: Int): String =
            if (position == RewardTab.MissionTab.INSTANCE.id)
                "openMissionListPage"
            else if (position == RewardTab.UnclaimTab.INSTANCE.id)
                "openUnclaimPage"
            else if (position == RewardTab.MoreTab.INSTANCE.id)
                "openMorePage"
            else "openHomePage"
    }
}
