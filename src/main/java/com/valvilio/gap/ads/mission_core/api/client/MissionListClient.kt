/*
 * Obtains a MissionListProgressRequest for a given RewardRequestInfo and schedules it on the
 * shared single-thread executor. A pooled instance is reused when one is found under the class
 * name. Otherwise, reflection picks the public one-parameter constructor whose type accepts the
 * request info. A fresh request is given its class if it is Convertible and pooled if it is a
 * singleton. Results reach the callers' callbacks through forwarder objects that log first.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.MissionListProgressRequest
import com.valvilio.gap.ads.mission_core.service.impl.RequestErrorCallback
import com.valvilio.gap.ads.mission_core.service.impl.RequestResponseCallback

abstract class MissionListClient {

    companion object {
        @JvmStatic
        fun requestMissionList(
            requestInfo: RewardRequestInfo,
            successCallback : RequestResponseCallback?,
            errorCallback : RequestErrorCallback?
        ) {
            // One argument, so only public constructors that take exactly one parameter can match.
            val args = arrayOf<Any>(requestInfo)
            val constructors = MissionListProgressRequest::class.java.constructors
            val name = MissionListProgressRequest::class.java.name
            // Reuse a cached request instance, otherwise build one with the constructor matching the arguments
            var call: MissionListProgressRequest? = ApiCall.InstancePool.apiCache[name] as? MissionListProgressRequest
            if (call == null) {
                for (constructor in constructors) {
                    val parameterTypes = constructor.parameterTypes
                    // With one argument this branch never fires; a no-argument constructor is
                    // instead dropped by the size check below.
                    if (parameterTypes.isEmpty() && args.isEmpty()) {
                        call = MissionListProgressRequest::class.java.newInstance()
                        break
                    }
                    if (parameterTypes.size != args.size) {
                        continue
                    }
                    var matches = true
                    for (index in parameterTypes.indices) {
                        val paramArgType = parameterTypes[index]
                        // Compares against the runtime class of requestInfo, which may be a
                        // subclass of RewardRequestInfo; whether that counts as a match is decided
                        // by isEqualType.
                        matches = paramArgType.isEqualType(args[index].javaClass)
                        if (!matches) {
                            break
                        }
                    }
                    if (!matches) {
                        continue
                    }
                    // getConstructor with the same parameter types returns the constructor that
                    // just matched, and spreading args passes requestInfo as its single argument.
                    call = MissionListProgressRequest::class.java
                        .getConstructor(*parameterTypes)
                        .newInstance(*args)
                    break
                }
                if (call == null) {
                    // Thrown when no public one-parameter constructor accepts the argument's type.
                    throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
                }
                if (call is Convertible) {
                    call.klass(MissionListProgressRequest::class.java)
                }
                // Only singleton requests go into the pool; other requests are rebuilt on every
                // call.
                if (call.isSingleton()) {
                    ApiCall.InstancePool.cache("", call)
                }
            }
            // The forwarders log even when the matching callback is null, so every outcome leaves
            // a log line.
            call
                .requestSchedule(ApiExecutor.executor)
                .enqueue(
                    MissionListSuccessForwarder(successCallback),
                    MissionListErrorForwarder(errorCallback),
                    true
                )
        }
    }
}
