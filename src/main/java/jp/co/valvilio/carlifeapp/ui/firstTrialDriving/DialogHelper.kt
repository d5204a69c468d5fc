/*
 * Reads and writes go straight through shared preferences each time; nothing is cached between
 * calls.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import android.content.Context
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.common.GalderaSharedPreferences
import jp.co.valvilio.carlifeapp.domain.FirstDrivingCampaign

/**
 * The first trial driving screens' store of the campaign state: one FirstDrivingCampaign kept as
 * JSON under GalderaSharedPreferences.FIRST_DRIVING_CAMPAIGN. Nothing stored yet gives null.
 */
object DialogHelper {
    /**
     * Built once and shared by both methods.
     */
    private val adapter = Moshi.Builder().build().adapter(FirstDrivingCampaign::class.java)

    /**
     * Stored JSON that Moshi cannot parse makes this throw instead of returning null.
     */
    fun loadCampaign(context: Context): FirstDrivingCampaign? =
        GalderaSharedPreferences.FIRST_DRIVING_CAMPAIGN.getAsString(context, null)?.let { adapter.fromJson(it) }

    /**
     * Each save replaces the whole stored campaign.
     */
    fun saveCampaign(context: Context, campaign: FirstDrivingCampaign) =
        GalderaSharedPreferences.FIRST_DRIVING_CAMPAIGN.putAsString(context, adapter.toJson(campaign))
}
