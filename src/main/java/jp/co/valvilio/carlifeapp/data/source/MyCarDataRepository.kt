/*
 * Loads the car data list in two steps and publishes the result through a LiveData of Resource
 * states. First it asks the service for a token, then it fetches the list. Each call to dataAsync
 * posts a loading state. Every result path then posts success or error, followed by complete. In
 * development builds, the shared service field is rebuilt with a bearer header before a request,
 * so both steps depend on that field being replaced.
 */
package jp.co.valvilio.carlifeapp.data.source

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import config.ServerConfig
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import jp.co.valvilio.carlifeapp.common.StatusCode
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.client.APICRetrofit
import jp.co.valvilio.carlifeapp.data.service.MyCarDataService
import jp.co.valvilio.carlifeapp.domain.entity.MyCarData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.util2.ExceptionReporter

class MyCarDataRepository(private var myCarDataService: MyCarDataService) {

    /**
     * Written only from Dispatchers.Main coroutines. Observers read the read-only myCarData view.
     */
    private val _myCarData = MutableLiveData<Resource<List<MyCarData>>>()
    val myCarData: LiveData<Resource<List<MyCarData>>> = _myCarData

    /**
     * Runs on IO. The callback gets SUCCESS and the body's token only when the status maps to OK,
     * though that token may still be null for an empty body. Any other status, or a thrown
     * exception, gives FAILED with null.
     */
    private fun tokenDataAsync(token: String, result: (CommonCallbackResult, String?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Rebuild the service so that requests carry the bearer token
            if (ServerConfig.isDevelopment) {
                myCarDataService =
                    APICRetrofit.getMyDataApiCatalogService("Bearer $token").create(MyCarDataService::class.java)
            }
            // A thrown network or request error becomes FAILED instead of escaping the IO
            // coroutine.
            runCatching {
                myCarDataService.tokenDataAsync()
            }.onSuccess { data ->
                when (StatusCode.fromCode(data.code())) {
                    StatusCode.OK -> result(CommonCallbackResult.SUCCESS, data.body()?.token)
                    else -> result(CommonCallbackResult.FAILED, null)
                }
            }.onFailure { t ->
                result(CommonCallbackResult.FAILED, null)
                ErrorLogger.log(t)
                ExceptionReporter.report(t)
            }
        }
    }

    fun dataAsync(token: String) {
        // Loading is posted from its own main coroutine, apart from the IO work launched next.
        CoroutineScope(Dispatchers.Main).launch { _myCarData.value = Resource.loading() }
        CoroutineScope(Dispatchers.IO).launch {
            tokenDataAsync(token) { tokenResult, tokenValue ->
                when (tokenResult) {
                    CommonCallbackResult.SUCCESS -> {
                        if (ServerConfig.isDevelopment) {
                            // Rebuilt with the token returned by the first step, so the data
                            // request carries that token rather than the one passed in.
                            myCarDataService = APICRetrofit.getMyDataApiCatalogService("Bearer $tokenValue")
                                .create(MyCarDataService::class.java)
                        }

                        CoroutineScope(Dispatchers.IO).launch {
                            runCatching {
                                myCarDataService.dataAsync()
                            }.onSuccess { response ->
                                CoroutineScope(Dispatchers.Main).launch {
                                    when (StatusCode.fromCode(response.code())) {
                                        // The response body may be null, so success can hold a
                                        // null list.
                                        StatusCode.OK -> _myCarData.value = Resource.success(response.body())
                                        else -> _myCarData.value = Resource.error(Exception())
                                    }
                                    // Complete is posted in the same main coroutine as the
                                    // outcome, so observers get the outcome first.
                                    _myCarData.value = Resource.complete()
                                }
                            }.onFailure { t ->
                                ErrorLogger.log(t)
                                ExceptionReporter.report(t)
                                CoroutineScope(Dispatchers.Main).launch {
                                    _myCarData.value = Resource.error(Exception())
                                    _myCarData.value = Resource.complete()
                                }
                            }
                        }
                    }
                    else -> CoroutineScope(Dispatchers.Main).launch {
                        _myCarData.value = Resource.error(Exception())
                        _myCarData.value = Resource.complete()
                    }
                }
            }
        }
    }
}
