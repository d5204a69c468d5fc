/*
 * Builds an OkHttp client that sends the token as an OAuth2 Authorization header on every request,
 * with a 60-second read timeout. Outside release builds it adds body logging that hides that
 * header.
 */
package jp.co.valvilio.carlifeapp.data.client

import config.RewardAvailability
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class RAEClientBuilder(var token: String?)  {
    fun getBuilder() =
        OkHttpClient
            .Builder()

            .addInterceptor { chain ->
                val original = chain.request()
                // The token property is read each time a request passes through, so reassigning it
                // affects later calls.
                val request = original.newBuilder().
                    header("Authorization", "OAuth2 $token")
                    .method(original.method, original.body)
                chain.proceed(request.build())
            }
            .readTimeout(60, TimeUnit.SECONDS)
            .apply {
                if(!RewardAvailability.isRelease()) {
                    val logger = HttpLoggingInterceptor()
                    logger.level = HttpLoggingInterceptor.Level.BODY
                    logger.redactHeader("Authorization")
                    addInterceptor(logger)
                }
            }

}
