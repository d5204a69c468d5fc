/*
 * Creates API call objects by reflection, using the first public constructor whose parameter types
 * match the runtime classes of the given arguments. Before building anything it checks
 * ApiCall.InstancePool and returns a cached instance if one exists. A new instance receives its
 * class through klass when it implements Convertible, and it is cached only when isSingleton
 * returns true. callWithCache follows the same steps under a name prefix, so one class can have
 * several cached instances.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.util.isEqualType

internal object ApiClient {
    @JvmStatic
    @Throws(
        java.lang.IllegalAccessException::class,
        java.lang.InstantiationException::class,
        java.lang.NoSuchMethodException::class,
        java.lang.reflect.InvocationTargetException::class
    )
    inline fun <reified T : ApiCall<*>> call(vararg constructorParams: Any?): T {
        @Suppress("UNCHECKED_CAST", "ReplaceNegatedIsEmptyWithIsNotEmpty", "LocalVariableName")
        val constructorParams = constructorParams as Array<Any>

        var instance: Any? = null

        val clazz = T::class.java
        val constructors = clazz.constructors

        // If it called first time, it will not cached.
        instance = ApiCall.InstancePool.get(clazz)

        if (instance == null) {
            for (constructor in constructors) {
                val type = constructor.parameterTypes
                var result = false
                // A no-argument constructor matches only when no arguments are given.
                if (type.isEmpty()
                    && constructorParams.isEmpty()
                ) {
                    result = true
                } else if (type.size == constructorParams?.size
                ) {
                    // Every parameter must pass isEqualType against its argument's class, and the
                    // first mismatch rejects the constructor. getConstructors returns constructors
                    // in no set order, so when two constructors match, either one may be chosen.
                    for (i in type.indices) {
                        if (type[i].isEqualType(constructorParams[i].javaClass)) {
                            result = true
                        } else {
                            result = false
                            break
                        }
                    }
                }
                if (result) {
                    // getConstructor looks up the same public constructor again by its parameter
                    // types before calling it.
                    instance = clazz.getConstructor(*type).newInstance(*constructorParams)
                    break
                } else {
                    instance = null
                }
            }


            // This runs when no constructor matched, for example when two arguments are passed but
            // every constructor takes one parameter.
            if (instance == null) throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")

            (instance as? Convertible)?.apply { klass(clazz) }
            // Calls that are not singletons are never cached, so every call to this method builds
            // a new one.
            if ((instance as ApiCall<*>).isSingleton()) ApiCall.InstancePool.cache(instance as ApiCall<*>)
        }

        return instance as T
    }

    @JvmStatic
    @Throws(
        java.lang.IllegalAccessException::class,
        java.lang.InstantiationException::class,
        java.lang.NoSuchMethodException::class,
        java.lang.reflect.InvocationTargetException::class
    )
    /**
     * Works like call, but the cache key is the prefix plus the class name. For example, prefix
     * "home" gives the key "homecom.x.Foo".
     */
    inline fun <reified T : ApiCall<*>> callWithCache(cacheNamePrefix: String, vararg constructorParams: Any): T {
        var instance: Any?

        val clazz = T::class.java
        val constructors = clazz.constructors

        // If it called first time, it will not cached.
        instance = ApiCall.InstancePool.get(cacheNamePrefix, clazz)

        // A cached instance is returned as it is, and the arguments are ignored.
        if (instance != null) return instance as T

        for (constructor in constructors) {
            val type = constructor.parameterTypes
            var result = false
            if (type.isEmpty()
                && constructorParams.isEmpty()
            ) {
                result = true
            } else if (type.size == constructorParams?.size
            ) {
                for (i in type.indices) {
                    if (type[i].isEqualType(constructorParams[i].javaClass)) {
                        result = true
                    } else {
                        result = false
                        break
                    }
                }
            }
            if (result) {
                instance = clazz.getConstructor(*type).newInstance(*constructorParams)
                break
            } else {
                instance = null
            }
        }


        if (instance == null) throw IllegalArgumentException("It are incorrect arguments!! Maybe argument's type or argument size is wrong.")

        (instance as? Convertible)?.apply { klass(clazz) }
        // The instance is cached under the same prefix that the lookup used, so the next call with
        // that prefix finds it.
        if ((instance as ApiCall<*>).isSingleton()) ApiCall.InstancePool.cache(cacheNamePrefix, instance as ApiCall<*>)


        return instance as T
    }
}
