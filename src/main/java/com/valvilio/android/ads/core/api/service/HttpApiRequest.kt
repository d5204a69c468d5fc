/*
 * Runs one HTTP request over HttpURLConnection and reports failures through the Response status
 * instead of throwing. execute builds a Request from the overridable setters. executeRequest then
 * opens and configures the connection, reads the code, headers and body into a Response.Builder,
 * and shows that builder to the interceptor. readBody then passes an OK body to onSuccess, or
 * calls onFailed. The enqueue overloads schedule the work on an executor, while the execute
 * overloads that take callbacks run on the calling thread through enqueueRequest and onPost.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.ApiCall
import com.valvilio.android.ads.core.api.ApiCallback
import com.valvilio.android.ads.core.api.AsyncApiCall
import com.valvilio.android.ads.core.concurrent.Scheduler
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.ErrorDetail
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.OK
import com.valvilio.android.ads.core.http.Request
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.toInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection

/**
 * An [ApiCall] over HttpURLConnection: subclasses give the url, method, header, body and turn the
 * response body into R in [onSuccess].
 */
abstract class HttpApiRequest<R> : AsyncApiCall<R> {

    /**
     * Stays null until requestSchedule sets it; while it is null, schedule falls back to
     * Scheduler.
     */
    private var executor: ExecutorService? = null
    /**
     * Replaced through responseInterceptor. It is called with the builder after the code, headers
     * and content type are set, and before the body is read and checked.
     */
    private var interceptor: ApiCall.ResponseInterceptor<R> =
        ApiCall.ResponseInterceptor.DefaultResponseHandler()

    abstract fun getRequestUrl(): String?

    open fun setQueryParameters(): HashMap<String, String>? = null

    open fun setMethod(): Request.Method = Request.Method.GET

    open fun setHeader(): Header = Header.Builder().build()

    /**
     * Called only for POST; returning null or a blank string sends no body.
     */
    @Throws(IOException::class)
    open fun setBody(): String? = ""

    open fun setDoInput() = true

    /**
     * Used as both the connect timeout and the read timeout; the default of 60 seconds becomes
     * 60000 ms for each.
     */
    open fun setTimeout(): Pair<Int, TimeUnit> = 60 to TimeUnit.SECONDS

    /**
     * Runs only through enqueueRequest, on the same thread and just before execute; calling
     * execute() or using getTask directly skips it.
     */
    open fun onPreRunOnSubThread() {}

    /**
     * Called only when the status is OK and the body is non-empty; any exception it throws turns
     * the response into NETWORK_ERROR.
     */
    @Throws(IOException::class)
    protected abstract fun onSuccess(content: InputStream?): R?

    open fun onFailed(status: State, error: Throwable?) {}

    /**
     * Both hooks receive the new connection before the timeouts, method, doInput and headers are
     * set, so any values they set for those are overwritten.
     */
    open fun configuresHttpConnection(conn: HttpURLConnection): HttpURLConnection = conn

    open fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection = conn

    override fun isSingleton(): Boolean = false

    override fun getTask(): Callable<Response<R>> = Callable { execute() }

    /**
     * Returns this for chaining; the executor affects only enqueue calls made after it is set.
     */
    override fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R> {
        executor = scheduler
        return this
    }

    override fun responseInterceptor(interceptor: ApiCall.ResponseInterceptor<R>): ApiCall<R> {
        this.interceptor = interceptor
        return this
    }

    /**
     * Any exception while the request is being built, such as an IOException from setBody, becomes
     * an UNKNOWN error response, so execute never throws an Exception.
     */
    override fun execute(): Response<R> = try {
        val method = setMethod()
        val request = Request.Builder()
            .method(method)
            .header(setHeader())
            .body(if (method == Request.Method.POST) setBody() ?: "" else "")
            .timeout(setTimeout())
            .doInput(setDoInput())
            .url(getRequestUrl() ?: "")
            .queryParams(setQueryParameters())
            .build()
        executeRequest(request)
    } catch (e: Exception) {
        Logger.e("executed request", e)
        errorResponse(Error.UNKNOWN(ErrorDetail(message = e.message, reason = e)))
    }

    private fun executeRequest(request: Request): Response<R> {
        val builder = Response.Builder<R>().request(request)
        // If opening or preparing the connection fails, including while writing a POST body, the
        // response carries only a status: UnknownHostException maps to NETWORK_ERROR and anything
        // else to UNKNOWN.
        val connection = try {
            openConnection(request)
        } catch (e: Exception) {
            Logger.e("Connection failed!!", e)
            builder.status(
                if (e is UnknownHostException) Error.NETWORK_ERROR(ErrorDetail(message = "Connect to ${request.url}", reason = e))
                else Error.UNKNOWN(ErrorDetail(message = "Connect to ${request.url}", reason = e))
            )
            return builder.build()
        }
        try {
            connection.connect()
            // headerFields holds the status line under a null key, which the filter drops.
            builder.code(connection.responseCode)
                .header(connection.headerFields.filterKeys { it != null })
                .contentType(Response.ContentType(connection.contentType ?: ""))
            interceptor.handleResponse(builder)
            // getInputStream throws for error statuses such as 404, so the error stream is read
            // instead and error bodies are kept; the error stream may be null, and then no body is
            // set.
            val stream = try {
                connection.inputStream
            } catch (e: IOException) {
                connection.errorStream
            }
            stream?.use { builder.body(it.readBytes()) }
            readBody(builder)
        } catch (e: Exception) {
            // Covers failures in connecting, reading and the interceptor. A SocketTimeoutException
            // maps to TIMEOUT_ERROR and anything else to NETWORK_ERROR, replacing whatever status
            // was already set.
            Logger.e("Network call error", e)
            builder.status(
                if (e is SocketTimeoutException) Error.TIMEOUT_ERROR(ErrorDetail(reason = e))
                else Error.NETWORK_ERROR(ErrorDetail(reason = e))
            )
        } finally {
            // Runs on success and failure alike, after the body bytes have already been copied.
            connection.disconnect()
        }
        return builder.build()
    }

