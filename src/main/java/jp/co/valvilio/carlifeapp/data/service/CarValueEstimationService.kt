/*
 * Sends a simple car appraisal request as a URL-encoded form POST and returns the raw response
 * body as a String.
 */
package jp.co.valvilio.carlifeapp.data.service

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CarValueEstimationService {
    /**
     * Retrofit leaves out any field whose value is null, so null arguments drop keys from the
     * form.
     */
    @FormUrlEncoded
    @POST("simpleAppraisal/")
    suspend fun postAppraisalData(
        @Field("accessCode") accessCode: String?,
        @Field("makerCode") makerCode: String?,
        @Field("modelCode") modelCode: String?,
        @Field("year") year: String?,
        @Field("mileage") mileage: String?
    ): String

}
