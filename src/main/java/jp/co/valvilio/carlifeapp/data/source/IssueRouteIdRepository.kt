/*
 * Requests a fresh route id from IssueRouteIDService and keeps the latest outcome in a LiveData;
 * the same service supplies the access token.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDError
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDResponse
import jp.co.valvilio.carlifeapp.data.service.IssueRouteIDService

/** Asks the driving API for a new route id, which starts a drive. */
class IssueRouteIdRepository(private val issueRouteIDService: IssueRouteIDService) : IssueRouteIdDataSource {
    /**
     * Each request's outcome replaces the previous one, and observers get it read-only through
     * getIssueRouteIDResponse.
     */
    private val issueRouteIDResponse = MutableLiveData<Resource<IssueRouteIDResponse>>()

    fun getIssueRouteIDResponse(): LiveData<Resource<IssueRouteIDResponse>> = issueRouteIDResponse

    override suspend fun issueRouteIDDataAsync() {
        // Errors go through drivingErrorKey, the same key function the drive-status repository
        // uses, before IssueRouteIDError.of.
        issueRouteIDResponse.postApiResult({ IssueRouteIDError.of(drivingErrorKey(it)) }) {
            issueRouteIDService.issueRouteIDDataAsync()
        }
    }

    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { issueRouteIDService.getAPICAccessToken() }
}
