/*
 * Issues a new route ID and declares the endpoint's access token GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDResponse
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.Response
import retrofit2.http.GET

interface IssueRouteIDService {
    @GET("carappbackend/car-driving-api-prod/issue-route-id/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken

    /**
     * Wrapped in a Response, so a failed issue comes back as a non-successful Response rather than
     * an exception.
     */
    @GET("carappbackend/car-driving-api-prod/v3/issue-route-id/")
    suspend fun issueRouteIDDataAsync(): Response<IssueRouteIDResponse>
}
