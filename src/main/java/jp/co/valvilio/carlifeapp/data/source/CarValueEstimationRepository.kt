/*
 * Implements the estimation data source by calling the service off the main thread. It unpacks the
 * request's maker, model, year and mileage into the service call, then sends the outcome to the
 * callback.
 */
package jp.co.valvilio.carlifeapp.data.source

import app.util2.ExceptionReporter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import jp.co.valvilio.carlifeapp.data.ValueEstimationRequest
import jp.co.valvilio.carlifeapp.data.service.CarValueEstimationService

class CarValueEstimationRepository(
    private val carValueEstimationService: CarValueEstimationService
) : CarValueEstimationDataSource {
    override fun postAppraisalData(
        callBack: CarValueEstimationDataSource.PostAppraisalDataCallBack,
        apiKey: String?,
        appraisalData: ValueEstimationRequest
    ) {
        // A new scope on the IO dispatcher is not tied to any lifecycle, so this returns at once,
        // and both callbacks run on an IO thread rather than the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching catches every Throwable from the service call, so failures reach
            // onNoResponseReceived instead of escaping the coroutine.
            kotlin.runCatching {
                carValueEstimationService.postAppraisalData(
                    apiKey,
                    appraisalData.makerCode,
                    appraisalData.modelCode,
                    appraisalData.year,
                    appraisalData.mileage
                )
            }.onSuccess {
                callBack.onResponseReceived(it)
            }.onFailure {
                // The failure is reported before the callback gets its message, which may be null.
                ExceptionReporter.instance.report(it)
                callBack.onNoResponseReceived(it.message)
            }
        }
    }
}
