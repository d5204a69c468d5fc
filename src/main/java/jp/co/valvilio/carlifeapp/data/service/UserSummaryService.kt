/*
 * Fetches a user summary for a day filter and declares the endpoint's access token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface UserSummaryService {
    @GET("carappbackend/car-summary-api-prod/user-summary/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken

    /**
     * Retrofit rejects a null Path value with IllegalArgumentException, so a null dayFilter makes
     * this call fail before any request is sent.
     */
    @GET("carappbackend/car-summary-api-prod/v1/user-summary/{dayFilter}")
    suspend fun userSummaryDataAsync(@Path("dayFilter") dayFilter: Int?): Response<UserSummaryResponse>
}
