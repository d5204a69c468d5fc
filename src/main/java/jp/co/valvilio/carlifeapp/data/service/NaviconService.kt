/*
 * Requests a navigation link by posting URL-encoded form fields and parses the reply into
 * NaviconApiResponse.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.NaviconApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface NaviconService {
    /**
     * Each field is nullable, and Retrofit omits a field that is null. One destination is sent as
     * the numbered pair name1 and coordinates1.
     */
    @FormUrlEncoded
    @POST("webapi/cmd/navicon/createNaviConURL")
    suspend fun getResponse(
        @Field("apikey") apiKey: String?,
        @Field("regid") regId: String?,
        @Field("ver") version: String?,
        @Field("name1") name: String?,
        @Field("coordinates1") coordinates: String?
    ): NaviconApiResponse

}
