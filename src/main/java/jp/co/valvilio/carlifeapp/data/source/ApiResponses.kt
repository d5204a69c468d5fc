/*
 * Shared helpers the repositories use to run a Retrofit call and post loading, then success or
 * error, into their LiveData, and to fetch an access token into a callback.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.domain.entity.APICAccessToken
import logging.ErrorLogger
import retrofit2.Response

/**
 * Runs one API call and posts what it gave: loading first, then the body on a 2xx answer, else
 * the error [toError] makes from the HTTP status (or from null when the call itself failed).
 */
internal suspend fun <T> MutableLiveData<Resource<T>>.postApiResult(
    toError: (httpStatus: Int?) -> Any?,
    call: suspend () -> Response<T>
) {
    postValue(Resource.loading())
    // runCatching catches every Throwable the call throws, and each one goes to onFailure.
    runCatching { call() }
        .onSuccess { response ->
            val body = response.body()
            // A 2xx reply with a null body still counts as an error, keyed by that status, for
            // example 200.
            postValue(if (response.isSuccessful && body != null) Resource.success(body) else Resource.error(toError(response.code())))
        }
        .onFailure {
            ErrorLogger.log(it)
            // toError(null) lets each caller choose its failed-call key; drivingErrorKey, for
            // instance, gives FAILED.
            postValue(Resource.error(toError(null)))
        }
}

/** The driving APIs' error key for an HTTP status: the status as text, or the failed-call status. */
internal fun drivingErrorKey(httpStatus: Int?): String? = httpStatus?.toString() ?: DrivingAppApiStatus.FAILED.status

/** Fetches an APIC access token and hands it to [callBack]. */
internal suspend fun loadAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack, fetch: suspend () -> APICAccessToken?) {
    // An exception reaches the callback as its message, which is empty when the exception has
    // none.
    runCatching { fetch() }
        .onSuccess { token ->
            val value = token?.accessToken
            // A null token object and a null accessToken both take the failure path.
            if (value != null) callBack.onAPICAccessTokenLoaded(value) else callBack.onAPICAccessTokenLoadedFailed("no access token")
        }
        .onFailure { callBack.onAPICAccessTokenLoadedFailed(it.message.orEmpty()) }
}
