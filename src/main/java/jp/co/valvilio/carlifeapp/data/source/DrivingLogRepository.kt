/*
 * Keeps two streams: a map from page position to the state of that page's monthly log, and a
 * single stream for one drive picked out of a month. Monthly loads go through put, which merges
 * each position's update into the latest map under a lock, so concurrent pages don't overwrite
 * each other's entries.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseData
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogError
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponse
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService
import logging.ErrorLogger
import java.io.File

/**
 * The month-by-month drive logs from the driving API (kept per page position, so several months
 * can load at once), and one drive of a month.
 */
class DrivingLogRepository(
    private val drivingLogService: DrivingLogService,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : DrivingLogDataSource {
    /**
     * Starts as an empty map so observers never see null.
     */
    private val drivingLogResponses = MutableLiveData<Map<Int, Resource<DrivingLogResponse>>>(emptyMap())
    private val _drivingLogData = MutableLiveData<Resource<DrivingLogResponseData>>()
    val drivingLogData: LiveData<Resource<DrivingLogResponseData>> get() = _drivingLogData

    fun getDrivingLogResponse(): LiveData<Map<Int, Resource<DrivingLogResponse>>> = drivingLogResponses

    /** Loads the log of [targetMonth] ("yyyyMM") for the page at [position]. */
    override suspend fun drivingLogDataAsync(position: Int, targetMonth: String, fileDir: File) {
        // Marks only this position as loading; the other pages keep their states.
        put(position, Resource.loading())
        runCatching { drivingLogService.drivingLogDataAsync(targetMonth) }
            .onSuccess { response ->
                val body = response.body()
                // Errors carry the position, so an observer can tell which page failed; a 500 for
                // page 2, for example, stores error(2, DrivingLogError.of("500")) at key 2.
                put(position, if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(position, DrivingLogError.of(drivingErrorKey(response.code()))))
            }
            .onFailure {
                ErrorLogger.log(it)
                put(position, Resource.error(position, DrivingLogError.of(drivingErrorKey(null))))
            }
    }

    private fun put(position: Int, resource: Resource<DrivingLogResponse>) = synchronized(this) {
        // pending holds the last map built here, because postValue updates value later, and
        // reading value alone could miss a post still in flight and drop that entry. For example,
        // when page 0 and then page 1 both post before either lands, pending makes the second map
        // hold both.
        val next = (pending ?: drivingLogResponses.value ?: emptyMap()) + (position to resource)
        pending = next
        drivingLogResponses.postValue(next)
    }

    /**
     * Null until the first put; after that, only put sets it, and it takes priority over
     * drivingLogResponses.value.
     */
    private var pending: Map<Int, Resource<DrivingLogResponse>>? = null

    /** Loads drive [routeId] from the month [targetMonth] ("yyyyMM") of the driving API. */
    suspend fun drivingLogDataAsync(targetMonth: String?, routeId: String?) {
        // Unlike the monthly load, this stream has no position and holds one drive at a time.
        _drivingLogData.postValue(Resource.loading())
        // A null month is sent as an empty string.
        runCatching { drivingLogService.drivingLogDataAsync(targetMonth.orEmpty()) }
            .onSuccess { response ->
                val data = response.body()?.drivingLogResponseResults?.drivingLogResponseData?.firstOrNull { it.routeId == routeId }
                // A month without the route is an error with no key, like an unreadable body.
                _drivingLogData.postValue(if (response.isSuccessful && data != null) Resource.success(data) else Resource.error(DrivingLogError.of(if (response.isSuccessful) null else drivingErrorKey(response.code()))))
            }
            .onFailure {
                // A thrown call posts the FAILED key, as the monthly load does.
                ErrorLogger.log(it)
                _drivingLogData.postValue(Resource.error(DrivingLogError.of(drivingErrorKey(null))))
            }
    }

    /**
     * Delegates to loadAccessToken, so the callback gets either the token string or a failure
     * message.
     */
    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingLogService.getAPICAccessToken() }
}
