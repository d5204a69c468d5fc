/*
 * Sends a PresentUIRequest: requestPresentUi reuses a pooled instance or builds one by reflection
 * from requestInfo and actionCode, then schedules it on ApiExecutor.executor. The outcome goes to
 * RequestSuccessForwarder or PresentUiErrorCallback, and the latter forwards failures to the
 * caller without logging them.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.PresentUIRequest
import com.valvilio.gap.ads.mission_core.service.impl.RewardFullFailureCallback
import com.valvilio.gap.ads.mission_core.service.impl.RewardFullSuccessCallback

object PresentUiRequester {
    fun requestPresentUi(
        requestInfo: RewardRequestInfo,
        actionCode: String,
        successCallback: RewardFullSuccessCallback?,
        failureCallback: RewardFullFailureCallback?
    ) {
        val args = arrayOf<Any>(requestInfo, actionCode)
        // Reuse a cached request or build one through the constructor whose parameter types match the arguments
        val constructors = PresentUIRequest::class.java.constructors
        // A null result, from an empty pool slot or an entry of another type, leads to
        // construction. An existing pooled request skips construction and never sees these
        // arguments.
        var call: ApiCall<*>? = ApiCall.InstancePool.apiCache.get(PresentUIRequest::class.java.name) as? PresentUIRequest
        if (call == null) {
            var created: Any? = null
            for (constructor in constructors) {
                val paramTypes = constructor.parameterTypes
                if (paramTypes.isEmpty() && args.isEmpty()) {
                    created = PresentUIRequest::class.java.newInstance()
                    break
                }
                // With two arguments, only two-parameter constructors are compared, and
                // isEqualType then checks each parameter type against the runtime class of the
                // argument in the same position.
                if (paramTypes.size != args.size) continue
                var matches = true
                for (index in paramTypes.indices) {
                    val paramType = paramTypes[index]
                    matches = paramType.isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                // The first constructor that passes every position check wins, and the loop stops
                // there.
                created = PresentUIRequest::class.java.getConstructor(*paramTypes).newInstance(*args)
                break
            }
            // If no constructor matched, created is still null, and the call is aborted with
            // IllegalArgumentException before anything is scheduled.
            call = created as ApiCall<*>?
            if (call == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (call is Convertible) {
                call.klass(PresentUIRequest::class.java)
            }
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        call
            .requestSchedule(ApiExecutor.executor)
            .enqueue(
                // Success
                RequestSuccessForwarder(successCallback),
                // Error
                PresentUiErrorCallback(failureCallback),
                true
            )
    }
}
