/*
 * Sends the end-of-drive request as JSON built with Moshi, and posts loading, the response, or an
 * error keyed by HTTP status text into one LiveData.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndResponse
import jp.co.valvilio.carlifeapp.data.service.DrivingEndService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Ends a drive on the server with its distance and time; the answer holds the drive's result. */
class DrivingEndDataRepository(private val drivingEndService: DrivingEndService) : DrivingEndDataSource {
    private val drivingEndResponse = MutableLiveData<Resource<DrivingEndResponse>>()
    /**
     * One adapter is built per repository and reused for every request; the reflection-based
     * KotlinJsonAdapterFactory reads the data class's properties.
     */
    private val requestAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DrivingEndRequestData::class.java)

    fun getDrivingEndResponse(): LiveData<Resource<DrivingEndResponse>> = drivingEndResponse

    override suspend fun drivingEndDataAsync(drivingEndRequestData: DrivingEndRequestData) {
        val body = requestAdapter.toJson(drivingEndRequestData).toRequestBody("application/json".toMediaType())
        // On error it posts the raw key string, such as "503" or FAILED, not a DrivingEndError
        // value.
        drivingEndResponse.postApiResult(::drivingErrorKey) { drivingEndService.drivingEndDataAsync(body) }
    }

    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingEndService.getAPICAccessToken() }
}
