package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.OK
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import java.net.HttpURLConnection.HTTP_CLIENT_TIMEOUT
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * High level api request
 *
 * Parse a http response to any type is up to your
 *
 *
 * Call types
 * 1. Synchronous
 *   1.1 [execute] returns the response directly
 *   1.2 [execute] returns data via [onResult] lambda
 *   1.3 [execute] returns data via [onSuccess] and [onError] lambda
 *
 * 2. Asynchronous
 *   How to use: Call [requestSchedule] function.
 *               requestSchedule function will return [AsyncApiCall]
 *               and you will free to call any function of [ApiCall] and [AsyncApiCall]
 *      See also. [AsyncApiCall.enqueue]
 *
 */
@Suppress("unused")
@JvmDefaultWithoutCompatibility
interface ApiCall<R> {

    /**
     * Execute request on current thread
     * Make synchronous request
     */
    fun execute(): Response<R>

    /**
     * Execute request on current thread
     * Make synchronous request
     */
    fun execute(onResult: (result: Result<Response<R>>) -> Unit)

    /**
     * Execute request on current thread
     * Make synchronous request
     */
    fun execute(
        onSuccess: (response: Response<R>) -> Unit,
        onError: (response: Response<R>, httpError: Error) -> Unit
    )

    /**
     * get [Callable] to make thread execute(synchronously request)
     */
    fun getTask(): Callable<Response<R>>

    /**
     * Return true if this api call instance is singleton
     * See [ApiCall.InstancePool]
     */
    fun isSingleton(): Boolean

    /**
     * Execute request on another thread
     * Make asynchronous request
     */
    fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R>?

    /**
     * This is behave custom response handler.
     *
     * For Example: if you need custom behave when OK response (custom your successful response),
     * custom your error response,
     * custom your handle response to sending to Java Api or Kotlin API callback
     *
     * @see Response
     * @see ResponseInterceptor
     * @see DefaultResponseHandler
     */
    fun responseInterceptor(interceptor: ResponseInterceptor<R>): ApiCall<R>

    /**
     * A subclass may set the status and return the same builder or another one; the caller uses
     * whatever is returned.
     */
    abstract class ResponseInterceptor<R> {
        abstract fun handleResponse(response: Response.Builder<R>): Response.Builder<R>

        class DefaultResponseHandler<R> : ResponseInterceptor<R>() {
            override fun handleResponse(response: Response.Builder<R>): Response.Builder<R> {
                // The status depends only on the numeric code, e.g. 204 maps to OK, 503 to
                // SERVER_ERROR and 302 to UNKNOWN.
                response.status =
                    if (response.code in 200..299) { // 2xx code ok
                        OK
                    } else if (response.code in 400..499) { // 4xx client error
                        // HTTP_CLIENT_TIMEOUT is 408, so it is checked first; every other 4xx
                        // code, even 404, maps to UNAUTHENTICATED.
                        if (response.code == HTTP_CLIENT_TIMEOUT) {
                            Error.TIMEOUT_ERROR(ErrorDetail(httpStatusCode = response.code)) // for response timeout
                        } else {
                            Error.UNAUTHENTICATED(ErrorDetail(httpStatusCode = response.code))
                        }
                    } else if (response.code in 500..599) { // 5xx server error
                        Error.SERVER_ERROR(ErrorDetail(httpStatusCode = response.code))
                    } else {
                        Error.UNKNOWN(ErrorDetail(httpStatusCode = response.code))
                    }
                return response
            }
        }
    }

    /**
     * Cache any instance [ApiCall]
     */
    object InstancePool {
        /**
         * A plain HashMap shared by every caller, so concurrent cache, get or delete calls have no
         * synchronization.
         */
        @JvmStatic
        val apiCache: HashMap<String, Any> = hashMapOf()

        @JvmStatic
        fun cache(klass: ApiCall<*>) {
            cache("", klass)
        }

        @JvmStatic
        fun cache(prefix: String, klass: ApiCall<*>) {
            // The key is the runtime class name, so a subclass instance is stored under its own
            // name and not under a base type.
            val className = klass.javaClass.name
            if (className.isEmpty().not()) {
                // The key is the prefix concatenated without a separator, e.g. prefix "a" and
                // class "x.B" give "ax.B"; an empty prefix gives the bare class name.
                val cacheName = if (prefix.isEmpty()) {
                    className
                } else {
                    "$prefix$className"
                }
                // An existing entry under the same key is replaced.
                apiCache[cacheName] = klass
            }
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        inline fun <reified T : ApiCall<*>> get(klass: Class<T>): T? {
            return get("", klass)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        inline fun <reified T : ApiCall<*>> get(prefix: String, klass: Class<T>): T? {
            val className = klass.name
            val cacheName = if (prefix.isEmpty()) {
                className
            } else {
                "$prefix$className"
            }

            apiCache[cacheName]?.let {
                // The reified check returns null rather than throwing when the stored value is not
                // a T.
                if (it is T) {
                    return it as T
                }
            }

            return null
        }

        @JvmStatic
        fun <T> delete(klass: Class<T>) {
            delete("", klass)
        }

        @JvmStatic
        fun <T> delete(prefix: String, klass: Class<T>) {
            val className = klass.name
            val cacheName = if (prefix.isEmpty()) {
                className
            } else {
                "$prefix$className"
            }

            // Removing a key that is absent does nothing.
            apiCache.remove(cacheName)
        }

    }
}
