/*
 * Downloads an image from a full URL and decodes the response stream into a Bitmap. Failures are
 * only logged. HTTPS connections take the shared HttpsConnectionConfig's hostname verifier and SSL
 * socket factory when those are set.
 */
package com.valvilio.gap.ads.mission_core.api.request

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.valvilio.gap.ads.client.api.service.HttpApiRequest
import com.valvilio.gap.ads.client.api.service.ssl.HttpsConnectionConfig
import com.valvilio.gap.ads.client.http.State
import logging.AppLogger
import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

open class MissionImageRequest(private val imageUrl: String) : HttpApiRequest<Bitmap?>() {

    override fun onSuccess(content: InputStream): Bitmap? {
        return if (content != null) {
            // BitmapFactory.decodeStream returns null when the bytes are not a decodable image, so
            // callers must handle a null Bitmap.
            BitmapFactory.decodeStream(content)
        } else {
            null
        }
    }

    override fun getRequestUrl(): String {
        return imageUrl
    }

    override fun onFailed(status: State, throwable: Throwable?) {
        // Only the message and the throwable are logged, not the status.
        AppLogger.logError("RewardSDK", "Failed to get image.", throwable)
    }

    override fun configuresHttpsConnection(conn: HttpsURLConnection): HttpsURLConnection {
        val config = HttpsConnectionConfig
        // Each setting is applied only when present; otherwise the connection keeps its own
        // default.
        config.hostnameVerifier?.let { conn.hostnameVerifier = it }
        config.sslContext?.let { conn.sslSocketFactory = it.socketFactory }
        return conn
    }
}
