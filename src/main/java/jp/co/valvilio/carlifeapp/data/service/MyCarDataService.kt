/*
 * Retrofit endpoints for a token exchange and the user's car list, each wrapped in Response so
 * callers inspect the status.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.MyCarData
import jp.co.valvilio.carlifeapp.domain.entity.MyDataCatToken
import retrofit2.Response
import retrofit2.http.GET

interface MyCarDataService {
    @GET("mydata-api/auth/cat-exchange")
    suspend fun tokenDataAsync(): Response<MyDataCatToken>
    @GET("mydata-api/clients/cars")
    suspend fun dataAsync(): Response<List<MyCarData>>
}
