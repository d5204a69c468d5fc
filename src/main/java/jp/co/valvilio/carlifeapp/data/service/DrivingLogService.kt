/*
 * Fetches the driving log list for one month and declares the endpoint's access token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DrivingLogService {
    /**
     * The targetMonth string is inserted into the path as given. Retrofit URL-encodes it but does
     * not check its format.
     */
    @GET("carappbackend/car-driving-api-prod/v3/driving-log/{targetMonth}")
    suspend fun drivingLogDataAsync(@Path("targetMonth") targetMonth: String): Response<DrivingLogResponse>

    @GET("carappbackend/car-driving-api-prod/driving-log/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
