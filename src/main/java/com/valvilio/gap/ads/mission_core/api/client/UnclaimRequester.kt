/*
 * Sends an unclaim request: requestUnclaim takes an UnclaimRequest from the shared ApiCall pool or
 * builds one by reflection from requestInfo alone, then schedules it on ApiExecutor.executor.
 * UnclaimSuccessHandler and UnclaimErrorHandler log each outcome and pass it to the optional code
 * callbacks.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.UnclaimRequest
import com.valvilio.gap.ads.mission_core.service.impl.CodeErrorCallback
import com.valvilio.gap.ads.mission_core.service.impl.CodeResponseCallback

object UnclaimRequester {
    fun requestUnclaim(
        requestInfo: RewardRequestInfo,
        codeResponseCallback: CodeResponseCallback?,
        codeErrorCallback: CodeErrorCallback?
    ) {
        val args = arrayOf<Any>(requestInfo)
        // Reuse a cached request or build one through the constructor whose parameter types match the arguments
        val constructors = UnclaimRequest::class.java.constructors
        // When the pool returns an UnclaimRequest, it is enqueued directly, so the requestInfo
        // passed to this call does not reach it.
        var call: ApiCall<*>? = ApiCall.InstancePool.apiCache.get(UnclaimRequest::class.java.name) as? UnclaimRequest
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val paramTypes = constructor.parameterTypes
                if (paramTypes.isEmpty() && args.isEmpty()) {
                    created = UnclaimRequest::class.java.newInstance()
                    break
                }
                // Only one-parameter constructors qualify, and their single parameter type must
                // pass isEqualType against the runtime class of requestInfo.
                if (paramTypes.size != args.size) continue
                var matches = true
                for (index in paramTypes.indices) {
                    val paramType = paramTypes[index]
                    matches = paramType.isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                created = UnclaimRequest::class.java.getConstructor(*paramTypes).newInstance(*args)
                break
            }
            // The unchecked cast fails with ClassCastException if the built object is not an
            // ApiCall, and null means no constructor fitted.
            call = created as ApiCall<*>?
            if (call == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            // Convertible requests are given their own class through klass before being pooled or
            // scheduled.
            if (call is Convertible) {
                call.klass(UnclaimRequest::class.java)
            }
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        call
            .requestSchedule(ApiExecutor.executor)
            .enqueue(
                UnclaimSuccessHandler(codeResponseCallback),
                UnclaimErrorHandler(codeErrorCallback),
                true
            )
    }
}
