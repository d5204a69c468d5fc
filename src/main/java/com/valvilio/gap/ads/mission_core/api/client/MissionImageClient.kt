/*
 * Adapts the generic MethodInvoker call: methodName becomes the MissionImageRequest argument, ob
 * the failure callback and fc the bitmap callback.
 */
package com.valvilio.gap.ads.mission_core.api.client

import android.graphics.Bitmap
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.client.interfaces.MethodInvoker
import com.valvilio.gap.ads.mission_core.api.request.MissionImageRequest

/**
 * Downloads a mission icon (MissionImageRequest); the bitmap or the failure is delivered on the
 * main thread.
 */
class MissionImageClient : MethodInvoker {
    /**
     * The casts are unchecked; because of type erasure, an fc that does not take a Bitmap fails
     * only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeMethod(methodName: String, ob: Function0<*>, fc: Function1<*, *>) {
        val onFailed = ob as () -> Unit
        val onSuccess = fc as (Bitmap) -> Unit
        // A response without a bitmap also counts as a failure, so onFailed covers both paths.
        MissionImageRequest(methodName)
            .requestSchedule(ApiExecutor.executor)
            .enqueue(
                { response -> response.get()?.let(onSuccess) ?: onFailed() },
                { _, _ -> onFailed() },
                true
            )
    }
}
