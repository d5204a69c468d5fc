/*
 * Contract for loading member point data, with the result delivered later through a callback
 * instead of returned.
 */
package jp.co.valvilio.carlifeapp.data.source

import jp.co.valvilio.carlifeapp.domain.entity.MemberInfoPointResponse

interface MemberInformationDataSource {

    interface GetPointCallback {
        fun onPointLoaded(response: MemberInfoPointResponse)
        fun onPointLoadedFailed(message: String?)
    }

    fun getPoint(callBack: GetPointCallback)
}
