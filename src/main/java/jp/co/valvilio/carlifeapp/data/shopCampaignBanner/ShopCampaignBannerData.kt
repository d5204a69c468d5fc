package jp.co.valvilio.carlifeapp.data.shopCampaignBanner

import json.JsonField
import json.JsonModel

/**
 * All three fields are nullable, so a banner entry with any key missing still parses.
 */
@JsonModel(generateAdapter = true)
data class ShopCampaignBannerData(
    @JsonField(name = "id") var id: String?,
    @JsonField(name = "lnk") var linkUrl: String?,
    @JsonField(name = "img") var imageUrl: String?
)
