/*
 * Exposes PointHistoryFetcher.loadPointHistory through callbacks. It launches a coroutine in the
 * injected scope, waits for the result, and passes either the Success data or the Failed error to
 * the matching callback.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.modules.coroutine.PointHistoryFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RewardListRequester(private val coroutineModule: PointHistoryFetcher, private val coroutineScope: CoroutineScope) {


    /**
     * Returns right after launching. success is required, but a null onFailure means failures are
     * silently dropped.
     */
    fun requestRewardList(success: ((data: Any?) -> Unit), onFailure: ((failed: Any?) -> Unit)?) {
        coroutineScope.launch {
            val apiResult = coroutineModule.loadPointHistory()
            when(apiResult) {
                is Success -> {
                    success.invoke(apiResult.data)
                }
                is Failed -> {
                    onFailure?.invoke(apiResult.error)
                }
            }
        }
    }

}
