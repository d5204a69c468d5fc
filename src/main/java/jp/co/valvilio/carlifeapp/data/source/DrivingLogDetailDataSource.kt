/*
 * Suspend contract for the APIC token callback and loading one route's log detail into a
 * directory.
 */
package jp.co.valvilio.carlifeapp.data.source

import java.io.File

interface DrivingLogDetailDataSource {
    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)
    suspend fun drivingLogDetailDataAsync(fileDir: File, routeId: String)

}
