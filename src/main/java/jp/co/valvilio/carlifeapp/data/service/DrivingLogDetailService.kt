/*
 * Fetches one route's detailed driving log as a raw, streamed body, and declares the endpoint's
 * token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Streaming

interface DrivingLogDetailService {
    /**
     * Because of Streaming, the body is read from the connection rather than buffered into memory.
     * The caller must consume or close it.
     */
    @GET("carappbackend/car-driving-api-prod/v3/driving-log-detail/{routeId}")
    @Streaming
    suspend fun drivingLogDetailDataAsync(@Path("routeId") routeId: String): Response<ResponseBody>

    @GET("carappbackend/car-driving-api-prod/driving-log-detail/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
