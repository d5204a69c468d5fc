/*
 * Obtains an AppLinkUrlRequest and schedules it on the shared single-thread executor, passing the
 * outcome to optional config callbacks. The request is first looked up in ApiCall's instance pool
 * by class name. If it is not there, a public constructor that fits the argument list is found by
 * reflection. A fresh instance is then handed its own class if it is Convertible, and pooled if it
 * reports itself as a singleton.
 */
package com.valvilio.gap.ads.mission_core.api.client

import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.util.isEqualType
import com.valvilio.gap.ads.mission_core.api.ApiExecutor
import com.valvilio.gap.ads.mission_core.api.request.AppLinkUrlRequest
import com.valvilio.gap.ads.mission_core.service.impl.ConfigErrorCallback
import com.valvilio.gap.ads.mission_core.service.impl.ConfigSuccessCallback

abstract class AppLinkUrlClient {

    companion object {
        @JvmStatic
        fun requestAppLinkUrl(
            successCallback : ConfigSuccessCallback?,
            errorCallback : ConfigErrorCallback?
        ) {
            // The argument list is empty, so only a public no-argument constructor can satisfy the
            // search; without one, the loop ends with call still null and the method throws.
            val args = arrayOf<Any>()
            // Only public constructors are returned here, so a private or internal no-argument
            // constructor is never considered.
            val constructors = AppLinkUrlRequest::class.java.constructors
            val name = AppLinkUrlRequest::class.java.name
            // Reuse a cached request instance, otherwise build one with the constructor matching the arguments
            var call: AppLinkUrlRequest? = ApiCall.InstancePool.apiCache[name] as? AppLinkUrlRequest
            if (call == null) {
                for (constructor in constructors) {
                    val parameterTypes = constructor.parameterTypes
                    if (parameterTypes.isEmpty() && args.isEmpty()) {
                        call = AppLinkUrlRequest::class.java.newInstance()
                        break
                    }
                    // With no arguments, any constructor that takes parameters fails this size
                    // check and is skipped.
                    if (parameterTypes.size != args.size) {
                        continue
                    }
                    var matches = true
                    for (index in parameterTypes.indices) {
                        val paramArgType = parameterTypes[index]
                        matches = paramArgType.isEqualType(args[index].javaClass)
                        if (!matches) {
                            break
                        }
                    }
                    if (!matches) {
                        continue
                    }
                    call = AppLinkUrlRequest::class.java
                        .getConstructor(*parameterTypes)
                        .newInstance(*args)
                    break
                }
                // Reached only when no public constructor fitted; an exception is thrown instead
                // of enqueuing anything.
                if (call == null) {
                    throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")
                }
                // This step and the singleton check below run only for a freshly built request; a
                // request taken from the pool skips both.
                if (call is Convertible) {
                    call.klass(AppLinkUrlRequest::class.java)
                }
                if (call.isSingleton()) {
                    ApiCall.InstancePool.cache("", call)
                }
            }
            // Either callback may be null; the lambdas then do nothing, so that outcome goes
            // unreported.
            call
                .requestSchedule(ApiExecutor.executor)
                .enqueue({ successCallback?.invoke(it) }, { response, error -> errorCallback?.invoke(response, error) }, true)
        }
    }
}
