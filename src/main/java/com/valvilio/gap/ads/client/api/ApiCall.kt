/*
 * Declares an HTTP call that can run synchronously, with a return value or callbacks, be scheduled
 * on an ExecutorService, and take a response interceptor. The default interceptor turns a status
 * code into OK or an Error kind on the response builder. InstancePool is one shared map from a
 * class name, with an optional prefix, to call instances, which ApiClient uses to reuse singleton
 * calls.
 */
package com.valvilio.gap.ads.client.api

import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.OK
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.http.Error
import java.net.HttpURLConnection
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService

/**
 * Http client call.
  */
interface ApiCall<R> {
    // Sync Call
    fun execute(): Response<R>?

    // Sync Call with callback
    fun execute(onResult: (Result<Response<R>>) -> Unit)

    // Sync Call with callback
    fun execute(onSuccess: (Response<R>) -> Unit, onError: (Response<R>?, Error) -> Unit)

    /** Whether the first instance will used again. */
    fun isSingleton(): Boolean

    /** Default task in one request. */
    fun getTask() : Callable<Response<R>>

    /** Schedule the request using Executor service */
    fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R>

    /** Attach response interceptor */
    fun responseInterceptor(interceptor: ResponseInterceptor<R>): ApiCall<R>

    /**
     * An interceptor receives a Response.Builder and returns a builder, which may be the same one
     * after changes.
     */
    abstract class ResponseInterceptor<R> {

        abstract fun handleResponse(response: Response.Builder<R>): Response.Builder<R>

        class DefaultResponseHandler<R> : ResponseInterceptor<R>() {
            override fun handleResponse(response: Response.Builder<R>): Response.Builder<R> {

                // Each error carries its status code. For example, 204 gives OK, 408
                // (HTTP_CLIENT_TIMEOUT) gives TIMEOUT_ERROR, and any other 4xx such as 404 gives
                // UNAUTHENTICATED. 503 gives SERVER_ERROR, and anything outside 200..599, such as
                // 302, gives UNKNOWN.
                val state =
                        when (response.code) {
                            in 200..299 -> OK
                            in 400..499 ->
                                when (response.code) {
                                    HttpURLConnection.HTTP_CLIENT_TIMEOUT ->
                                        Error.TIMEOUT_ERROR(ErrorDetail(httpStatusCode = response.code))
                                    else ->
                                        Error.UNAUTHENTICATED(ErrorDetail(httpStatusCode = response.code))
                                }
                            in 500..599 ->
                                Error.SERVER_ERROR(ErrorDetail(httpStatusCode = response.code))
                            else ->
                                Error.UNKNOWN(ErrorDetail(httpStatusCode = response.code))
                        }
                // The state is written into the same builder that is returned.
                response.status(state)

                return response
            }
        }
    }


    object InstancePool {
        @JvmStatic
        val apiCache = hashMapOf<String, Any>()

        @JvmStatic
        fun cache(klass: ApiCall<*>) {
            // An empty prefix keeps the key as the plain class name, which matches the keys used
            // by get(klass) and delete(klass).
            cache("", klass)
        }

        @JvmStatic
        fun <T> delete(klass: Class<T>) {
            delete("", klass)
        }

        @JvmStatic
        fun <T : ApiCall<*>> get(klass: Class<T>): T? {
            var name = ""

            name += klass.name

            // Returns null when nothing is stored under the class name.
            return apiCache[name]?.run { this as? T }
        }

        @JvmStatic
        fun cache(prefix: String, klass: ApiCall<*>) {
            // The key comes from the instance's runtime class, so a subclass is stored under its
            // own name.
            var name = klass.javaClass.name

            if (name.isNotEmpty()) {
                // The prefix is joined with no separator. For example, prefix "a" and class
                // com.x.Foo give the key "acom.x.Foo".
                name = prefix.run { if (isEmpty()) name else prefix + name }

                apiCache[name] = klass
            }
        }

        @JvmStatic
        fun <T> delete(prefix: String, klass: Class<T>) {
            // This follows the same key rule as cache, so an entry is removed only if the prefix
            // is exactly the same.
            val name = prefix.run { if (isEmpty()) klass.name else prefix + klass.name }

            apiCache.remove(name)
        }

        @JvmStatic
        fun <T : ApiCall<*>> get(prefix: String, klass: Class<T>): T? {
            val name = prefix.run { if (isEmpty()) klass.name else prefix + klass.name }

            return apiCache[name]?.run { this as? T }
        }
    }
}
