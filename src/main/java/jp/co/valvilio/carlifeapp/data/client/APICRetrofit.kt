/*
 * Builds Retrofit instances for the gateway API. Each instance gets a new OkHttp client from
 * APIClientBuilder that carries the caller's token, plus a shared Moshi converter and RxJava 2
 * call adapters. The two factories differ only in which header flag they pass to the client
 * builder.
 */
package jp.co.valvilio.carlifeapp.data.client

import jp.co.valvilio.carlifeapp.common.HostSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object APICRetrofit {
    /**
     * Includes the reflection adapter factory, so Kotlin model classes can be parsed without
     * generated adapters.
     */
    private val moshi =
        Moshi
            .Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    fun getApiCatalogService(token: String?, isPostZip: Boolean = false): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(HostSettings.url("gateway-api", "https://gateway-api.global.valvilio.com"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(APIClientBuilder(token, isPostZip).getBuilder().build())
            .build()

    /**
     * isMyData defaults to true here, so this client adds Accept-Language unless the caller passes
     * false.
     */
    fun getMyDataApiCatalogService(token: String?, isMyData: Boolean = true): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(HostSettings.url("gateway-api", "https://gateway-api.global.valvilio.com"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(APIClientBuilder(token, isMyData = isMyData).getBuilder().build())
            .build()
}
