/*
 * Sends a value-estimation request, and the result arrives asynchronously through the callback as
 * either the response string or an optional error message.
 */
package jp.co.valvilio.carlifeapp.data.source

import jp.co.valvilio.carlifeapp.data.ValueEstimationRequest

/**
 * Car Value Estimation Data Source.
 */
interface CarValueEstimationDataSource {
    fun postAppraisalData(callBack: PostAppraisalDataCallBack, apiKey: String?, appraisalData: ValueEstimationRequest)

    interface PostAppraisalDataCallBack {
        fun onResponseReceived(response: String)
        fun onNoResponseReceived(message: String?)
    }
}
