/*
 * Provides a plain OkHttp client builder with a 60-second read timeout. Outside release builds it
 * also adds full body logging without header redaction.
 */
package jp.co.valvilio.carlifeapp.data.client

import config.RewardAvailability
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

@Suppress("unused")
object NormalClientBuilder {

    fun getHttpBuilder() =
        OkHttpClient
            .Builder()

            .addInterceptor { chain ->
                val request = chain.request()
                // Rebuilds the request with its own method and body, so it reaches the network
                // unchanged.
                val response = request.newBuilder()
                    .method(request.method, request.body)
                chain.proceed(response.build())
            }
            .readTimeout(60, TimeUnit.SECONDS)
            .apply {
                if (!RewardAvailability.isRelease()) {
                    val logger = HttpLoggingInterceptor()
                    logger.level = HttpLoggingInterceptor.Level.BODY
                    addInterceptor(logger)
                }
            }
}
