/*
 * Declares the public push API on top of PushBase and keeps one process-wide instance. Each
 * initialize call builds a new PushManagerImpl and replaces any earlier instance. instance throws
 * NotInitializedException until initialize has run. setDebugLogging sets the flag that each
 * PushLogger reads when it is created.
 */
package app.push.pnp

import android.content.Context
import pnp.model.PushApiParameters
import com.valvilio.tech.mobile.push.PushDeviceTarget
import java.io.PrintStream
import java.net.HttpURLConnection
import java.util.concurrent.Future

abstract class PushManager : PushBase() {

    abstract fun reset()

    abstract fun setApiType(apiType: ApiType)

    abstract fun sendRequest(
        params: PushApiParameters,
        onSuccess: ((String) -> Unit)?,
        onError: ((Exception) -> Unit)?
    ): Future<*>

    companion object factory {

        private var sharedInstance: PushManager? = null

        var logHandler: ((Exception) -> Unit)? = null
            private set

        fun getHandler(): ((Exception) -> Unit)? = logHandler

        fun initialize(
            context: Context,
            pnpClientId: String,
            pnpClientSecret: String,
            raeDomain: String,
            gcmSenderId: String,
            apicDomain: String,
            target: PushDeviceTarget?
        )
        {
            sharedInstance = PushManagerImpl(
                context,
                pnpClientId,
                pnpClientSecret,
                raeDomain,
                gcmSenderId,
                apicDomain,
                target
            )
        }

        val instance: PushManager
            get() {
                if (sharedInstance == null) {
                    throw NotInitializedException("Push SDK was not initialized.")
                }
                // The null check above means this fallback can only run if sharedInstance is
                // cleared between the check and this read.
                return sharedInstance ?: throw NullPointerException(
                    "null cannot be cast to non-null type com.valvilio.tech.mobile.push.PushManager"
                )
            }

        fun setDebugLogging(enabled: Boolean) {
            // Loggers that already exist keep their current state; only loggers created afterwards
            // use the new setting.
            PushLogger.setDebug(enabled)
        }
    }

    enum class ApiType {
        PushManagerAPITypeRAE,
        PushManagerAPITypeAPIC
    }

    class NotInitializedException(message: String) : RuntimeException(message)

    class PushCauseException(message: String, cause: Throwable) : RuntimeException(message, cause)

    class MissingTrackingIdException(message: String) : RuntimeException(message)

    class PushSdkException internal constructor(message: String) : RuntimeException(message)

}
