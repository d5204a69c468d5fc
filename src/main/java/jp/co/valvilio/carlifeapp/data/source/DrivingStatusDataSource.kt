/*
 * Suspend contract for the APIC token callback and fetching driving status for a route.
 */
package jp.co.valvilio.carlifeapp.data.source

interface DrivingStatusDataSource {
    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)
    suspend fun drivingStatusDataAsync(routeId: String)
}
