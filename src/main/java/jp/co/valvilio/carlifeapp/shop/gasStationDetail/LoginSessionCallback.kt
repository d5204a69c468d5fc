/*
 * Reacts to the login session sync. Success starts observing the login result. A failure other
 * than an offline error sets CheckIn as the post-login action and opens the login form, and every
 * failure, offline included, sets loginInProgress to true.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.setIfChanged
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource

class LoginSessionCallback(private val fragment: GasStationDetailFragment) : IDSDKDataSource.SessionResultCallBack {
    override fun loginSessionDataSyncSuccess() {
        fragment.observeLoginResult()
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        when (IDSDKErrorCodes.fromException(exception)) {
            IDSDKErrorCodes.OFFLINE_ERROR -> {
            }
            else -> {
                fragment.viewModel.loginSuccessAction = LoginSuccessAction.CheckIn
                fragment.toLoginForm()
            }
        }
        fragment.viewModel.loginInProgress.setIfChanged(true)
    }
}
