/*
 * Turns form parameters into a fixed request body. The parameters are URL-encoded and converted to
 * bytes once, at construction. The content type and length come from those bytes, and every
 * override returns the same cached values.
 */
package network.request

import http.charsets.CharsetEncoding
import io.ktor.http.content.TextContent
import http.core.FormUrlEncoder
import http.core.HeaderSet
import http.core.HeaderSetExtensions
import io.ktor.http.ParametersBuilder
class FormDataRequestBody(private val formData: ParametersBuilder) : TextContent.ByteArrayBody() {
    private val contentLength: Long
    private val contentType: HeaderSet

    /**
     * The charset is fixed to UTF_8, so the bytes come from encodeToByteArray.
     */
    private val bytes: ByteArray = run {
        val formDataStr = FormUrlEncoder.encode(formData)
        val charset = Charsets.UTF_8
        if (charset == Charsets.UTF_8) {
            formDataStr.encodeToByteArray()
        } else {
            CharsetEncoding.encodeToBytes(charset.newEncoder(), formDataStr, 0, formDataStr.length)
        }
    }

    /**
     * This runs after the bytes initializer because that property is declared above it, so bytes
     * is already set here.
     */
    init {
        contentType = HeaderSetExtensions.withCharset(HeaderSet.Form.UrlEncoded, Charsets.UTF_8)
        // The length counts bytes, not characters, because multi-byte characters would make the
        // two differ.
        contentLength = bytes.size.toLong()
    }

    override fun contentLength(): Long {
        return contentLength
    }

    override fun contentType(): HeaderSet {
        return contentType
    }

    override fun bytes(): ByteArray {
        return bytes
    }
}
