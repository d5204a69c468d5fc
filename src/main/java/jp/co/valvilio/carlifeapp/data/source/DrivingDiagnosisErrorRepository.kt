/*
 * Uploads a zipped error log with its route id as a multipart form and reports progress through a
 * LiveData of Resource<String>. postErrorLog posts loading, runs the blocking call on the IO
 * dispatcher, then posts the route id, the HTTP code or a failure status.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.service.DrivingDiagnosisErrorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

private const val POST_FILE_TYPE = "file"
private const val ZIP_CONTENT_TYPE = "application/zip"

/** Sends the zipped error log of a drive whose diagnosis failed. */
class DrivingDiagnosisErrorRepository(
    private val drivingDiagnosisErrorService: DrivingDiagnosisErrorService
) : DrivingDiagnosisErrorDataSource {
    private val _postErrorLogResult = MutableLiveData<Resource<String>>()
    /**
     * Renames the JVM getter so it doesn't clash with getPostErrorLogResult, which returns the
     * same LiveData.
     */
    @get:JvmName("postErrorLogResultData")
    val postErrorLogResult: LiveData<Resource<String>> get() = _postErrorLogResult

    fun getPostErrorLogResult(): LiveData<Resource<String>> = _postErrorLogResult

    /** Posts the route id on success; the HTTP status (or the failed-call status) on failure. */
    override suspend fun postErrorLog(zipFile: File, routeId: String) {
        // Uses postValue because this suspend function may run off the main thread.
        _postErrorLogResult.postValue(Resource.loading())
        // The form holds routeId as a text field and the zip file under the part name "file".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("routeId", routeId)
            .addFormDataPart(POST_FILE_TYPE, zipFile.name, zipFile.asRequestBody(ZIP_CONTENT_TYPE.toMediaType()))
            .build()
        // A non-2xx response still counts as a success here and is posted as an error with its
        // code, such as "404". Only a thrown exception reaches onFailure.
        runCatching { withContext(Dispatchers.IO) { drivingDiagnosisErrorService.upload(body).execute() } }
            .onSuccess { response ->
                _postErrorLogResult.postValue(
                    if (response.isSuccessful) Resource.success(routeId) else Resource.error(response.code().toString())
                )
            }
            .onFailure {
                ErrorLogger.log(it)
                _postErrorLogResult.postValue(Resource.error(DrivingAppApiStatus.FAILED.status))
            }
    }

    /**
     * Passes the callback and the service's token request to loadAccessToken.
     */
    override suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack) =
        loadAccessToken(callBack) { drivingDiagnosisErrorService.getAPICAccessToken() }
}
