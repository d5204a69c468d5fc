/*
 * Fetches the driving status for one route ID and declares the endpoint's token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DrivingStatusService {
    /**
     * A Path value must not be null. The non-null String parameter type keeps that rule at compile
     * time.
     */
    @GET("carappbackend/car-driving-api-prod/v3/driving-status/{routeId}")
    suspend fun drivingStatusDataAsync(@Path("routeId") routeId: String): Response<DrivingStatusResponse>

    @GET("carappbackend/car-driving-api-prod/driving-status/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
