/*
 * Runs one HTTP request described by overridable hook methods and reports the outcome as a
 * Response. execute builds a Request from the hooks and sends it through executeRequest, which
 * opens the connection, buffers the body and calls onSuccess or onFailed; it then follows
 * redirects. The enqueue variants run that same path off the calling thread, either on an executor
 * set by requestSchedule or in a RequestTask, and pass the result to callbacks, optionally on the
 * UI thread. Failures are not thrown to callers. They become error statuses, or a null response
 * that delivery reports as an UNKNOWN error.
 */
package com.valvilio.gap.ads.client.api.service

import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.valvilio.gap.ads.client.api.ApiCall
import com.valvilio.gap.ads.client.api.ApiCallback
import com.valvilio.gap.ads.client.api.AsyncApiCall
import com.valvilio.gap.ads.client.concurrent.TimeOutAsyncTask
import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.ErrorDetail
import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.client.http.OK
import com.valvilio.gap.ads.client.http.REDIRECT_PLAYSTORE
import com.valvilio.gap.ads.client.http.Request
import com.valvilio.gap.ads.client.http.Response
import com.valvilio.gap.ads.client.http.State
import com.valvilio.gap.ads.client.util.Logger
import com.valvilio.gap.ads.client.util.convertString
import com.valvilio.gap.ads.client.util.notBlank
import com.valvilio.gap.ads.client.util.runOnUIThread
import com.valvilio.gap.ads.client.util.toInputStream

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.net.ssl.HttpsURLConnection

import kotlin.io.readBytes
import kotlin.text.equals

@Suppress("unused")
abstract class HttpApiRequest<R> : AsyncApiCall<R> {

    /**
     * Set by requestSchedule. While it is null, every enqueue call falls back to starting a
     * RequestTask instead.
     */
    private var executor: ExecutorService? = null
    /**
     * Receives each response builder right after the code, headers and content type are set and
     * before the body is read. responseInterceptor replaces this default.
     */
    private var interceptor: ApiCall.ResponseInterceptor<R> =
        ApiCall.ResponseInterceptor.DefaultResponseHandler()

    /**
     * Target url. You have to define a `url` to request to.
     *
     * @return target url
     */
    abstract fun getRequestUrl(): String

    /**
     * Query parameters. You may not need to override this method. To define a `uri` is same as
     * define `query parameters`. But when you have a dynamic `query parameters`, you may need to
     * override this method to add a `query parameters`. Default `null`.
     *
     * @return query parameters
     */
    open fun setQueryParameters(): HashMap<String, String>? = null

    /**
     * The method which `gap sdk` request with. You may not need to override this method. To define
     * a `method` is same as define when `api request` calls. But when you have a dynamic `methods`,
     * you may need to override this method to set the method. Default `GET`
     *
     * @return request method
     */
    open fun setMethod(): Request.Method = Request.Method.GET

    /**
     * Http request header. When requesting by http, this value should be correctly be set.
     * Otherwise, You may not be bothered to set a header. When you pass a request to an api
     * server, normally, the needed value is Content-Type. In general, It will be
     * `Content-Type` = `application/json; charset=UTF-8`.
     * Default `Header.Builder().build()`
     *
     * @return header
     */
    open fun setHeader(): Header = Header.Builder().build()

    /**
     * Http request body. When request using http, -ex. no using `GET`-, you may need to set a
     * request body.
     * Default empty string
     *
     * @return body message
     */
    @Throws(IOException::class)
    open fun setBody(): String = ""

    /**
     * should this connection open input stream.
     * Default `true`
     *
     * @return should connection open input stream
     */
    open fun setDoInput() = true

    /**
     * this connection timeout setting.
     * Default `60` sec
     *
     * @return request timeout
     */
    open fun setTimeout(): Pair<Int, TimeUnit> = 60 to TimeUnit.SECONDS

    /**
     * called in pre thread executing.
     */
    open fun onPreRunOnSubThread() {}

    /**
     * used in successful to process.
     */
    @Throws(IOException::class)
    abstract fun onSuccess(content: InputStream): R?

    /**
     * called in post thread executing.
     */
    fun onPostRunOnSubThread(result: Response<R>) {}

    /**
     * used in failed to process.
     */
    open fun onFailed(status: State, t: Throwable?) {}

