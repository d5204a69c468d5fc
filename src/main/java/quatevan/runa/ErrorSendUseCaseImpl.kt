/*
 * Forwards each error send unchanged to the injected ErrorSendRepository, including its callbacks
 * and any exception it throws; it adds no logic of its own.
 */
package quatevan.runa

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.runa.track.internal.domain.entity.ErrorLog
import java.lang.reflect.InvocationTargetException

class ErrorSendUseCaseImpl(
    private val repository: ErrorSendRepository
) : ErrorSendUseCase {

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class,
            InvocationTargetException::class)
    override fun send(errorLog: ErrorLog, onSuccess: (() -> Unit)?, onError: ((Error, ErrorLog) -> Unit)?) {
        repository.send(errorLog, onSuccess, onError)
    }
}
