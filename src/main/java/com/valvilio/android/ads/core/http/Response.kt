/*
 * Holds the result of an HTTP exchange: the originating request, headers, raw body bytes, parsed
 * content type, status code, a State and an optional typed result. Response.Builder collects these
 * values, and newBuilder() copies a response back into a Builder. isError() looks only at the
 * State, and isRedirect() looks only at the numeric code. Builder.header(Map) turns a map of
 * header lists into a Header.Builder. ContentType splits a Content-Type value into a MIME type and
 * a charset.
 */
package com.valvilio.android.ads.core.http

import com.valvilio.android.ads.core.lang.notBlank
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_SEE_OTHER

/**
 * Constructs a response with status, code, header and body into given type.
 */
open class Response<R>(builder: Builder<R>) {

    /**
     * Null unless request() was called on the builder.
     */
    val request: Request? = builder.request

    /**
     * Kept as a mutable Header.Builder, and newBuilder() passes on this same instance.
     */
    val header: Header.Builder = builder.header

    val body: ByteArray? = builder.body

    val contentType: ContentType = builder.contentType

    /**
     * -1 is the builder default when code() was never called.
     */
    val code: Int = builder.code

    val status: State = builder.status

    /**
     * Exposed only through get(), which subclasses may override.
     */
    private val result: R? = builder.result

    open fun get() = result

    /**
     * True for every State except OK; a builder that never calls status() yields a non-error
     * response.
     */
    open fun isError(): Boolean = when (status) {
        is OK -> false
        else -> true
    }

    /**
     * True for 301, 302, 303, 307 and 308; any other code, such as 304 or the default -1, returns
     * false.
     */
    open fun isRedirect(): Boolean = when (code) {
        HTTP_MOVED_TEMP, HTTP_MOVED_PERM, HTTP_SEE_OTHER, HTTP_PERM_REDIRECT, HTTP_TEMP_REDIRECT -> true
        else -> false
    }

    open fun newBuilder(): Builder<R> = Builder(this)

    class Builder<R> internal constructor() {

        var request: Request? = null

        var header: Header.Builder = Header.Builder()

        var body: ByteArray? = null

        var contentType: ContentType = ContentType()

        var code: Int = -1

        var status: State = OK

        var result: R? = null

        // Copies references, so the body array and the Header.Builder are shared with the source
        // response.
        internal constructor(response: Response<R>) : this() {
            this.request = response.request
            this.header = response.header
            this.body = response.body
            this.contentType = response.contentType
            this.code = response.code
            this.status = response.status
            this.result = response.result
        }

        fun header(header: Header): Builder<R> {
            this.header = header.newBuilder()
            return this
        }

        // Replaces any earlier headers with a new Header.Builder. Each value in a key's list is
        // added as its own entry, and each key goes through notBlank before use.
        fun header(headers: Map<String, List<String>>): Builder<R> {
            val httpHeader: Header.Builder = Header.Builder()

            headers.entries.forEach { (key: String?, values: List<String>) ->
                key.notBlank { headerKey ->
                    for (value in values) {
                        httpHeader.add(headerKey, value)
                    }
                }
            }

            this.header = httpHeader

            return this
        }

        fun body(body: ByteArray): Builder<R> {
            this.body = body
            return this
        }

        fun build(): Response<R> = Response(this)

        fun code(code: Int): Builder<R> {
            this.code = code
            return this
        }

        fun contentType(contentType: ContentType): Builder<R> {
            this.contentType = contentType
            return this
        }

        fun request(request: Request): Builder<R> {
            this.request = request
            return this
        }

        // Calling it with no argument clears the result to null.
        fun set(result: R? = null): Builder<R> {
            this.result = result
            return this
        }

        fun status(status: State): Builder<R> {
            this.status = status
            return this
        }
    }

    /**
     * A content type which includes mime type and encoding.
     */
    class ContentType(val contentType: String = "") {

        val mimeType: String

        val encoding: String

        /**
         * Example: "text/html; charset=UTF-8" gives mimeType "text/html" and encoding "UTF-8".
         * "application/json" keeps the whole untrimmed value as mimeType with encoding "".
         */
        init {

            val value: String = if (contentType.isNotEmpty()
                && contentType.indexOf(";") >= 0
            ) {
                val list: List<String> = contentType.split(";")
                this.mimeType = list[0].trim() // mimetype is never null

                // Only the segment after the first ';' is checked, so in "a; b=1; charset=x" no
                // charset is found and encoding stays "".
                if (1 < list.size && list[1].indexOf("charset=") >= 0) {
                    // Removes every "charset=" occurrence and then trims, so " charset=utf-8"
                    // becomes "utf-8".
                    list[1].replace("charset=", "").trim()
                } else "" // encoding can be empty
            } else {
                this.mimeType = contentType
                "" // encoding can be empty
            }

            this.encoding = value
        }
    }

    companion object {

        /**
         * 308 and 307 are not among the HttpURLConnection constants imported above, so they are
         * defined here for isRedirect().
         */
        val HTTP_PERM_REDIRECT = 308

        val HTTP_TEMP_REDIRECT = 307

    }
}
