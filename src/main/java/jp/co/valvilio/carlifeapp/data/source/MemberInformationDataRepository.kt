/*
 * Loads the member's point data on a background IO coroutine and hands the outcome to a callback.
 * Each call first rebuilds the service from the current access token, so the service given to the
 * constructor is replaced before any request uses it.
 */
package jp.co.valvilio.carlifeapp.data.source

import app.util3.AuthTokenManager
import app.util2.ExceptionReporter
import kotlinx.coroutines.Dispatchers
import jp.co.valvilio.carlifeapp.data.client.RAERetrofit
import jp.co.valvilio.carlifeapp.data.service.MemberInformationService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MemberInformationDataRepository(private var memberInformationService: MemberInformationService) :
    MemberInformationDataSource {

    /**
     * Returns at once; onPointLoaded or onPointLoadedFailed runs later on an IO worker thread, so
     * callers that touch the UI must switch threads themselves.
     */
    override fun getPoint(callBack: MemberInformationDataSource.GetPointCallback) {
        CoroutineScope(Dispatchers.IO)
            .launch {
                val accessToken = AuthTokenManager.getAccessToken()?.value
                memberInformationService = RAERetrofit.getService(accessToken)
                    .create(MemberInformationService::class.java)
                runCatching { memberInformationService.getPoint() }
                    .onSuccess { result ->
                        callBack.onPointLoaded(result)
                    }.onFailure {
                        // The failure is reported before the callback runs, so it is recorded even
                        // if the callback throws; the message passed on may be null.
                        ExceptionReporter.report(it)
                        callBack.onPointLoadedFailed(it.message)
                    }
            }
    }
}
