/*
 * Sends a claim for an achieved action: requestClaim takes a ClaimRequest from the shared ApiCall
 * instance pool or builds one by reflection from its three arguments, then schedules it on
 * ApiExecutor.executor. Results reach the caller only through ClaimSuccessHandler and
 * ClaimErrorHandler, which log and then call the optional callbacks.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.ClaimRequest
import com.valvilio.gap.ads.mission_core.service.impl.ExtrasErrorCallback
import com.valvilio.gap.ads.mission_core.service.impl.ExtrasResponseCallback

object ClaimRequester {
    fun requestClaim(
        requestInfo: RewardRequestInfo,
        actionCode: String,
        achievedDate: String,
        responseCallback: ExtrasResponseCallback?,
        errorCallback: ExtrasErrorCallback?
    ) {
        // Order matters here: a constructor fits only if its parameter types match the runtime
        // classes of these values position by position.
        val args = arrayOf<Any>(requestInfo, actionCode, achievedDate)
        // Reuse a cached request or build one through the constructor whose parameter types match the arguments
        val constructors = ClaimRequest::class.java.constructors
        // The as? cast gives null when the pool holds no ClaimRequest under this class name, so
        // one is built. A pooled instance is used as is and ignores these arguments.
        var call: ApiCall<*>? = ApiCall.InstancePool.apiCache.get(ClaimRequest::class.java.name) as? ClaimRequest
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val paramTypes = constructor.parameterTypes
                if (paramTypes.isEmpty() && args.isEmpty()) {
                    created = ClaimRequest::class.java.newInstance()
                    break
                }
                // A constructor whose parameter count is not three is skipped.
                if (paramTypes.size != args.size) continue
                var matches = true
                for (index in paramTypes.indices) {
                    val paramType = paramTypes[index]
                    matches = paramType.isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                // The first fitting constructor in reflection's listing order is invoked, and any
                // exception it throws propagates to the caller.
                created = ClaimRequest::class.java.getConstructor(*paramTypes).newInstance(*args)
                break
            }
            call = created as ApiCall<*>?
            if (call == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (call is Convertible) {
                call.klass(ClaimRequest::class.java)
            }
            // Only requests that report themselves as singletons are pooled for reuse by later
            // calls.
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        call
            .requestSchedule(ApiExecutor.executor)
            .enqueue(
                ClaimSuccessHandler(responseCallback),
                ClaimErrorHandler(errorCallback),
                true
            )
    }
}
