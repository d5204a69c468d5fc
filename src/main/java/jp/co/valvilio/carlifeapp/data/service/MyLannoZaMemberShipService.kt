/*
 * Fetches membership data and the endpoint's access token.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.data.myLannoZa.MyLannoZaMemberShip
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import retrofit2.Response
import retrofit2.http.GET

interface MyLannoZaMemberShipService {
    @GET("mydata/internal/membership/lannoza/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken

    /**
     * Returns a Response, so the caller checks isSuccessful and handles a body that may be null.
     */
    @GET("mydata/internal/membership/lannoza")
    suspend fun memberShipDataAsync(): Response<MyLannoZaMemberShip>
}
