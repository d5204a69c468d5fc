/*
 * Describes one outgoing HTTP request as an immutable value filled in by its Builder. build maps
 * ws:/wss: to http:/https:, appends a query string from params and constructs Request from the
 * builder's fields. The caller's original string is kept as baseUrlStr, so newBuilder restarts
 * from it and a later build appends the query only once. Headers move between the two as
 * Header.Builder and Header, converted by newBuilder in each direction.
 */
package com.valvilio.gap.ads.client.http

import com.valvilio.gap.ads.client.util.toUrlQueryParams
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.TimeUnit

class Request private constructor(builder: Builder) {

    /**
     * Built from the final string, after scheme mapping and with the query appended; java.net.URL
     * throws MalformedURLException if that string is not a valid URL.
     */
    val url: URL = URL(builder.urlStr)

    /**
     * The URL exactly as passed to url(), before scheme mapping and query parameters; newBuilder
     * puts it back into urlStr.
     */
    private val baseUrlStr: String = builder.baseUrlStr

    /**
     * GET parameters
     */
    val params: HashMap<String, String>? = builder.params

    val method: Method = builder.method

    val headers: Header = builder.headers.build()

    val body: String = builder.body

    val timeout = builder.timeout

    val isDoInput = builder.isDoInput

    fun newBuilder(): Builder = Builder(this)

    class Builder {
        var urlStr: String = ""
        internal var baseUrlStr: String = ""
        var params: HashMap<String, String>? = hashMapOf()
        var method: Method = Method.GET
        var headers: Header.Builder = Header.Builder()
        var body: String = ""
        var timeout: Pair<Int, TimeUnit> = Pair(60, TimeUnit.SECONDS)
        var isDoInput: Boolean = true

        constructor()

        constructor(req: Request) : this() {
            urlStr = req.baseUrlStr
            // The params map is shared by reference with the source request, not copied.
            params = req.params
            method = req.method
            headers = req.headers.newBuilder()
            body = req.body
            timeout = req.timeout
            isDoInput = req.isDoInput
        }

        fun url(url: String): Builder {
            this.urlStr = url
            return this
        }

        fun queryParams(params: HashMap<String, String>?): Builder {
            this.params = params
            return this
        }

        fun method(method: Method): Builder {
            this.method = method
            return this
        }

        // Replaces every header collected so far with a fresh builder made from the given Header.
        fun header(header: Header): Builder {
            headers = header.newBuilder()
            return this
        }

        fun body(body: String): Builder {
            this.body = body
            return this
        }


        fun body(body: JSONObject): Builder {
            return this.body(body.toString())
        }

        fun timeout(timeout: Int, rule: TimeUnit): Builder {
            timeout(Pair(timeout, rule))
            return this
        }


        fun timeout(timeout: Pair<Int, TimeUnit>): Builder {
            this.timeout = timeout
            return this
        }

        fun doInput(doInput: Boolean): Builder {
            this.isDoInput = doInput
            return this
        }

        fun addHeader(key: String, value: String): Builder {
            headers.add(key, value)
            return this
        }

        fun removeHeader(key: String): Builder {
            headers.remove(key)
            return this
        }

        fun setHeader(key: String, value: String): Builder {
            headers.set(key, value)
            return this
        }

        fun build(): Request {
            // An empty URL string is rejected with IllegalStateException.
            if (urlStr.isNotEmpty()) {
                baseUrlStr = urlStr
                val requestUrl = StringBuilder()
                // WebSocket schemes are mapped to their HTTP equivalents
                val url = when {
                    urlStr.startsWith("ws:", true) -> {
                        requestUrl.append("http:")
                        urlStr.substring(3)
                    }
                    urlStr.startsWith("wss:", true) -> {
                        requestUrl.append("https:")
                        urlStr.substring(4)
                    }
                    else -> urlStr
                }
                requestUrl.append(url)
                params?.let {
                    // Whatever toUrlQueryParams returns for params is appended directly; a null
                    // params map adds nothing.
                    requestUrl.append(it.toUrlQueryParams(this.urlStr))
                }
                this.urlStr = requestUrl.toString()
                val request = Request(this)
                // Restoring the caller's URL after construction lets the same builder be built
                // again without the query string being appended twice.
                this.urlStr = baseUrlStr
                return request
            } else {
                throw IllegalStateException("Request URL must be not null!!")
            }
        }

    }


    override fun toString(): String {
        return url.toString()
    }

    enum class Method(private val method: String) {
        GET("GET"),
        POST("POST");

        override fun toString(): String {
            return method
        }
    }
}
