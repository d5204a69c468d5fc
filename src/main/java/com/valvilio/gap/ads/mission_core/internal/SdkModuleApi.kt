/*
 * Provides static entry points that forward tracking events and claims into the module graph held
 * by AppContainerHolder. Each tracking call looks up the ModuleRegistry from the app container
 * when it is called, so the container must be set up first. Any exception in a tracking call,
 * including a failed lookup, is swallowed, and the call returns normally. The non-suspending
 * variants go through an EventTracker2 built on the registry's history module and coroutine scope.
 * The suspend variants call the history module directly.
 */
package com.valvilio.gap.ads.mission_core.internal

import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.modules.EventTracker2
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import kotlin.jvm.JvmStatic

internal object SdkModuleApi {

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun sendEvents(events: Events) {
        try {
            val moduleRegistry =
                AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
            // A new tracker is created on every call, and no tracker is kept between calls.
            com.valvilio.gap.ads.mission_core.modules.EventTracker2(
                moduleRegistry.historyModule,
                moduleRegistry.coroutineScope
            ).trackEvents(events)
        } catch (e: Exception) {
            // Errors while tracking are ignored
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    suspend fun sendEventInCoroutine(eventItem: EventItem) {
        // Exceptions from the lookup or from trackEvent stop at runSuspendCatching and do not
        // reach the caller.
        runSuspendCatching {
            val moduleRegistry =
                AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
            moduleRegistry.historyModule.trackEvent(eventItem)
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    suspend fun sendEventsInCoroutine(events: Events) {
        runSuspendCatching {
            val moduleRegistry =
                AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
            moduleRegistry.historyModule.sendEvents(events)
        }
    }

    @JvmStatic
    @Suppress("TooGenericExceptionCaught")
    fun sendEvent(eventItem: EventItem) {
        try {
            val moduleRegistry =
                AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
            com.valvilio.gap.ads.mission_core.modules.EventTracker2(
                moduleRegistry.historyModule,
                moduleRegistry.coroutineScope
            ).trackEvent(eventItem)
        } catch (e: Exception) {
            // Errors while tracking are ignored
        }
    }

    @JvmStatic
    fun claim(data: MissionAchievementData) {
        // Unlike the tracking calls, claim has no catch, so an exception from portalClaim reaches
        // the caller.
        data.portalClaim()
    }

    /** Runs [block], ignoring any exception it throws. */
    @Suppress("TooGenericExceptionCaught")
    suspend fun runSuspendCatching(block: suspend () -> Unit) {
        // The block runs on the caller's coroutine. Once it has started, any Exception subtype it
        // throws is discarded.
        try {
            block()
        } catch (e: Exception) {
            // Errors while tracking are ignored
        }
    }
}
