/*
 * Sends one request to NaviconService with the caller's parameters on an IO coroutine and reports
 * the outcome through a callback. It reuses the service passed in at construction for every call.
 */
package jp.co.valvilio.carlifeapp.data.source

import app.util2.ExceptionReporter
import kotlinx.coroutines.Dispatchers
import jp.co.valvilio.carlifeapp.data.service.NaviconService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NaviconDataRepository(private val naviconService: NaviconService) : NaviconDataSource {

    override fun getNaviconResponse(
        apiKey: String?,
        regId: String?,
        version: String?,
        name: String,
        coordinates: String?,
        callBack: NaviconDataSource.GetNaviconResponse
    ) {
        // Returns at once; both callbacks are invoked on an IO worker thread, not the caller's
        // thread.
        CoroutineScope(Dispatchers.IO)
            .launch {
                // Any exception from the request, including network errors, is caught here and
                // routed to the failure callback rather than crashing the coroutine.
                runCatching {
                    naviconService.getResponse(
                        apiKey,
                        regId,
                        version,
                        name,
                        coordinates
                    )
                }.onSuccess { result ->
                    callBack.onNaviconDataLoaded(result)
                }.onFailure {
                    ExceptionReporter.report(it)
                    callBack.onNaviconDataLoadedFailed(it.message)
                }
            }
    }
}
