/*
 * Reacts to the ID SDK session sync result. Success goes straight to the activity's location
 * permission request. On failure, an offline error is shown to the user. Any other error stores
 * CheckIn as the pending login action and starts login. CheckIn is the value LoginSuccessHandler
 * maps to the permission request.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import app.deeplink.setIfChanged
import app.util3.login
import jp.co.valvilio.carlifeapp.common.IDSDKErrorCodes
import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction
import jp.co.valvilio.carlifeapp.data.source.IDSDKDataSource

class LoginIdSdkSessionResultCallback(
    private val activity: GasStationDetailActivity
) : IDSDKDataSource.SessionResultCallBack {

    override fun loginSessionDataSyncSuccess() {
        run {
            activity.requestLocationPermission()
        }
    }

    override fun loginSessionDataSyncFailed(exception: Exception) {
        val errorCodes = IDSDKErrorCodes.fromException(exception)
        when (errorCodes) {
            IDSDKErrorCodes.OFFLINE_ERROR -> {
                activity.run {
                    showIdSdkError(errorCodes)
                }
            }
            else -> {
                activity.run {
                    viewModel.loginSuccessAction = LoginSuccessAction.CheckIn
                    login(this, this)
                }
            }
        }
        // Both failure branches, including the offline one, end by setting loginInProgress to
        // true.
        activity.viewModel.loginInProgress.setIfChanged(true)
    }
}
