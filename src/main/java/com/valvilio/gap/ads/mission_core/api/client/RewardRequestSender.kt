/*
 * Sends two reward-related API requests, each by the same steps: take a request object cached in
 * ApiCall.InstancePool under its class name, or else build one by reflection from the first public
 * constructor whose parameter types accept the given RewardRequestInfo, then schedule it on
 * ApiExecutor.executor and enqueue it with the caller's callbacks. A newly built request is given
 * its own class when it is Convertible, and is put in the pool when isSingleton() returns true so
 * later calls can reuse it. Each method returns once the request is enqueued, and results arrive
 * only through the callbacks.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.api.request.GetUserInfoRequest
import com.valvilio.gap.ads.mission_core.api.request.MemberInfoRequest
import com.valvilio.gap.ads.mission_core.service.impl.RequestRewardFailure
import com.valvilio.gap.ads.mission_core.service.impl.RequestRewardSuccess
import com.valvilio.gap.ads.mission_core.service.impl.RewardCallbackFailure
import com.valvilio.gap.ads.mission_core.service.impl.RewardCallbackSuccess

object RewardRequestSender {

    /**
     * Enqueues a MemberInfoRequest for requestInfo; a null onSuccess or onFailure means that
     * outcome is ignored.
     */
    @JvmStatic
    fun sendMemberInfoRequest(
        requestInfo: RewardRequestInfo,
        onSuccess: RequestRewardSuccess?,
        onFailure: RequestRewardFailure?
    ) {
        val args = arrayOf<Any>(requestInfo)
        val constructors = MemberInfoRequest::class.java.constructors
        // Reuse a pooled instance if present, otherwise build one from a constructor matching the arguments
        var request = ApiCall.InstancePool.apiCache[MemberInfoRequest::class.java.name] as? MemberInfoRequest
        if (request == null) {
            // Constructors are tried in array order, which Class.getConstructors does not specify,
            // and the first one that fits is used.
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    request = MemberInfoRequest::class.java.newInstance()
                    break
                }
                // With one argument, only one-parameter constructors get past this check.
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    // Each parameter type is compared with the argument's runtime class, and the
                    // loop stops at the first mismatch with matches left false.
                    matches = parameterTypes[index].isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                // Looks the constructor up again by its parameter types and invokes it with the
                // arguments spread as varargs.
                request = MemberInfoRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            if (request == null) {
                // Reached when no public constructor takes exactly one parameter that accepts a
                // RewardRequestInfo.
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (request is Convertible) {
                request.klass(MemberInfoRequest::class.java)
            }
            if (request.isSingleton()) {
                ApiCall.InstancePool.cache("", request)
            }
        }
        // The two lambdas pass results on to the nullable caller callbacks, and the third enqueue
        // argument is given as true.
        request.requestSchedule(ApiExecutor.executor).enqueue(
            { response -> onSuccess?.invoke(response) },
            { response, error -> onFailure?.invoke(response, error) },
            true
        )
    }

    /**
     * Follows the same steps as sendMemberInfoRequest for GetUserInfoRequest, reporting through
     * the RewardCallback types.
     */
    @JvmStatic
    fun sendUserInfoRequest(
        requestInfo: RewardRequestInfo,
        onSuccess: RewardCallbackSuccess?,
        onFailure: RewardCallbackFailure?
    ) {
        val args = arrayOf<Any>(requestInfo)
        val constructors = GetUserInfoRequest::class.java.constructors
        // Reuse a pooled instance if present, otherwise build one from a constructor matching the arguments
        var request = ApiCall.InstancePool.apiCache[GetUserInfoRequest::class.java.name] as? GetUserInfoRequest
        if (request == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty() && args.isEmpty()) {
                    request = GetUserInfoRequest::class.java.newInstance()
                    break
                }
                if (parameterTypes.size != args.size) continue
                var matches = true
                for (index in parameterTypes.indices) {
                    matches = parameterTypes[index].isEqualType(args[index].javaClass)
                    if (!matches) break
                }
                if (!matches) continue
                request = GetUserInfoRequest::class.java.getConstructor(*parameterTypes).newInstance(*args)
                break
            }
            if (request == null) {
                throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (request is Convertible) {
                request.klass(GetUserInfoRequest::class.java)
            }
            if (request.isSingleton()) {
                ApiCall.InstancePool.cache("", request)
            }
        }
        request.requestSchedule(ApiExecutor.executor).enqueue(
            { response -> onSuccess?.invoke(response) },
            { response, error -> onFailure?.invoke(response, error) },
            true
        )
    }
}
