/*
 * Fetches an access token for the reward SDK session.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.http.GET

interface RewardNativeAccessTokenService {

    /**
     * The nullable return type lets the converter deliver null for an empty body.
     */
    @GET("RWDSDK/rpg-api/access_token")
    suspend fun sessionDataAsync(): APICAccessToken?
}
