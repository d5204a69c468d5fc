/*
 * Describes one HTTP request and builds it through the nested Builder, which collects the URL,
 * query parameters, method, headers, body, timeout and input flag. build() rejects an empty URL,
 * keeps the string as given in rawUrl, maps ws:/wss: to http:/https:, appends the parameter string
 * from toUrlQueryParams and then constructs the Request. The Request parses that final string into
 * a java.net.URL. newBuilder() puts rawUrl, not the expanded URL, back into a Builder, so building
 * it again repeats the scheme mapping and parameter step.
 */
package com.valvilio.android.ads.core.http

import com.valvilio.android.ads.core.util.toUrlQueryParams
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * An amount paired with its unit; the Builder default is 60 seconds.
 */
typealias HttpTimeout = Pair<Int, TimeUnit>

class Request private constructor(builder: Builder) {

    // java.net.URL throws MalformedURLException here when the string built by Builder.build() has
    // no known protocol.
    val url: URL = URL(builder.urlStr)

    // The URL exactly as given to url(), before scheme mapping and parameters.
    private val rawUrl: String = builder.rawUrl

    // May be null, and the same map object is handed on to any Builder made by newBuilder().
    val params: HashMap<String, String>? = builder.params

    val method: Method = builder.method

    val headers: Header = builder.headers.build()

    val body: String = builder.body

    val timeout: HttpTimeout = builder.timeout

    val isDoInput: Boolean = builder.isDoInput

    fun newBuilder(): Builder = Builder(this)

    override fun toString(): String = url.toString()

    class Builder {

        var urlStr: String = ""

        internal var rawUrl: String = ""

        var params: HashMap<String, String>? = HashMap()

        var method: Method = Method.GET

        var headers = Header.Builder()

        var body: String = ""

        var timeout: HttpTimeout = HttpTimeout(60, TimeUnit.SECONDS)

        var isDoInput: Boolean = true

        internal constructor()

        internal constructor(req: Request) {
            // Starts again from the unexpanded URL, so the parameters are not already in the
            // string when build() appends them.
            urlStr = req.rawUrl
            params = req.params
            method = req.method
            headers = req.headers.newBuilder()
            body = req.body
            timeout = req.timeout
            isDoInput = req.isDoInput
        }

        fun doInput(doInput: Boolean): Builder {
            this.isDoInput = doInput
            return this
        }

        fun header(header: Header): Builder {
            this.headers = header.newBuilder()
            return this
        }

        fun method(method: Method): Builder {
            this.method = method
            return this
        }

        fun queryParams(params: HashMap<String, String>?): Builder {
            this.params = params
            return this
        }

        fun removeHeader(key: String): Builder {
            this.headers.remove(key)
            return this
        }

        fun setHeader(key: String, value: String): Builder {
            this.headers.set(key, value)
            return this
        }

        fun url(url: String): Builder {
            this.urlStr = url
            return this
        }

        fun body(body: String): Builder {
            this.body = body
            return this
        }

        fun body(body: JSONObject): Builder = this.body(body.toString())

        fun timeout(timeout: Int, rule: TimeUnit): Builder = this.timeout(HttpTimeout(timeout,rule))

        fun timeout(timeout: HttpTimeout): Builder {
            this.timeout = timeout
            return this
        }

        fun addHeader(key: String, value: String): Builder {
            this.headers.add(key, value)
            return this
        }

        fun build(): Request = urlStr.let { u ->
            if (u.isEmpty()) throw IllegalStateException("Request URL must be not null!!")
            // Saved before urlStr is overwritten below, so the Request and newBuilder() still see
            // the original input.
            rawUrl = u

            StringBuilder().apply {
                // WebSocket schemes are mapped to their HTTP counterparts
                append(
                    when {
                        // The match ignores case, so "WS:" also matches; only the scheme prefix is
                        // replaced and the rest of the string is appended unchanged.
                        u.regionMatches(0, "ws:", 0, 3, true) -> {
                            append("http:"); u.substring(3)
                        }
                        u.regionMatches(0, "wss:", 0, 4, true) -> {
                            append("https:"); u.substring(4)
                        }
                        else -> u
                    }
                )

                // Receives the unmapped urlStr, because urlStr is not reassigned until the next
                // step; nothing is appended when params is null.
                params?.also { append(it.toUrlQueryParams(this@Builder.urlStr)) }

                // From here on this Builder's urlStr holds the final string that the Request
                // constructor turns into a URL.
                urlStr = toString()
            }

            Request(this)
        }
    }

    enum class Method(private val method: kotlin.String) {
        GET("GET"),
        POST("POST");

        /**
         * Yields the verb text, such as "POST".
         */
        override fun toString(): String = method
    }
}
