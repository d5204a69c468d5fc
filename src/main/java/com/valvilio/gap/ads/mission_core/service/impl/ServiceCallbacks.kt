package com.valvilio.gap.ads.mission_core.service.impl

import com.valvilio.gap.ads.client.http.Error
import com.valvilio.gap.ads.client.http.Response

/** Success and error callbacks the API clients hand a response to. */
typealias RequestResponseCallback = (Response<*>) -> Unit
typealias RequestErrorCallback = (Response<*>?, Error) -> Unit
typealias ExtrasResponseCallback = (Response<*>) -> Unit
typealias ExtrasErrorCallback = (Response<*>?, Error) -> Unit
typealias CodeResponseCallback = (Response<*>) -> Unit
typealias CodeErrorCallback = (Response<*>?, Error) -> Unit
typealias EmptyFieldResponseCallback = (Response<*>) -> Unit
typealias EmptyFieldErrorCallback = (Response<*>?, Error) -> Unit
typealias RewardFullSuccessCallback = (Response<*>) -> Unit
typealias RewardFullFailureCallback = (Response<*>?, Error) -> Unit
typealias RequestRewardSuccess = (Response<*>) -> Unit
typealias RequestRewardFailure = (Response<*>?, Error) -> Unit
typealias RewardCallbackSuccess = (Response<*>) -> Unit
typealias RewardCallbackFailure = (Response<*>?, Error) -> Unit
typealias SendEventSuccess = (Response<*>) -> Unit
typealias SendEventFailure = (Response<*>?, Error) -> Unit
typealias ConfigSuccessCallback = (Response<*>) -> Unit
typealias ConfigErrorCallback = (Response<*>?, Error) -> Unit
