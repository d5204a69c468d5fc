/*
 * Contract for fetching a Navicon response. Every parameter except name may be null, and success
 * may deliver a null response, so implementations and callers must handle both.
 */
package jp.co.valvilio.carlifeapp.data.source

import jp.co.valvilio.carlifeapp.domain.entity.NaviconApiResponse

interface NaviconDataSource {

    interface GetNaviconResponse {
        fun onNaviconDataLoaded(response: NaviconApiResponse?)
        fun onNaviconDataLoadedFailed(message: String?)
    }

    fun getNaviconResponse(
        apiKey: String?,
        regId: String?,
        version: String?,
        name: String,
        coordinates: String?,
        callBack: GetNaviconResponse
    )
}
