/*
 * Carries the outcome of a request: the originating Request, headers, raw body bytes, parsed
 * content type, status code, a State and an optional typed result R. Builder gathers these values,
 * and they are read back through the Response's fields and get(). isError and isRedirect are
 * derived only from status and code. ContentType parses a Content-Type value into a MIME type and
 * a charset.
 */
package com.valvilio.gap.ads.client.http

import com.valvilio.gap.ads.client.util.notBlank
import java.net.HttpURLConnection

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
open class Response<R>(builder: Builder<R>) {

    companion object {
        const val HTTP_PERM_REDIRECT = 308
        const val HTTP_TEMP_REDIRECT = 307
    }

    val request: Request? = builder.request

    val header: Header.Builder = builder.header

    val body: ByteArray? = builder.body

    val contentType = builder.contentType

    val code: Int = builder.code

    val status: State = builder.status

    private val result: R? = builder.result

    open fun newBuilder(): Builder<R> = Builder(this)

    open fun get(): R? {
        return this.result
    }

    open fun isError(): Boolean {
        // Any status other than an OK counts as an error, regardless of the code.
        return this.status !is OK
    }

    open fun isRedirect(): Boolean {
        // True for 302, 301, 303, 308 and 307; other 3xx codes such as 300 and 304 are not
        // redirects here.
        return (code == HttpURLConnection.HTTP_MOVED_TEMP
                || code == HttpURLConnection.HTTP_MOVED_PERM
                || code == HttpURLConnection.HTTP_SEE_OTHER
                || code == HTTP_PERM_REDIRECT
                || code == HTTP_TEMP_REDIRECT)
    }

    class Builder<R> {
        var request: Request? = null
        var header: Header.Builder = Header.Builder()
        var body: ByteArray? = null
        var contentType: ContentType = ContentType()
        var code: Int = -1
        var status: State = OK
        var result: R? = null

        constructor()

        constructor(response: Response<R>) : this() {
            this.request = response.request
            // The header builder is shared with the source response rather than copied.
            this.header = response.header
            this.body = response.body
            this.code = response.code
            this.status = response.status
            this.result = response.result
        }

        fun code(code: Int): Builder<R> {
            this.code = code
            return this
        }

        fun status(status: State): Builder<R> {
            this.status = status
            return this
        }

        fun body(body: ByteArray): Builder<R> {
            this.body = body
            return this
        }

        fun header(header: Header): Builder<R> {
            this.header = header.newBuilder()
            return this
        }

        fun header(headers: Map<String, List<String>>): Builder<R> {
            header = Header.Builder().apply {
                // Each value of a key that notBlank accepts is added as its own entry, so
                // multi-valued headers keep every value; k holds the key because inside the inner
                // forEach, it is the value.
                headers.forEach { (key, value) ->
                    key.notBlank {
                        val k = this
                        value.forEach {
                            add(k, it)
                        }
                    }
                }
            }
            return this
        }

        fun contentType(contentType: ContentType) = apply {
            this.contentType = contentType
        }

        fun request(request: Request) = apply {
            this.request = request
        }

        /**
         * Called with no argument, it clears the result to null.
         */
        fun set(result: R? = null) = apply {
            this.result = result
        }

        fun build(): Response<R> = Response(this)
    }

    class ContentType(val contentType: String? = "") {
        val mimeType: String

        val encoding: String

        init {
            when {
                // Without a semicolon, the whole string is the MIME type and encoding stays empty;
                // null becomes an empty MIME type.
                contentType == null || contentType.isEmpty() || contentType.indexOf(";") < 0 -> {
                    mimeType = contentType ?: ""
                    encoding = ""
                }
                else -> {
                    val split = contentType.split(";")
                    mimeType = split[0].trim()
                    // Only the part right after the first semicolon is checked: "text/html;
                    // charset=UTF-8" gives mimeType "text/html" and encoding "UTF-8", while
                    // "text/html; q=1; charset=UTF-8" gives an empty encoding.
                    encoding = when {
                        1 < split.size && split[1].indexOf("charset=") >= 0 -> split[1].replace(
                            "charset=",
                            ""
                        ).trim()
                        else -> ""
                    }
                }
            }
        }
    }
}
