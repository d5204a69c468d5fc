/*
 * Declares a single no-argument callback for reporting that the campaign banner failed to load.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

interface HomeCampaignBannerErrorListener {
    fun onHomeCampaignBannerLoadFailed()
}
