/*
 * Turns two MemberModule requests into callback-based calls. Each method launches a coroutine in
 * the injected scope, waits for the module's result, and passes the Success data or the Failed
 * error to the matching optional callback. Neither method blocks the caller.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.modules.coroutine.MemberModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RewardRequester(private val coroutineModule: MemberModule, private val coroutineScope: CoroutineScope) {

    /**
     * Uses requestMemberInfo to get its result. With a null callback, that outcome is ignored.
     */
    fun requestReward(onSuccess: ((data: Any?) -> Unit)?, onFailure: ((failed: Any?) -> Unit)?) {
        coroutineScope.launch {
            val apiResult = coroutineModule.requestMemberInfo()
            when(apiResult) {
                is Success -> {
                    onSuccess?.invoke(apiResult.data)
                }
                is Failed -> {
                    onFailure?.invoke(apiResult.error)
                }
            }
        }
    }
    /**
     * Despite its name, this calls requestUserInfo on the same MemberModule and reports its result
     * exactly the way requestReward does.
     */
    fun requestRewardHistory(onSuccess: ((data: Any?) -> Unit)?, onFailure: ((failed: Any?) -> Unit)?) {
        coroutineScope.launch {
            val apiResult = coroutineModule.requestUserInfo()
            when(apiResult) {
                is Success -> {
                    onSuccess?.invoke(apiResult.data)
                }
                is Failed -> {
                    onFailure?.invoke(apiResult.error)
                }
            }
        }
    }
}
