/*
 * Builds Retrofit instances backed by RAEClientBuilder, so every call carries the OAuth2-prefixed
 * token. One targets the gateway-api host key and the other the rae-24x7 host key. Each call
 * creates a new client and a new Retrofit.
 */
package jp.co.valvilio.carlifeapp.data.client

import jp.co.valvilio.carlifeapp.common.HostSettings
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object RAERetrofit {
    /**
     * Has no reflection adapter factory, so the Kotlin models it parses need generated adapters
     * such as those requested through JsonClass.
     */
    private val moshi = Moshi.Builder().build()

    fun getApiCatalogService(token: String?): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(HostSettings.url("gateway-api", "https://gateway-api.global.valvilio.com"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(RAEClientBuilder(token).getBuilder().build())
            .build()

    fun getService(token: String?): Retrofit =
        Retrofit
            .Builder()
            .baseUrl(HostSettings.url("rae-24x7", "https://24x7.app.valvilio.co.jp"))
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(RAEClientBuilder(token).getBuilder().build())
            .build()
}
