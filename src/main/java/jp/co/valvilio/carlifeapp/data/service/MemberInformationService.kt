/*
 * Fetches member point information with a single GET.
 */
package jp.co.valvilio.carlifeapp.data.service

import jp.co.valvilio.carlifeapp.domain.entity.MemberInfoPointResponse
import retrofit2.http.GET

interface MemberInformationService {
    /**
     * Non-2xx replies throw, because the result is not wrapped in Response.
     */
    @GET("engine/api/MemberInformation/GetPoint/20160519")
    suspend fun getPoint(): MemberInfoPointResponse
}
