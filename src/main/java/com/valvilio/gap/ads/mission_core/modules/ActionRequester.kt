/*
 * Lets callback-style callers trigger the suspend-style mission calls on MissionCoordinator
 * without handling coroutines themselves. Each method launches a coroutine in the injected scope,
 * waits for the coordinator's result, and sends it to the matching callback: Success to the
 * success callback, Failed to the failure one. Both methods return as soon as the coroutine is
 * launched, so callbacks run later in the scope's context.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.modules.coroutine.MissionCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActionRequester(private val coroutineModule: MissionCoordinator, private val coroutineScope: CoroutineScope) {

    /**
     * The Success payload is dropped and only the completion is signalled. If onSuccess or
     * onFailure is null, that outcome is silently discarded, and any result that is neither
     * Success nor Failed fires no callback.
     */
    fun performAction(actionCode: String, onSuccess: (() -> Unit)?, onFailure: ((failed: Any?) -> Unit)?) {
        coroutineScope.launch {
            when (val apiResult = coroutineModule.logAction(actionCode)) {
                is Success<*> -> {
                    onSuccess?.invoke()
                }

                is Failed -> {
                    onFailure?.invoke(apiResult.error)
                }
            }
        }
    }

    /**
     * Unlike performAction, the success callback is required and receives the list data as it
     * comes back, while onFailure stays optional.
     */
    fun requestActionList(success: ((data: Any?) -> Unit), onFailure: ((failed: Any?) -> Unit)?) {
        coroutineScope.launch {
            when (val apiResult = coroutineModule.getMissionList()) {
                is Success<*> -> {
                    success.invoke(apiResult.data)
                }

                is Failed -> {
                    onFailure?.invoke(apiResult.error)
                }
            }
        }
    }
}
