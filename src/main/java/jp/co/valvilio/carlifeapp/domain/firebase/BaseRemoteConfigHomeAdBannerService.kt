/*
 * Returns the home campaign banner list string from RemoteConfigParams without parsing it.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

class BaseRemoteConfigHomeAdBannerService : RemoteConfigHomeAdBannerService {

    override fun dataAsync(): String {
        return RemoteConfigParams.HOME_CAMPAIGN_BANNER_LIST.value
    }
}
