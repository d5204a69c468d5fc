/*
 * Uploads an error log as one multipart part and fetches the access token for that endpoint.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface DrivingDiagnosisErrorService {
    /**
     * The upload returns a Call, not a suspend function. The part's content type comes from the
     * RequestBody the caller builds.
     */
    @Multipart
    @POST("carappbackend/car-driving-api-prod/v3/aisin-error-log/")
    fun upload(
        @Part("aisinErrorLog") body: RequestBody
    ): Call<ResponseBody>

    /**
     * Throws on non-2xx, because this call has no Response wrapper.
     */
    @GET("carappbackend/car-driving-api-prod/v3/aisin-error-log/access_token")
    suspend fun getAPICAccessToken(): APICAccessToken
}
