/*
 * Declares the Retrofit call for the in-app messaging config: the caller supplies the full URL,
 * the IDs go as headers and each map entry becomes a query parameter.
 */
package com.valvilio.tech.mobile.inappmessaging.runtime.api

import com.valvilio.tech.mobile.inappmessaging.runtime.data.responses.ConfigResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * InAppMessaging SDK config api service
 */
internal interface ConfigRetrofitService {

  @GET
  fun getConfigService(
    @Url url: String,
    @Header("Subscription-Id") subscriptionId: String,
    @Header("device_id") deviceId: String,
    @QueryMap parameters: Map<String, Any>
  ): Call<ConfigResponse>
}
