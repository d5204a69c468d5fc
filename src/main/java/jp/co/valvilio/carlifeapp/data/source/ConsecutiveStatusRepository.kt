/*
 * Holds one LiveData with the consecutive-driving status. An API load posts loading and then
 * success or error, or a caller can post the default status instead; after handling success, the
 * caller posts complete to close the cycle.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusError
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusResponse
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService

/** The user's consecutive-driving status, from the driving API or set by the caller. */
class ConsecutiveStatusRepository(private val consecutiveStatusService: ConsecutiveStatusService) : ConsecutiveStatusDataSource {
    /**
     * Only this class writes to it; callers observe it through getConsecutiveResponse as read-only
     * LiveData.
     */
    private val consecutiveResponse = MutableLiveData<Resource<ConsecutiveStatusResponse>>()

    fun getConsecutiveResponse(): LiveData<Resource<ConsecutiveStatusResponse>> = consecutiveResponse

    override suspend fun consecutiveStatusDataAsync() {
        // The HTTP status becomes text, or FAILED when the call threw, and ConsecutiveStatusError
        // then maps it.
        consecutiveResponse.postApiResult({ ConsecutiveStatusError.of(drivingErrorKey(it)) }) {
            consecutiveStatusService.consecutiveStatusDataAsync()
        }
    }

    /**
     * Marks the status load complete once the caller has handled [data] (home's view model calls this
     * from its SUCCESS branch, so posting SUCCESS again would loop).
     */
    fun setConsecutiveStatusDataAsync(data: ConsecutiveStatusResponse) {
        // data is not read here; the complete state replaces the success value held in the
        // LiveData.
        consecutiveResponse.postValue(Resource.complete())
    }

    /** Shows the default status (no consecutive drives) without asking the API. */
    fun defaultConsecutiveStatusDataAsync() {
        // Posts success directly, so no loading state comes before it.
        consecutiveResponse.postValue(Resource.success(ConsecutiveStatusResponse.defaultConsecutiveResponse()))
    }

    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { consecutiveStatusService.getAPICAccessToken() }
}
