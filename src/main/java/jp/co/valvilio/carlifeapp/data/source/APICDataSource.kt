/*
 * Declares the callback contract for delivering an APIC access token or a failure message.
 */
package jp.co.valvilio.carlifeapp.data.source

class APICDataSource {
    interface GetAPICAccessTokenCallBack {
        fun onAPICAccessTokenLoaded(accessToken: String)
        fun onAPICAccessTokenLoadedFailed(message: String)
    }
}
