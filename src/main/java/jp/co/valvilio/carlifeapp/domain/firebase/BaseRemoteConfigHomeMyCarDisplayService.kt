/*
 * Returns the HOME_MYCAR_DISP value from RemoteConfigParams as is, without conversion.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

class BaseRemoteConfigHomeMyCarDisplayService : RemoteConfigHomeMyCarDisplayService {
    override fun dataAsync(): String {
        return RemoteConfigParams.HOME_MYCAR_DISP.value
    }
}
