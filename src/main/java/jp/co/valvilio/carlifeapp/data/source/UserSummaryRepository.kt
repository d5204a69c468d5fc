/*
 * Loads the user summary for a day window from UserSummaryService into a LiveData and then marks
 * the load complete on the main thread. The service also supplies the access token.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.UserSummaryService
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The user's recent driving summary (drive count, drives by day) for the lucky lottery. */
class UserSummaryRepository(private val userSummaryService: UserSummaryService) {
    /**
     * Only the latest Resource is kept, so a late observer sees complete instead of the summary.
     */
    private val userSummaryResponse = MutableLiveData<Resource<UserSummaryResponse>>()

    fun getUserSummaryResponse(): LiveData<Resource<UserSummaryResponse>> = userSummaryResponse

    /**
     * Defaults to DAY_FILTER, and an explicit null is passed to the service unchanged. Returns
     * before complete is set, since that step is launched and not awaited.
     */
    suspend fun userSummaryDataAsync(dayFilter: Int? = DAY_FILTER) {
        userSummaryResponse.postApiResult(UserSummaryError::of) { userSummaryService.userSummaryDataAsync(dayFilter) }
        // The load is reported complete on the main thread after its result has been delivered.
        CoroutineScope(Dispatchers.Main).launch { userSummaryResponse.value = Resource.complete() }
    }

    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { userSummaryService.getAPICAccessToken() }

    companion object {
        /** Days back the summary covers: today and yesterday decide the lottery tickets. */
        const val DAY_FILTER = 2
    }
}
