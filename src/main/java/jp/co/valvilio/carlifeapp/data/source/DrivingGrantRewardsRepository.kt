/*
 * Posts a request for the reward points of the given drives, serialised to JSON, and exposes
 * loading, the response or an error key through one LiveData; it also fetches an access token
 * through the same service.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsRequestData
import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsResponse
import jp.co.valvilio.carlifeapp.data.service.DrivingGrantRewardsService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** Grants the reward points of the given drives (route ids). */
class DrivingGrantRewardsRepository(
    private val drivingGrantRewardsService: DrivingGrantRewardsService,
    private val firebaseEventRepository: FirebaseEventRepository
) : DrivingGrantRewardsSource {
    private val grantRewardsResponse = MutableLiveData<Resource<DrivingGrantRewardsResponse>>()
    /**
     * The adapter is built once with the repository, so the reflection setup isn't repeated on
     * every call.
     */
    private val requestAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DrivingGrantRewardsRequestData::class.java)

    fun getDrivingGrantRewardsResponse(): LiveData<Resource<DrivingGrantRewardsResponse>> = grantRewardsResponse

    override suspend fun drivingGrantRewardsDataAsync(drivingGrantRewardsRequestData: DrivingGrantRewardsRequestData) {
        val body = requestAdapter.toJson(drivingGrantRewardsRequestData).toRequestBody("application/json".toMediaType())
        // As with drive end, the error is the bare key from drivingErrorKey, for example "500",
        // which DrivingGrantRewardsError.of turns into DA200-4.
        grantRewardsResponse.postApiResult(::drivingErrorKey) { drivingGrantRewardsService.drivingGrantRewardsDataAsync(body) }
    }

    /**
     * Named getAPIAccessToken, unlike the other repositories' getAPICAccessToken, because this
     * override follows its own interface's name.
     */
    override suspend fun getAPIAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingGrantRewardsService.getAPICAccessToken() }
}
