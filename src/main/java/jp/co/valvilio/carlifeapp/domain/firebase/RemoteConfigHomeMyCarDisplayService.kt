/*
 * Declares one dataAsync call yielding a String, which BaseRemoteConfigHomeMyCarDisplayService
 * fills.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

interface RemoteConfigHomeMyCarDisplayService {
    fun dataAsync(): String
}
