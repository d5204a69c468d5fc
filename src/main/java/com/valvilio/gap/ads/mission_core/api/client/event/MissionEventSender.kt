/*
 * Sends a MissionEventRequest for a RewardRequestInfo: it reuses a request object pooled in
 * ApiCall.InstancePool under the class name, or else builds one by reflection from a public
 * constructor whose single parameter accepts the argument, then schedules it on
 * ApiExecutor.executor and enqueues it. A newly built instance is given its class when Convertible
 * and is pooled when isSingleton() is true. Outcomes reach the caller only through the optional
 * callbacks.
 */
package com.valvilio.gap.ads.mission_core.api.client.event

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.event.MissionEventRequest
import com.valvilio.gap.ads.mission_core.service.impl.SendEventFailure
import com.valvilio.gap.ads.mission_core.service.impl.SendEventSuccess

object MissionEventSender {
    /**
     * Returns once the request is enqueued; a null onSuccess or onFailure drops that outcome.
     */
    @JvmStatic
    fun sendMissionEventRequest(
        requestInfo: RewardRequestInfo,
        onSuccess: SendEventSuccess?,
        onFailure: SendEventFailure?
    ) {
        val args = arrayOf<Any>(requestInfo)
        val constructors = MissionEventRequest::class.java.constructors
        // Reuse a pooled instance if present, otherwise build one from a constructor matching the arguments
        var request = ApiCall.InstancePool.apiCache[MissionEventRequest::class.java.name] as? MissionEventRequest
        if (request == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    request = MissionEventRequest::class.java.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    // The first parameter type that isEqualType rejects ends the check and skips
                    // this constructor.
                    matches = parameterTypes[index].isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                request = MissionEventRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            if (request == null) {
                // Thrown when no constructor fits, for example when MissionEventRequest has no
                // public one-parameter constructor accepting a RewardRequestInfo.
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (request is Convertible) {
                request.klass(MissionEventRequest::class.java)
            }
            if (request.isSingleton()) {
                ApiCall.InstancePool.cache("", request)
            }
        }
        request.requestSchedule(ApiExecutor.executor).enqueue(
            { it: Response<*> ->
                onSuccess?.invoke(it)
            },
            { response: Response<*>?, e: Error ->
                onFailure?.invoke(
                    response,
                    e
                )
            },
            true
        )
    }
}
