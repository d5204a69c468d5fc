/*
 * Calls CacheCoroutineModule.provideConsent in a coroutine launched in the given scope and passes
 * the result to one of two optional callbacks. The callback runs inside that coroutine, not on the
 * caller's thread.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.modules.coroutine.CacheCoroutineModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RewardResultDispatcher(
    private val coroutineModule: CacheCoroutineModule,
    private val coroutineScope: CoroutineScope
) {
    fun fetchAndDispatch(
        onSuccess: Function1<Any?, Unit>?,
        onFailure: Function1<RakutenRewardAPIError, Unit>?
    ) {
        coroutineScope.launch {
            // If the result is neither Failed nor Success, no callback runs. A null callback is
            // skipped for its branch.
            when (val any = coroutineModule.provideConsent()) {
                is Failed -> {
                    onFailure?.invoke(any.error)
                }

                is Success<*> -> {
                    onSuccess?.invoke(any.data)
                }
            }
        }
    }
}
