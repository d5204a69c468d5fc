/*
 * Declares a drive-end source that fetches an APIC access token and sends drive-end request data.
 */
package jp.co.valvilio.carlifeapp.data.source

import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData

interface DrivingEndDataSource {
    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)

    suspend fun drivingEndDataAsync(drivingEndRequestData: DrivingEndRequestData)
}
