/*
 * Declares one dataAsync call yielding a list, which BaseRemoteConfigHomeCampaignBannerService
 * fills.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

interface RemoteConfigHomeCampaignBannerService {

    fun dataAsync(): List<String>
}
