/*
 * Sends the end-of-driving payload with a PUT and declares the endpoint's access token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface DrivingEndService {
    /**
     * The caller supplies the already serialized RequestBody. The reply comes in a Response, so
     * HTTP errors arrive as values rather than exceptions.
     */
    @PUT("carappbackend/car-driving-api-prod/v3/end-driving/")
    suspend fun drivingEndDataAsync(@Body requestBody : RequestBody): Response<DrivingEndResponse>

    @GET("carappbackend/car-driving-api-prod/end-driving/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