    /**
     * called on redirects.
     *
     * @return necessary following redirect, default true.
     */
    open fun onRedirect(redirectUrl: Uri, request: Request.Builder): Boolean = true

    /**
     * called on Redirect to GooglePlay.
     */
    open fun onRedirectToGooglePlay(urlScheme: Uri) {}

    /**
     * called when `ApiCall` should be canceled while call connection.
     */
    open fun shouldCancel() = false

    /**
     * should this request process in singleton
     */
    fun singletonEnable() = false

    override fun isSingleton(): Boolean = singletonEnable()

    /**
     * The Callable runs the whole synchronous execute path, so it yields null wherever execute
     * fails.
     */
    override fun getTask(): Callable<Response<R>> = Callable { this.execute() }

    /**
     * Stores the executor used by later enqueue calls and returns this so the call can be chained.
     */
    override fun requestSchedule(scheduler: ExecutorService): AsyncApiCall<R> {
        this.executor = scheduler
        return this
    }

    override fun responseInterceptor(interceptor: ApiCall.ResponseInterceptor<R>): ApiCall<R> {
        this.interceptor = interceptor
        return this
    }

    /**
     * Builds the request from the hook methods in a fixed order, sends it, then follows redirects.
     * Any exception, including one thrown by a hook, is logged and becomes a null result instead
     * of propagating.
     */
    override fun execute(): Response<R>? {
        return try {
            val urlString = getRequestUrl()
            val queryParams = setQueryParameters()
            val method = setMethod()

            // The body hook is consulted only for POST, and every other method sends an empty
            // body. The map from setQueryParameters is applied here but not to the redirect
            // requests built in followRedirects.
            Request.Builder()
                .method(method)
                .header(setHeader())
                .body(if (method == Request.Method.POST) setBody() else "")
                .timeout(setTimeout())
                .doInput(setDoInput())
                .url(urlString)
                .queryParams(queryParams)
                .build()
                .run(this::executeRequest)
                .run { followRedirects(this) }

        } catch (e: Exception) {
            Logger.e("executed request", e)
            null
        }
    }

    /**
     * Sends one request and collects the code, headers, content type, raw body bytes and parsed
     * result in a Response builder. Failures at each stage are recorded as statuses rather than
     * thrown, so they come back to the caller as a built response.
     */
    private fun executeRequest(request: Request): Response<R> {
        var connection: HttpURLConnection?

        val builder = Response.Builder<R>().request(request)

        // A failure to open the connection leaves connection null and skips the rest. An unknown
        // host is reported as NETWORK_ERROR, anything else as UNKNOWN, and no response code is
        // set.
        connection = try {
            openConnection(request)
        } catch (e: Exception) {
            Logger.e("Connection failed!!", e)
            builder.apply {
                status(
                    if (e is UnknownHostException) Error.NETWORK_ERROR(
                        ErrorDetail("Connect to ${request.url}", e)
                    )
                    else Error.UNKNOWN(ErrorDetail("Connect to ${request.url}", e))
                )
            }
            null
        }
        if (connection != null) {

            Logger.i(
                if (connection is HttpsURLConnection) "HttpsURLConnection" else
                    "HttpURLConnection"
            )

            try {
                // Checked once, before connect. A cancelled response carries no code, and the
                // finally block below still disconnects.
                if (shouldCancel()) {
                    Logger.info("Http connection is canceled")
                    return builder.build()
                }

                connection.connect()

                val header = connection.headerFields

                Logger.d("contentType : ${connection.contentType}")
                // The interceptor gets the builder after the code, headers and content type are
                // set but before any body is read, so it sees the status that readBody later
                // tests.
                builder.apply {
                    code(connection.responseCode)
                    header(header)
                    contentType(Response.ContentType(connection.contentType))
                }
                    .run(interceptor::handleResponse)

                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var isFailedToInit = false
                // HttpURLConnection throws from getInputStream for error response codes. In that
                // case the server's error stream, if there is one, supplies the body, and the
                // status becomes NETWORK_ERROR.
                try {
                    inputStream = connection.inputStream
                } catch (e: Exception) {
                    Logger.e("Failed the getting inputStream.", e)
                    // Error is from server side.
                    errorStream = connection.errorStream
                    builder.status(Error.NETWORK_ERROR(ErrorDetail(e.message, e)))
                    isFailedToInit = true
                } finally {
                    if (isFailedToInit) {
                        errorStream?.run {
                            builder.body(readBytes())
                        }
                        errorStream.closeQuietly()
                        Logger.d("Response code : ${builder.code}")
                    } else {
                        inputStream?.run {
                            builder.body(readBytes())
                        }
                        inputStream.closeQuietly()
                        Logger.d("Response code : ${builder.code}")
                    }

                    // Because readBody runs inside finally, parsing or onFailed happens on both
                    // the input-stream path and the error-stream path.
                    readBody(builder)
                }
            } catch (e: Exception) {
                // Errors from connect, header reads or the interceptor land here. A socket timeout
                // becomes TIMEOUT_ERROR and anything else becomes NETWORK_ERROR, replacing any
                // earlier status.
                Logger.e("Network call error", e.cause)
                builder.status(
                    when (e) {
                        is SocketTimeoutException ->
                            Error.TIMEOUT_ERROR(ErrorDetail(reason = e))
                        else ->
                            Error.NETWORK_ERROR(ErrorDetail(reason = e))
                    }
                )
            } finally {
                // Runs on every path once a connection exists, including the early return for
                // cancellation.
                connection.disconnect()
            }
        }

        return builder.build()
    }

