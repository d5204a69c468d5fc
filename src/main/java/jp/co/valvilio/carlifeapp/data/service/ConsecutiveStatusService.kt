/*
 * Pairs the consecutive-status data GET with its access token GET. The data call returns a
 * Response for status checks, and the token call returns APICAccessToken directly.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.Response
import retrofit2.http.GET

interface ConsecutiveStatusService {
    @GET("carappbackend/car-driving-api-prod/v3/consecutive-status/")
    suspend fun consecutiveStatusDataAsync(): Response<ConsecutiveStatusResponse>

    /**
     * Without a Response wrapper, a non-2xx reply throws an HttpException instead of returning.
     */
    @GET("carappbackend/car-driving-api-prod/consecutive-status/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
