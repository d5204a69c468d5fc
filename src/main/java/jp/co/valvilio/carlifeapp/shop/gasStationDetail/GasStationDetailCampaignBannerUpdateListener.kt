package jp.co.valvilio.carlifeapp.shop.gasStationDetail

/**
 * A callback listener indicate gas station detail campaign banner updated
 * */
interface GasStationDetailCampaignBannerUpdateListener {
    /**
     * A function callback indicate campaign banner update completed
     * */
    fun bannerUpdateComplete()
}
