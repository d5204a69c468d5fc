/*
 * Returns the HOME_MYCAR_KAITORI_PRICE value from RemoteConfigParams as is, without conversion.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

class BaseRemoteConfigMyCarKaitoriPriceService : RemoteConfigMyCarKaitoriPriceService {
    override fun dataAsync(): String {
        return RemoteConfigParams.HOME_MYCAR_KAITORI_PRICE.value
    }
}