    /**
     * Turns the raw body bytes into the typed result. With an OK status, a non-empty body is
     * streamed to onSuccess and its return value is stored with set, while a missing body stores
     * nothing. Any other status goes to onFailed with no throwable. An exception from either hook
     * rewrites the status to NETWORK_ERROR, so a parse failure on an OK response is reported with
     * that status.
     */
    private fun readBody(builder: Response.Builder<R>) {
        var inputStream: InputStream? = null
        try {
            if (builder.status == OK) {
                builder.body?.let { body ->
                    if (body.isNotEmpty()) {
                        Logger.d("Response body : ${body.convertString()}")
                        inputStream = body.toInputStream()
                        builder.set(onSuccess(inputStream!!))
                    } else {
                        Logger.d("Response body : NONE")
                        // With an OK status, an empty body still takes the success branch and
                        // stores a null result.
                        builder.set(null)
                    }
                }
            } else {
                onFailed(builder.status, null)
            }
        } catch (e: Exception) {
            builder.status(
                Error.NETWORK_ERROR(
                    ErrorDetail("Occurred status in 'onSuccess' or `onFailed`", e)
                )
            )
        } finally {
            // Closes the in-memory stream built for onSuccess. It stays null when onSuccess was
            // never called.
            inputStream.closeQuietly()
        }
    }

