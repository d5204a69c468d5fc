/*
 * Declares one dataAsync call yielding a String, which BaseRemoteConfigFirstTrialDrivingService
 * fills.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

interface RemoteConfigFirstTrialDrivingService {
    fun dataAsync(): String
}
