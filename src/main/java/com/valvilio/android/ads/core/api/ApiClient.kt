/*
 * Builds ApiCall instances by reflection. It picks the first public constructor whose parameter
 * types match the runtime classes of the given arguments. Before building anything, it returns an
 * instance already held in ApiCall.InstancePool under the key for the class. A new instance is
 * cached only when its isSingleton returns true. Both methods are inline and reified so that T's
 * class can be read. callWithCache differs only in putting a prefix on the cache key, which lets
 * one class keep several cached instances.
 */
package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.lang.isEqualType
import java.lang.reflect.InvocationTargetException

object ApiClient {

    /**
     * Simple call API function
     */
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    inline fun <reified T : ApiCall<*>> call(vararg constructorParams: Any): T {
        val constructors = T::class.java.constructors
        var instance: ApiCall<*>? = null
        // A cache hit returns at once, so any constructorParams passed are ignored.
        ApiCall.InstancePool.get("", T::class.java)?.let {
            return it
        }
        for (constructor in constructors) {
            // The no-argument constructor is chosen only when no arguments are given.
            instance = if (constructor.parameterTypes.isEmpty() && constructorParams.isEmpty()) {
                T::class.java.newInstance()
            } else if (constructor.parameterTypes.size == constructorParams.size) {
                var isStructureEqual = true
                for ((i, t) in constructor.parameterTypes.withIndex()) {
                    // Compares each declared parameter type with the runtime class of the matching
                    // argument and stops at the first mismatch.
                    isStructureEqual = t.isEqualType(constructorParams[i]::class.java)
                    if (!isStructureEqual) break
                }

                if (isStructureEqual) {
                    T::class.java.getConstructor(*constructor.parameterTypes)
                        .newInstance(*constructorParams)
                } else {
                    continue
                }
            } else {
                continue
            }

            // The first matching constructor wins. The order of constructors from reflection is
            // not specified.
            break
        }

        // instance is still null when no constructor matched. For example, a class with only a
        // (String) constructor called with (1) ends up here.
        if (instance !is ApiCall<*>) {
            throw IllegalArgumentException("It are incorect arguments!!" + " Maybe argument's type or argument size is wrong.")
        }

        // get class type from T::class for Converter's response handling
        if (instance is Convertible<*>) {
            // Passes the requested class to the converter.
            instance.klass(T::class.java)
        }

        if (instance.isSingleton()) {
            // Only singletons are cached, so a later call returns this same object.
            ApiCall.InstancePool.cache("", instance)
        }

        return instance  as T
    }

    /**
     * Call API function with user defined its cache name prefix
     * If you call function twice or more with same cache name prefix,
     * It will return the first singleton instance that saved to cache pool
     */
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    inline fun <reified T : ApiCall<*>> callWithCache(
        cacheNamePrefix: String,
        vararg constructorParams: Any
    ): T {
        val constructors = T::class.java.constructors
        var instance: ApiCall<*>? = null
        // For example, the prefix "a" with class com.x.Foo gives the key "acom.x.Foo".
        ApiCall.InstancePool.get(cacheNamePrefix, T::class.java)?.let {
            return it
        }
        for (constructor in constructors) {
            instance = if (constructor.parameterTypes.isEmpty() && constructorParams.isEmpty()) {
                T::class.java.newInstance()
            } else if (constructor.parameterTypes.size == constructorParams.size) {
                var isStructureEqual = true
                for ((i, t) in constructor.parameterTypes.withIndex()) {
                    isStructureEqual = t.isEqualType(constructorParams[i]::class.java)
                    if (!isStructureEqual) break
                }

                if (isStructureEqual) {
                    T::class.java.getConstructor(*constructor.parameterTypes)
                        .newInstance(*constructorParams)
                } else {
                    continue
                }
            } else {
                continue
            }

            break
        }

        if (instance !is ApiCall<*>) {
            throw IllegalArgumentException("It are incorect arguments!!" + " Maybe argument's type or argument size is wrong.")
        }

        // get class type from T::class for Converter's response handling
        if (instance is Convertible<*>) {
            instance.klass(T::class.java)
        }

        if (instance.isSingleton()) {
            // Stored under the same prefixed key that the lookup above reads.
            ApiCall.InstancePool.cache(cacheNamePrefix, instance)
        }

        return instance  as T
    }
}
