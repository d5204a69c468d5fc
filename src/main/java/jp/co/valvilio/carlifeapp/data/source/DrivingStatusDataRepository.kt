/*
 * Loads one drive's status from DrivingStatusService on demand and keeps the latest outcome in a
 * LiveData that screens observe. The same service also supplies the access token through
 * loadAccessToken.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusError
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse
import jp.co.valvilio.carlifeapp.data.service.DrivingStatusService

/** The server's state of one drive (by route id): started when, time left. */
class DrivingStatusDataRepository(private val drivingStatusService: DrivingStatusService) : DrivingStatusDataSource {
    /**
     * Written only here; outsiders get it read-only through getDrivingStatusResponse.
     */
    private val drivingStatusResponse = MutableLiveData<Resource<DrivingStatusResponse>>()

    fun getDrivingStatusResponse(): LiveData<Resource<DrivingStatusResponse>> = drivingStatusResponse

    override suspend fun drivingStatusDataAsync(routeId: String) {
        // postApiResult runs the service call, and the first lambda maps drivingErrorKey(it) to a
        // DrivingStatusError for the error case.
        drivingStatusResponse.postApiResult({ DrivingStatusError.of(drivingErrorKey(it)) }) {
            drivingStatusService.drivingStatusDataAsync(routeId)
        }
    }

    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingStatusService.getAPICAccessToken() }
}
