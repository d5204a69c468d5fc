/*
 * Loads one drive's detail in three steps: it fetches the detail, saves the raw JSON text to a
 * file on the IO dispatcher, then parses that same text with Moshi and posts success or an error.
 * Loading is posted first, and every failure ends as an error state rather than an exception.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingLogDetail.DrivingLogDetailError
import jp.co.valvilio.carlifeapp.data.drivingLogDetail.DrivingLogDetailResponse
import jp.co.valvilio.carlifeapp.data.service.DrivingLogDetailService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import java.io.File

/** Downloads the recorded points of one drive, keeps them in "<fileDir>/<routeId>-detail.json" and posts them. */
class DrivingLogDetailRepository(private val drivingLogDetailService: DrivingLogDetailService) : DrivingLogDetailDataSource {
    private val _drivingLogDetailResponse = MutableLiveData<Resource<DrivingLogDetailResponse>>()
    val drivingLogDetailResponse: LiveData<Resource<DrivingLogDetailResponse>> get() = _drivingLogDetailResponse

    override suspend fun drivingLogDetailDataAsync(fileDir: File, routeId: String) {
        _drivingLogDetailResponse.postValue(Resource.loading())
        runCatching {
            val response = drivingLogDetailService.drivingLogDetailDataAsync(routeId)
            val body = response.body()
            // A non-2xx reply or an empty body returns the error without writing any file; a 404,
            // for example, becomes DrivingLogDetailError.of(404).
            if (!response.isSuccessful || body == null) return@runCatching Resource.error<DrivingLogDetailResponse>(DrivingLogDetailError.of(response.code()))
            // withContext moves the blocking body read and the file write onto the IO dispatcher.
            val text = withContext(Dispatchers.IO) {
                // The file is written before parsing, so even a body that fails to parse is saved,
                // and a file for the same routeId is overwritten.
                body.string().also { File(fileDir, "$routeId-detail.json").writeText(it) }
            }
            // fromJson returns null for a JSON null, while a malformed body throws and lands in
            // onFailure.
            val detail = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(DrivingLogDetailResponse::class.java).fromJson(text)
            if (detail != null) Resource.success(detail) else Resource.error(DrivingLogDetailError.of(null))
        }.onSuccess { _drivingLogDetailResponse.postValue(it) }
            .onFailure {
                ErrorLogger.log(it)
                // Any exception, whether from the network, the file or the parse, posts
                // DrivingLogDetailError.of(null), the same error as a null parse.
                _drivingLogDetailResponse.postValue(Resource.error(DrivingLogDetailError.of(null)))
            }
    }

    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingLogDetailService.getAPICAccessToken() }
}