    /**
     * Follows Location headers in a loop until a response is not a redirect, has no Location
     * header, the redirect is refused, or a Location already followed appears again.
     */
    private fun followRedirects(response: Response<R>): Response<R> {
        // redirectResponse always holds the latest response, and the loop returns it unless an
        // exception occurs.
        var needRedirect = response.isRedirect()
        var redirectResponse = response
        // A location is added only when it is actually followed. A chain X -> A -> B -> A
        // therefore stops at the second A instead of looping.
        val followedLocations = mutableSetOf<String>()
        while (needRedirect) {
            try {
                val builder = Response.Builder<R>()
                // A redirect response without a Location header ends the loop and is returned
                // unchanged.
                redirectResponse.header["Location"]?.let { locationUri ->

                    val cookie = redirectResponse.header["Set-Cookie"]
                    val method = setMethod()
                    // The new request reuses the method, header, body, timeout and doInput hooks,
                    // but takes the Location value as its whole URL.
                    val redirectReq =
                        Request.Builder()
                            .method(method)
                            .header(setHeader())
                            .body(if (method == Request.Method.POST) setBody() else "")
                            .timeout(setTimeout())
                            .doInput(setDoInput())
                            .url(locationUri)
                    // A Set-Cookie value from the redirect response is sent back as a Cookie
                    // header on the next hop.
                    if (cookie != null) {
                        redirectReq.addHeader("Cookie", cookie)
                    }

                    val redirectUri = Uri.parse(locationUri)

                    // Only http and https schemes are followed, in any letter case. A relative
                    // Location parses with no scheme and fails this check.
                    val isRedirectable =
                        redirectUri.scheme?.uppercase(Locale.ROOT).run { this == "HTTP" || this == "HTTPS" }

                    // onRedirect is evaluated first, so it is called even for a location that is
                    // then refused for its scheme or as a repeat. It receives the builder before
                    // build, so any changes it makes are sent. When all three checks pass, the new
                    // request is sent, and the loop continues while its response is still a
                    // redirect.
                    needRedirect =
                        if (onRedirect(redirectUri, redirectReq) && isRedirectable &&
                            followedLocations.add(locationUri)
                        ) {
                            redirectReq
                                .build()
                                .run(this::executeRequest)
                                .run {
                                    redirectResponse = this
                                    isRedirect()
                                }
                        } else {

                            // A refused, repeated or non-HTTP redirect becomes an UNKNOWN_PROTOCOL error
                            // that keeps the previous request, code and content type.
                            builder.let { resBuilder ->
                                redirectResponse.request?.let { resBuilder.request(it) }
                                resBuilder.code(redirectResponse.code)
                                resBuilder.contentType(redirectResponse.contentType)
                                resBuilder.status(
                                    Error.UNKNOWN_PROTOCOL()
                                )
                            }

                            // A market scheme is reported through onRedirectToGooglePlay, and
                            // REDIRECT_PLAYSTORE replaces the UNKNOWN_PROTOCOL status. The scheme
                            // is uppercased first, so the case-sensitive compare matches any
                            // spelling.
                            if (redirectUri.scheme?.uppercase(Locale.ROOT)
                                    .equals("MARKET", ignoreCase = false)
                            ) {
                                onRedirectToGooglePlay(redirectUri)
                                builder.status(REDIRECT_PLAYSTORE)
                            }

                            // The built error response replaces redirectResponse, so callers
                            // receive the error rather than the last redirect.
                            redirectResponse = builder.build()
                            false
                        }
                } ?: let {
                    needRedirect = false
                }
            } catch (e: Exception) {
                // An exception in any step abandons the chain. The method returns a fresh
                // NETWORK_ERROR response that has no request, code or content type from earlier
                // hops.
                return Response.Builder<R>().run {
                    this.status(Error.NETWORK_ERROR(ErrorDetail("At doRedirect", e)))
                    this.build()
                }
            }
        }
        return redirectResponse
    }
    // region open connection
    @Throws(IOException::class)
    private fun openConnection(request: Request): HttpURLConnection {
        // Picks an HTTPS or plain connection from the URL protocol, instruments it with
        // FirebasePerfUrlConnection, and lets configuresHttpsConnection or
        // configuresHttpConnection adjust it before the request settings are applied.
        val url: URL = request.url
        return try {
            val connection: HttpURLConnection = if (url.protocol == "https") {
                (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection)
                    .run {
                        configuresHttpsConnection(this)
                    }
            } else {
                (FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection)
                    .run {
                        configuresHttpConnection(this)
                    }
            }

            // The timeout pair is converted to milliseconds and used for both connect and read, so
            // the default 60 SECONDS becomes 60000 for each.
            val timeOut =
                request.timeout.second.let { TimeUnit.MILLISECONDS.convert(request.timeout.first.toLong(), it).toInt() }
            // Headers are copied by index with setRequestProperty, so a repeated key keeps only
            // its last value.
            connection.apply {
                readTimeout = timeOut
                connectTimeout = timeOut
                requestMethod = request.method.toString()
                doInput = request.isDoInput
                (0 until request.headers.size()).forEach { count ->
                    setRequestProperty(
                        request.headers.key(count),
                        request.headers.value(count)
                    )
                }
            }

            // For POST, doOutput is enabled and the body is handed to notBlank together with a
            // RequestBodyWriter. Getting a connection's output stream connects it, so a POST body
            // is written here, before executeRequest checks shouldCancel.
            if (request.method == Request.Method.POST)
                connection.apply {
                    doOutput = true
                    request.body.notBlank(RequestBodyWriter(connection))
                }
                else connection
        } catch (e: Exception) {
            // Logs and rethrows, leaving the status choice to the catch in executeRequest.
            Logger.e("HttpURLConnection creates failed.")
            throw e
        }
    }

