package jp.co.valvilio.carlifeapp.data.firstTrialDriving

import annotation.ConfigField

/**
 * Fields are filled from config keys named in ConfigField, for example "pt_disp_prd" fills
 * pointDisplayPeriod.
 */
data class FirstTrialDrivingConfig(
    @ConfigField(name = "cp_disp") var displayCondition: Boolean,
    @ConfigField(name = "cp_img") var campaignImage: String,
    @ConfigField(name = "cp_txt") var campaignText: String,
    @ConfigField(name = "pt_img") var pointReceiveImage: String,
    @ConfigField(name = "pt_url") var pointReceiveUrl: String,
    @ConfigField(name = "pt_re_img") var pointReceiveConfirmImage: String,
    @ConfigField(name = "pt_disp_prd") var pointDisplayPeriod: Int
)
