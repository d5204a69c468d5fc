/*
 * Posts login form fields u and p and hands back the raw response body as a Call.
 */
package jp.co.valvilio.carlifeapp.data.service

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CookieService {
    /**
     * A plain Call rather than a suspend function, so the caller must run it with execute or
     * enqueue.
     */
    @FormUrlEncoded
    @POST("rms/nid/login?service_id=ju01")
    fun post(@Field("u") userName: String, @Field("p") password: String): Call<ResponseBody>
}
