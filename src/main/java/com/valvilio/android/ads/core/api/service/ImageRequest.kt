package com.valvilio.android.ads.core.api.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valvilio.android.ads.core.api.service.ssl.HttpsConnectionConfig
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

class ImageRequest : HttpApiRequest<Bitmap>() {
    /**
     * Must be set through set() before requestUrl is read, or lateinit throws.
     */
    private lateinit var mURL: String

    /**
     * Image data request success handling
     *
     * @param content Returned stream
     * @return Returned bitmap
     */
    override fun onSuccess(content: InputStream?): Bitmap? {
        // The inner return exits onSuccess directly; a null stream gives null, as does data
        // BitmapFactory cannot decode.
        return content?.let {
            return BitmapFactory.decodeStream(it)
        }
    }

    /**
     * Image data request failure handling
     *
     * @param status    Request status
     * @param error     Error details
     */
    override fun onFailed(status: State, error: Throwable?) {
        // Failures without a throwable are not logged.
        error?.let {
            Logger.e("Failed to get image.", it)
        }
    }

    override fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection {
        val hostnameVerifier = HttpsConnectionConfig.hostnameVerifier
        // Each setting applies only when configured; otherwise the connection keeps its defaults.
        if (hostnameVerifier != null) {
            conn.hostnameVerifier = hostnameVerifier
        }
        val sslContext = HttpsConnectionConfig.sslContext
        if (sslContext != null) {
            conn.sslSocketFactory = sslContext.socketFactory
        }
        return conn
    }

    override fun getRequestUrl(): String = mURL

    override fun isSingleton(): Boolean = true

    /**
     * Specifying the Request URL
     * @param imageUrl Requested image URL
     */
    fun set(imageUrl: String): ImageRequest {
        mURL = imageUrl
        return this
    }
}
