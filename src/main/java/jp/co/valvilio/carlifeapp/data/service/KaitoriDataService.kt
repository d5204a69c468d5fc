/*
 * Retrofit endpoints for the car buy-back market price search: one fetches an access token, the
 * other queries prices filtered by maker, model, registration year range and mileage range.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import jp.co.valvilio.carlifeapp.domain.entity.GetKaitoriMarketPriceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface KaitoriDataService {
    /**
     * Returns the body directly, so a non-successful HTTP status surfaces as a thrown exception
     * rather than a response.
     */
    @GET("carappbackend/car-portal-api-prod/search/kaitori-market-price/access_token")
    suspend fun getAPICAccessToken() : APICAccessToken

    /**
     * Retrofit omits null query values, so any null filter is simply left out; callers must check
     * the Response status themselves.
     */
    @GET("carappbackend/car-portal-api-prod/search/kaitori-market-price")
    suspend fun getKaitoriMarketPrice(
        @Query("makerCode") makerCode: String?,
        @Query("modelCode") modelCode: String?,
        @Query("minRegistrationYear") minRegistrationYear: String?,
        @Query("maxRegistrationYear") maxRegistrationYear: String?,
        @Query("minMileage") minMileage: String?,
        @Query("maxMileage") maxMileage: String?
    ) : Response<GetKaitoriMarketPriceResponse>
}
