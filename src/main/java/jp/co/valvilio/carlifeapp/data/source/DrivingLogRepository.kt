package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogData
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogError
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponse
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import java.io.File

/**
 * The month-by-month drive logs from the driving API (kept per page position, so several months
 * can load at once), and one drive's recorded points read from its log file.
 */
class DrivingLogRepository(
    private val drivingLogService: DrivingLogService,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : DrivingLogDataSource {
    private val drivingLogResponses = MutableLiveData<Map<Int, Resource<DrivingLogResponse>>>(emptyMap())
    private val _drivingLogData = MutableLiveData<Resource<DrivingLogData>>()
    val drivingLogData: LiveData<Resource<DrivingLogData>> get() = _drivingLogData

    fun getDrivingLogResponse(): LiveData<Map<Int, Resource<DrivingLogResponse>>> = drivingLogResponses

    /** Loads the log of [targetMonth] ("yyyyMM") for the page at [position]. */
    override suspend fun drivingLogDataAsync(position: Int, targetMonth: String, fileDir: File) {
        put(position, Resource.loading())
        runCatching { drivingLogService.drivingLogDataAsync(targetMonth) }
            .onSuccess { response ->
                val body = response.body()
                put(position, if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(position, DrivingLogError.of(drivingErrorKey(response.code()))))
            }
            .onFailure {
                ErrorLogger.log(it)
                put(position, Resource.error(position, DrivingLogError.of(drivingErrorKey(null))))
            }
    }

    private fun put(position: Int, resource: Resource<DrivingLogResponse>) = synchronized(this) {
        val next = (pending ?: drivingLogResponses.value ?: emptyMap()) + (position to resource)
        pending = next
        drivingLogResponses.postValue(next)
    }

    private var pending: Map<Int, Resource<DrivingLogResponse>>? = null

    /** Reads the points of drive [routeId] from "<fileDir>/<routeId>.json". */
    suspend fun drivingLogDataAsync(fileDir: File?, routeId: String?) {
        _drivingLogData.postValue(Resource.loading())
        runCatching {
            withContext(Dispatchers.IO) {
                val text = File(fileDir, "$routeId.json").readText()
                Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DrivingLogData::class.java).fromJson(text)
            }
        }.onSuccess { _drivingLogData.postValue(if (it != null) Resource.success(it) else Resource.error(DrivingLogError.of(null))) }
            .onFailure {
                ErrorLogger.log(it)
                _drivingLogData.postValue(Resource.error(DrivingLogError.of(null)))
            }
    }

    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingLogService.getAPICAccessToken() }
}
