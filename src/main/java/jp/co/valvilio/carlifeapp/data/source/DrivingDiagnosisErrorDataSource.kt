/*
 * Declares uploading a zipped error log for a route and fetching an APIC access token.
 */
package jp.co.valvilio.carlifeapp.data.source

import java.io.File

interface DrivingDiagnosisErrorDataSource {
    suspend fun postErrorLog(zipFile: File, routeId: String)

    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)
}
