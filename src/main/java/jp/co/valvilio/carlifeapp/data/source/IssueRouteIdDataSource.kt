/*
 * Suspending contract for issuing route IDs and fetching APIC access tokens.
 */
package jp.co.valvilio.carlifeapp.data.source

interface IssueRouteIdDataSource {
    suspend fun issueRouteIDDataAsync()
    suspend fun getAPICAccessToken(callBack: APICDataSource.GetAPICAccessTokenCallBack)
}
