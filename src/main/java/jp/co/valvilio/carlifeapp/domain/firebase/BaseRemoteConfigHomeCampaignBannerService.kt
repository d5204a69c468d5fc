/*
 * Implements RemoteConfigHomeCampaignBannerService by reading the six home campaign auto banner
 * values, CP1 through CP6, from RemoteConfigParams and returning them together as one list.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

class BaseRemoteConfigHomeCampaignBannerService : RemoteConfigHomeCampaignBannerService {
    override fun dataAsync(): List<String> {
        val cp1HomeCampaignAutoBanner =
            RemoteConfigParams.CP1_HOME_CAMPAIGN_AUTO_BANNER.value
        val cp2HomeCampaignAutoBanner =
            RemoteConfigParams.CP2_HOME_CAMPAIGN_AUTO_BANNER.value
        val cp3HomeCampaignAutoBanner =
            RemoteConfigParams.CP3_HOME_CAMPAIGN_AUTO_BANNER.value
        val cp4HomeCampaignAutoBanner =
            RemoteConfigParams.CP4_HOME_CAMPAIGN_AUTO_BANNER.value
        val cp5HomeCampaignAutoBanner =
            RemoteConfigParams.CP5_HOME_CAMPAIGN_AUTO_BANNER.value
        val cp6HomeCampaignAutoBanner =
            RemoteConfigParams.CP6_HOME_CAMPAIGN_AUTO_BANNER.value
        // The list always has six entries in fixed order, CP1 first and CP6 last, so a caller can
        // find campaign n at index n-1; no value is filtered out.
        return listOf(
            cp1HomeCampaignAutoBanner,
            cp2HomeCampaignAutoBanner,
            cp3HomeCampaignAutoBanner,
            cp4HomeCampaignAutoBanner,
            cp5HomeCampaignAutoBanner,
            cp6HomeCampaignAutoBanner
        )
    }
}
