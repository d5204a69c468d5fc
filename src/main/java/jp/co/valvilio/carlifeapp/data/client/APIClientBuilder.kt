/*
 * Configures an OkHttp client builder whose interceptor puts the token on every request as the
 * Authorization header, and optionally adds Accept-Language and a fixed-boundary multipart
 * Content-Type. Outside release builds, a body logger is added after that interceptor, so it logs
 * the rewritten request with Authorization hidden.
 */
package jp.co.valvilio.carlifeapp.data.client

import config.RewardAvailability
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class APIClientBuilder(var token: String?,
                       private var isPostZip: Boolean = false,
                       private var isMyData: Boolean = false
)  {

    fun getBuilder() =
        OkHttpClient
            .Builder()
            .addInterceptor { chain ->
                val original = chain.request()
                // The lambda reads the mutable token property each time a request passes through,
                // so reassigning token later changes the header for later calls on the same
                // client.
                val request = original.newBuilder()
                    .header("Authorization", token.toString())
                    .method(original.method, original.body)
                if(isMyData) {
                    request.header("Accept-Language", "jp")
                }
                if (isPostZip) {
                    request.header("Content-Type", "multipart/form-data; boundary=MultipartBoundary")
                }
                chain.proceed(request.build())
            }
            .apply {
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                if(!RewardAvailability.isRelease()) {
                    val logger = HttpLoggingInterceptor()
                    logger.level = HttpLoggingInterceptor.Level.BODY
                    logger.redactHeader("Authorization")
                    addInterceptor(logger)
                }
            }
}
