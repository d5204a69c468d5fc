/*
 * Submits a reward grant for driving with a PUT and declares its access token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface DrivingGrantRewardsService {
    /**
     * The body is a prebuilt RequestBody, sent as is. The Response wrapper exposes the status code
     * and error body to the caller.
     */
    @PUT("carappbackend/car-driving-api-prod/v3/grant-rewards/")
    suspend fun drivingGrantRewardsDataAsync(@Body requestBody : RequestBody): Response<DrivingGrantRewardsResponse>

    @GET("carappbackend/car-driving-api-prod/grant-rewards/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
