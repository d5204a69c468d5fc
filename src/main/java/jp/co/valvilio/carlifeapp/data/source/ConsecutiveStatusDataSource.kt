/*
 * Declares fetching consecutive-status data and an APIC access token.
 */
package jp.co.valvilio.carlifeapp.data.source

interface ConsecutiveStatusDataSource {
    suspend fun consecutiveStatusDataAsync()

    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)
}
