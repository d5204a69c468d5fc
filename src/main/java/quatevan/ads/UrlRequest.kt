/*
 * Fetches a single URL with only a User-Agent header and returns the response body as a String.
 * The URL must be set through setUrl before execute, which rejects an empty one. The request
 * reports itself as a singleton for pooling.
 */
package quatevan.ads

import com.valvilio.android.ads.core.api.service.HttpApiRequest
import com.valvilio.android.ads.core.http.Header
import com.valvilio.android.ads.core.http.Response
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.convertString
import java.io.IOException
import java.io.InputStream

internal class UrlRequest : HttpApiRequest<String>() {

    private var url: String = ""

    fun setUrl(url: String): UrlRequest {
        this.url = url
        return this@UrlRequest
    }

    override fun execute(): Response<String> {
        if (url.isEmpty()) {
            throw IllegalStateException("url must be not null!!")
        }
        return super.execute()
    }

    @Throws(IOException::class)
    override fun onSuccess(stream: InputStream?): String? {
        // A null stream gives a null result instead of an exception.
        return stream?.convertString()
    }

    override fun getRequestUrl(): String? {
        return url
    }

    override fun isSingleton(): Boolean {
        return true
    }

    override fun setHeader(): Header {
        val header: Header.Builder = Header.Builder().apply {
            add("User-Agent", Env.data.userAgent)
        }
        return header.build()
    }
}