    private fun readBody(builder: Response.Builder<R>) {
        try {
            if (builder.status == OK) {
                val body = builder.body
                // An OK response whose body is missing or empty gets a null result, and onSuccess
                // is not called.
                builder.set(if (body != null && body.isNotEmpty()) onSuccess(body.toInputStream()) else null)
            } else {
                // onFailed always receives null as the throwable here.
                onFailed(builder.status, null)
            }
        } catch (e: Exception) {
            // An exception thrown by onSuccess or onFailed replaces the status with NETWORK_ERROR.
            builder.status(Error.NETWORK_ERROR(ErrorDetail(message = "Occurred status in 'onSuccess' or `onFailed`", reason = e)))
        }
    }

    @Throws(IOException::class)
    private fun openConnection(request: Request): HttpURLConnection {
        val opened = request.url.openConnection()
        val connection = if (opened is HttpsURLConnection) configuresHttpsConnection(opened)
        else configuresHttpConnection(opened as HttpURLConnection)
        // 60 SECONDS converts to 60000 ms. A value under one millisecond rounds down to 0, which
        // URLConnection treats as no timeout.
        val timeOut = TimeUnit.MILLISECONDS.convert(request.timeout.first.toLong(), request.timeout.second).toInt()
        connection.readTimeout = timeOut
        connection.connectTimeout = timeOut
        connection.requestMethod = request.method.toString()
        connection.doInput = request.isDoInput
        // setRequestProperty replaces any earlier value, so when keys are duplicated the last one
        // wins.
        for (i in 0 until request.headers.size()) {
            connection.setRequestProperty(request.headers.key(i), request.headers.value(i))
        }
        // doOutput must be true before the body is written.
        if (request.method == Request.Method.POST && request.body.isNotBlank()) {
            connection.doOutput = true
            RequestBodyWriter(connection).invoke(request.body)
        }
        return connection
    }

    private fun errorResponse(error: Error): Response<R> = Response.Builder<R>().status(error).build()

    /**
     * Runs the request on the calling thread; the request's own failures come back as an error
     * response.
     */
    val enqueueRequest: () -> Response<R> = {
        try {
            // An exception thrown by this hook also becomes an UNKNOWN error response.
            onPreRunOnSubThread()
            execute()
        } catch (e: Exception) {
            errorResponse(Error.UNKNOWN(ErrorDetail(message = "While enqueue requesting.", reason = e)))
        }
    }

    /**
     * Hands the response to [success], or to [error] when its status is an [Error].
     */
    @Suppress("UNCHECKED_CAST")
    fun onPost(
        response: Response<*>?,
        success: (Response<*>?) -> Unit,
        error: ((Response<*>?, Error?) -> Unit)? = null
    ) {
        // A null response goes to the error callback with an UNKNOWN status; if no error callback
        // was given, the failure is dropped.
        val status = response?.status
        when {
            response != null && !response.isError() -> success(response)
            status is Error -> error?.invoke(response, status)
            else -> error?.invoke(response, Error.UNKNOWN(ErrorDetail(message = "Response is null.")))
        }
    }

    private fun schedule(task: Runnable) {
        // execute returns Unit, never null, so Scheduler runs the task only when no executor was
        // set.
        executor?.execute(task) ?: Scheduler.execute { task.run() }
    }

    override fun enqueue(callback: ApiCallback<R>, isPostUIThread: Boolean) {
        enqueue(SuccessCallbackAdapter(callback), ErrorCallbackAdapter(callback), isPostUIThread)
    }

    @Suppress("UNCHECKED_CAST")
    override fun enqueue(
        onSuccess: (response: Response<R>) -> Unit,
        onError: (response: Response<R>, httpError: Error) -> Unit,
        isPostToUIThread: Boolean
    ) {
        // On error, a missing response is replaced by an error response built from the status.
        schedule(
            CallbackPostRunnable(
                this, isPostToUIThread,
                { onSuccess(it as Response<R>) },
                { res, e -> onError((res ?: errorResponse(e!!)) as Response<R>, e!!) }
            )
        )
    }

    override fun enqueue(onResult: (result: Result<Response<R>>) -> Unit, isPostToUIThread: Boolean) {
        // The failing response is dropped and only its Error reaches onResult, which requires
        // Error to be a Throwable.
        enqueue({ onResult(Result.success(it)) }, { _, e -> onResult(Result.failure(e)) }, isPostToUIThread)
    }

    override fun execute(onResult: (result: Result<Response<R>>) -> Unit) {
        execute({ onResult(Result.success(it)) }, { _, e -> onResult(Result.failure(e)) })
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(
        onSuccess: (response: Response<R>) -> Unit,
        onError: (response: Response<R>, httpError: Error) -> Unit
    ) {
        // Runs synchronously on the calling thread, including the onPreRunOnSubThread hook, and
        // calls back on that same thread.
        onPost(enqueueRequest(), { onSuccess(it as Response<R>) }, { res, e -> onError(res as Response<R>, e!!) })
    }
}
