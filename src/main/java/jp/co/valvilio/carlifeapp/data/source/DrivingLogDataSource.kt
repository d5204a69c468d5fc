/*
 * Suspend contract: fetch an APIC access token via callback, then load a month's driving log into
 * a directory.
 */
package jp.co.valvilio.carlifeapp.data.source

import java.io.File

interface DrivingLogDataSource {
    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)
    suspend fun drivingLogDataAsync(position: Int, targetMonth: String, fileDir: File)
}