    /**
     * Subclass hooks that adjust a plain or TLS connection before the timeouts, method and headers
     * are applied. The defaults return the connection unchanged.
     */
    open fun configuresHttpConnection(conn: HttpURLConnection): HttpURLConnection = conn

    open fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection = conn
    //endregion

    override fun enqueue(callback: ApiCallback<R>, isPostUIThread: Boolean) {
        // Wraps the ApiCallback in the two function adapters and reuses the choice between
        // executor and RequestTask made below.
        enqueue(
            onSuccess = callback.toOnSuccess(),
            onError = callback.toOnFailure(),
            isPostToUIThread = isPostUIThread
        )
    }

    /**
     * With an executor, the request and its delivery run as one submitted job. Otherwise a
     * RequestTask is started with the setTimeout values as its limit.
     */
    override fun enqueue(onResult: (Result<Response<R>>) -> Unit, isPostToUIThread: Boolean) {
        executor?.run {
            this.submitResult(onResult, isPostToUIThread)
        } ?: setTimeout().let { (timeout, timeoutUnit) ->
            RequestTask(timeout, timeoutUnit, onResult).execute()
        }
    }

    override fun enqueue(
        onSuccess: (Response<R>) -> Unit,
        onError: (Response<R>?, Error) -> Unit,
        isPostToUIThread: Boolean
    ) {
        executor?.run {
            this.submitTask(onSuccess, onError, isPostToUIThread)
        } ?: setTimeout().let { (timeout, timeoutUnit) ->
            RequestTask(timeout, timeoutUnit, onSuccess, onError).execute()
        }
    }

    /**
     * Runs and delivers on the calling thread. A null result from execute becomes a failure that
     * carries an UNKNOWN error.
     */
    override fun execute(onResult: (Result<Response<R>>) -> Unit) {
        execute().runDeliver(onResult)
    }

    /**
     * A response whose isError is true goes to onError, as does a null response with an UNKNOWN
     * error. Other responses go to onSuccess.
     */
    override fun execute(onSuccess: (Response<R>) -> Unit, onError: (Response<R>?, Error) -> Unit) {
        execute().deliver(onSuccess, onError)
    }

    companion object {
        // The request runs on the calling thread; only the delivery is posted to the UI thread.
        private fun <R> HttpApiRequest<R>.runAndDeliver(
            isPostUIThread: Boolean,
            onResult: (Result<Response<R>>) -> Unit
        ) {
            // enqueueRequest wraps the sub-thread hooks around execute, so those hooks run on the
            // executor thread too.
            val response = enqueueRequest()
            if(isPostUIThread) runOnUIThread {
                response.runDeliver (onResult)
            } else {
                response.runDeliver (onResult)
            }
        }

        private fun <R> HttpApiRequest<R>.runAndDeliverWithError(
            isPostUIThread: Boolean,
            onSuccess: (Response<R>) -> Unit,
            onError: (Response<R>?, Error) -> Unit
        ) {
            val response = enqueueRequest()
            if(isPostUIThread) runOnUIThread {
                response.deliver (onSuccess, onError)
            } else {
                response.deliver (onSuccess, onError)
            }
        }

        /**
         * Only a null response becomes a failure. Unlike deliver, a response that carries an error
         * status is still passed as a success.
         */
        private fun <R> Response<R>?.runDeliver (onResult: ((Result<Response<R>>) -> Unit)?) {
            val result =
                if (this == null) Result.failure(Error.UNKNOWN(ErrorDetail("Response is null.")))
                else Result.success(this)
            onResult?.invoke(result)
        }

        /**
         * Routes by isError. When isError is true, the status must be an Error for the cast to
         * succeed.
         */
        private fun <R> Response<R>?.deliver(
            onSuccess: ((Response<R>) -> Unit)?,
            onError: ((Response<R>?, Error) -> Unit)?
        ) {
            if (this != null) {
                if (!this.isError()) {
                    onSuccess?.invoke(this)
                } else {
                    onError?.invoke(this, this.status as Error)
                }
            } else {
                onError?.invoke(this, Error.UNKNOWN(ErrorDetail("Response is null.")))
            }
        }

        /**
         * Swallows IOException from close so that cleanup does not replace the outcome already
         * recorded. A null stream is ignored.
         */
        private fun InputStream?.closeQuietly() {
            this?.apply {
                try {
                    close()
                } catch (ignore: IOException) {
                }
            }
        }
    }

