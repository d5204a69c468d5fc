/*
 * Sends one error log with optional success and failure callbacks; the failure callback also gets
 * the log that failed, and the declared exceptions are reflection failures.
 */
package quatevan.runa

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import java.lang.reflect.InvocationTargetException

interface ErrorSendRepository {
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
            InvocationTargetException::class)
    fun send(errorLog: ErrorLog, onSuccess: (() -> Unit)?, onError: ((Error, ErrorLog) -> Unit)?)
}
