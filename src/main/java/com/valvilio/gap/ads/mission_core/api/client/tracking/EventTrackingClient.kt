/*
 * Sends tracking events by obtaining an EventTrackingRequest, then scheduling it on
 * ApiExecutor.executor and enqueueing it. The request comes either from ApiCall.InstancePool's
 * cache, looked up by class name, or from reflection over its public constructors. Each outcome is
 * logged before the caller's onSuccess or onError runs.
 */
package com.valvilio.gap.ads.mission_core.api.client.tracking

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.tracking.EventTrackingRequest
import com.valvilio.gap.ads.mission_core.api.request.tracking.Events
import logging.AppLogger

internal object EventTrackingClient {
    fun sendEvents(
        requestInfo: RewardRequestInfo,
        events: Events,
        onSuccess: (Response<*>) -> Unit,
        onError: (Response<*>?, Error) -> Unit,
    ) {
        // Reuse a cached request, else build one through the constructor whose parameter types match the arguments
        val args = arrayOf<Any>(requestInfo, events)
        val requestClass = EventTrackingRequest::class.java
        val constructors = requestClass.constructors
        val cached = ApiCall.InstancePool.apiCache[requestClass.name]
        // A cached entry of any other type casts to null here, so the code falls through and
        // builds a fresh request.
        var call: ApiCall<*>? = cached as? EventTrackingRequest
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    created = requestClass.newInstance()
                    break
                }
                // Arity must match exactly; for example, a one-parameter constructor is skipped
                // for these two arguments.
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    // The match is decided by isEqualType against each argument's runtime class,
                    // not its declared type.
                    matches = parameterTypes[index].isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                // The first matching constructor wins, and getConstructor looks up only public
                // constructors, the same set that requestClass.constructors lists.
                created = requestClass.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            // If no constructor matches, created stays null and the elvis throws
            // IllegalArgumentException straight to the caller, without reaching onError.
            call = created as ApiCall<*>?
                ?: throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            if (call is Convertible) {
                call.klass(requestClass)
            }
            // Only calls that report themselves as singletons are put into the pool for reuse.
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        call.requestSchedule(ApiExecutor.executor)
            .enqueue(
                { response ->
                    AppLogger.debug("EventTrackingClient", "Send Events Success")
                    onSuccess(response)
                },
                { response, error ->
                    AppLogger.error("EventTrackingClient", "Send Events Error: $error")
                    // The response may be null here, so callers must handle an error that arrives
                    // without one.
                    onError(response, error)
                },
                true,
            )
    }
}
