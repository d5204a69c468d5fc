/*
 * Obtains a PointHistoryRequest for a RewardRequestInfo and queues it on the shared single-thread
 * executor. A request is reused when ApiCall's pool returns one for the class name. Otherwise,
 * reflection builds one from the public constructor whose single parameter type fits the argument.
 * A new instance is given its class when it is Convertible and is pooled when it is a singleton.
 * Outcomes go to the empty-field callbacks through forwarders, which add no logging.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.PointHistoryRequest
import com.valvilio.gap.ads.mission_core.service.impl.EmptyFieldErrorCallback
import com.valvilio.gap.ads.mission_core.service.impl.EmptyFieldResponseCallback

abstract class PointHistoryClient {

    companion object {
        @JvmStatic
        fun requestPointHistory(
            requestInfo: RewardRequestInfo,
            successCallback : EmptyFieldResponseCallback?,
            errorCallback : EmptyFieldErrorCallback?
        ) {
            // A single argument, so only public constructors with exactly one parameter are
            // candidates.
            val args = arrayOf<Any>(requestInfo)
            val constructors = PointHistoryRequest::class.java.constructors
            val name = PointHistoryRequest::class.java.name
            // Reuse a cached request instance, otherwise build one with the constructor matching the arguments
            var call: PointHistoryRequest? = ApiCall.InstancePool.apiCache[name] as? PointHistoryRequest
            if (call == null) {
                for (constructor in constructors) {
                    val parameterTypes = constructor.parameterTypes
                    // Cannot be true here, because args always has one element.
                    if (parameterTypes.isEmpty() && args.isEmpty()) {
                        call = PointHistoryRequest::class.java.newInstance()
                        break
                    }
                    // Constructors with zero or two or more parameters are skipped at this step.
                    if (parameterTypes.size != args.size) {
                        continue
                    }
                    var matches = true
                    for (index in parameterTypes.indices) {
                        val paramArgType = parameterTypes[index]
                        // The parameter type is checked against requestInfo's runtime class
                        // through isEqualType; one mismatch rejects the constructor.
                        matches = paramArgType.isEqualType(args[index].javaClass)
                        if (!matches) {
                            break
                        }
                    }
                    if (!matches) {
                        continue
                    }
                    // Rebuilds the instance through the constructor that matched, with requestInfo
                    // spread in as its only argument.
                    call = PointHistoryRequest::class.java
                        .getConstructor(*parameterTypes)
                        .newInstance(*args)
                    break
                }
                if (call == null) {
                    // Thrown when the loop finds no suitable public constructor, for example if
                    // the only constructor takes extra parameters.
                    throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
                }
                if (call is Convertible) {
                    call.klass(PointHistoryRequest::class.java)
                }
                // Non-singleton requests are not pooled, so the next call builds a new instance.
                if (call.isSingleton()) {
                    ApiCall.InstancePool.cache("", call)
                }
            }
            // A null callback reaches the forwarder unchanged, and the forwarder then ignores that
            // outcome.
            call
                .requestSchedule(ApiExecutor.executor)
                .enqueue(
                    PointHistorySuccessForwarder(successCallback),
                    PointHistoryErrorForwarder(errorCallback),
                    true
                )
        }
    }
}
