/*
 * Use-case entry point for sending an error log, with the same optional callbacks and reflection
 * exceptions as ErrorSendRepository.
 */
package quatevan.runa

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import java.lang.reflect.InvocationTargetException

interface ErrorSendUseCase {
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
            InvocationTargetException::class)
    fun send(errorLog: ErrorLog, onSuccess: (() -> Unit)?, onError: ((Error, ErrorLog) -> Unit)?)
}
