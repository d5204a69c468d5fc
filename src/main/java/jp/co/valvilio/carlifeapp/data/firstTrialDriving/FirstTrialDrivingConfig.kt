package jp.co.valvilio.carlifeapp.data.firstTrialDriving

import com.squareup.moshi.Json
/**
 * Fields are filled from config keys named in Json, for example "pt_disp_prd" fills
 * pointDisplayPeriod.
 */
data class FirstTrialDrivingConfig(
    @Json(name = "cp_disp") var displayCondition: Boolean,
    @Json(name = "cp_img") var campaignImage: String,
    @Json(name = "cp_txt") var campaignText: String,
    @Json(name = "pt_img") var pointReceiveImage: String,
    @Json(name = "pt_url") var pointReceiveUrl: String,
    @Json(name = "pt_re_img") var pointReceiveConfirmImage: String,
    @Json(name = "pt_disp_prd") var pointDisplayPeriod: Int
)
