/*
 * Acts on a stored LoginSuccessAction. For CheckIn it asks the activity to request location
 * permission, and every other action does nothing.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.data.gasStationDetail.LoginSuccessAction

internal class LoginSuccessHandler(
    private val action: LoginSuccessAction,
    private val activity: GasStationDetailActivity
) : () -> Unit {

    override fun invoke() {
        when (action) {
            LoginSuccessAction.CheckIn -> {
                run {
                    activity.requestLocationPermission()
                }
            }
            else -> Unit
        }
    }
}
