/*
 * Declares callback interfaces, each pairing a success and a failure method, for login, session
 * sync and exchange-token results.
 */
package jp.co.valvilio.carlifeapp.data.source

import r10.one.auth.Token

interface IDSDKDataSource {

    interface LoginResultCallBack {
        fun loginSuccess()
        fun loginFailed(exception: Exception)
    }

    interface SessionResultCallBack {
        fun loginSessionDataSyncSuccess()
        fun loginSessionDataSyncFailed(exception: Exception)
    }

    interface GetExchangeTokenResultCallBack {
        fun fetchExchangeTokenSuccess()
        fun fetchExchangeTokenFailed()
    }

    interface AccessTokenSessionResultCallBack {
        fun accessTokenSessionDataSyncSuccess()
        fun accessTokenSessionDataSyncFailed()
    }

    /**
     * Unlike GetExchangeTokenResultCallBack, success here delivers the fetched Token; neither
     * token callback gives a failure cause.
     */
    interface APICExchangeTokenResultCallBack {
        fun fetchExchangeTokenSuccess(exchangeToken: Token)
        fun fetchExchangeTokenFailed()
    }
}
