/*
 * Returns the FIRST_DRIVING_CAMPAIGN value from RemoteConfigParams as is, without conversion.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

class BaseRemoteConfigFirstTrialDrivingService : RemoteConfigFirstTrialDrivingService {
    override fun dataAsync(): String {
        return RemoteConfigParams.FIRST_DRIVING_CAMPAIGN.value
    }
}
