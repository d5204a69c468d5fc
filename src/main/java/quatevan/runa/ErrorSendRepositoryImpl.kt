/*
 * Sends an error log through a SendError API call, taking one from ApiCall.InstancePool when
 * present and otherwise constructing it by reflection. Construction scans the public constructors
 * for one whose parameter types match the argument list. It then wires the class into Convertible
 * calls and pools singletons, after which the log is set and the call enqueued.
 */
package quatevan.runa

import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.lang.isEqualType
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import com.valvilio.android.ads.runa.track.internal.infrastructure.api.SendError
import java.lang.reflect.InvocationTargetException

class ErrorSendRepositoryImpl : ErrorSendRepository {

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
            InvocationTargetException::class)
    override fun send(errorLog: ErrorLog, onSuccess: (() -> Unit)?, onError: ((Error, ErrorLog) -> Unit)?) {
        // Reuse a cached SendError or create one through a constructor matching the (empty) argument list
        val args = arrayOf<Any>()
        val constructors = SendError::class.java.constructors
        val tag = ""
        // With the empty tag the key is just the SendError class name; the pool lookup uses as?,
        // so an entry of another type counts as a miss.
        val cacheKey = if (tag.isEmpty()) SendError::class.java.name else tag + SendError::class.java.name
        var call: ApiCall<*>? = ApiCall.InstancePool.apiCache[cacheKey] as? SendError
        if (call == null) {
            for (constructor in constructors) {
                val parameterTypes = constructor.parameterTypes
                val instance: Any
                // With the empty args array only a no-parameter constructor gets past this check;
                // any constructor with parameters fails the size comparison and is skipped.
                if (parameterTypes.isNotEmpty() || args.isNotEmpty()) {
                    if (parameterTypes.size != args.size) {
                        continue
                    }
                    var matches = true
                    for (index in parameterTypes.indices) {
                        matches = parameterTypes[index].isEqualType(args[index].javaClass)
                        if (!matches) {
                            break
                        }
                    }
                    if (!matches) {
                        continue
                    }
                    instance = SendError::class.java.getConstructor(*parameterTypes).newInstance(*args)
                } else {
                    instance = SendError::class.java.newInstance()
                }
                call = instance as ApiCall<*>
                break
            }
            // No public constructor matched, so nothing can be sent.
            if (call == null) {
                throw IllegalArgumentException("It are incorect arguments!! Maybe argument's type or argument size is wrong.")
            }
            if (call is Convertible<*>) {
                call.klass(SendError::class.java)
            }
            if (call.isSingleton()) {
                ApiCall.InstancePool.cache("", call)
            }
        }
        (call as SendError).set(errorLog).enqueue(
                { onSuccess?.invoke() },
                { _, error -> onError?.invoke(error, errorLog) },
                false)
    }
}