    /**
     * RequestTask extends [TimeOutAsyncTask].
     */
    inner class RequestTask : TimeOutAsyncTask<Any?, Any?> {

        /**
         * Each constructor sets exactly one delivery mode: either the Result callback or the
         * success and error pair, with the other left null.
         */
        private val onSuccessCallback: ((Response<R>) -> Unit)?
        private val onErrorCallback: ((Response<R>?, Error) -> Unit)?
        private val resultCallback: ((Result<Response<R>>) -> Unit)?

        constructor(timeout: Int, timeUnit: TimeUnit, onResult: ((Result<Response<R>>) -> Unit)?) : super(timeout, timeUnit) {
            this.onSuccessCallback = null
            this.onErrorCallback = null
            this.resultCallback = onResult
        }

        constructor(
            timeout: Int,
            timeUnit: TimeUnit,
            onSuccess: ((Response<R>) -> Unit)?,
            onError: ((Response<R>?, Error) -> Unit)?
        ) : super(timeout, timeUnit) {
            this.onSuccessCallback = onSuccess
            this.onErrorCallback = onError
            this.resultCallback = null
        }

        /**
         * Runs the same enqueueRequest path as the executor branch, including the sub-thread
         * hooks.
         */
        override fun doInBackground(arg: Array<out Any?>?): Any? {
            return enqueueRequest()
        }

        /**
         * These overrides build the response used when the task reports an exception or a timeout,
         * carrying UNKNOWN or TIMEOUT_ERROR respectively.
         */
        override fun onOccurredException(e: Exception): Any {
            return Response.Builder<R>().apply { status(Error.UNKNOWN(ErrorDetail(reason = e))) }.build()
        }

        override fun onOccurredTimeout(e: TimeoutException): Any {
            return Response.Builder<R>().apply { status(Error.TIMEOUT_ERROR(ErrorDetail(reason = e))) }.build()
        }

        /**
         * The result is cast back to a nullable Response. When resultCallback is set it takes
         * precedence, and the success and error pair is not used.
         */
        override fun onPost(result: Any?) {
            val renderResponse = result as Response<R>?
            resultCallback?.let { callback ->
                renderResponse.runDeliver(callback)
            } ?: renderResponse.deliver(onSuccessCallback, onErrorCallback)
        }
    }

    /**
     * Held as a lambda property so that the companion helpers and RequestTask can call it. execute
     * already returns null instead of throwing, so this catch covers the hook calls.
     * onPostRunOnSubThread is skipped when the response is null.
     */
    private val enqueueRequest: () -> Response<R>? = {
        try {
            onPreRunOnSubThread()

            execute().apply {
                if (this != null)
                    onPostRunOnSubThread(this)
            }
        } catch (e: Exception) {
            Response.Builder<R>()
                .apply { status(Error.UNKNOWN(ErrorDetail("While enqueue requesting.", e))) }
                .build()
        }
    }

    /**
     * Uses execute rather than submit, so no Future is returned and the caller cannot await or
     * cancel the job.
     */
    private fun ExecutorService.submitResult(onResult: (Result<Response<R>>) -> Unit, isPostToUIThread: Boolean) {
        this.execute {
            runAndDeliver(isPostToUIThread, onResult)
        }
    }

    private fun ExecutorService.submitTask(
        onSuccess: (Response<R>) -> Unit,
        onError: (Response<R>?, Error) -> Unit,
        isPostToUIThread: Boolean
    ) {
        this.execute {
            runAndDeliverWithError(isPostToUIThread, onSuccess, onError)
        }
    }

    /**
     * These adapters let callback-style enqueue share the function-based path, forwarding to the
     * ApiCallback's onSuccess and onError.
     */
    private fun ApiCallback<R>.toOnSuccess(): ((Response<R>) -> Unit) {
        return SuccessCallbackAdapter(this)
    }

    private fun ApiCallback<R>.toOnFailure(): (Response<R>?, Error) -> Unit {
        return ErrorCallbackAdapter(this)
    }
}
