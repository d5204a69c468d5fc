/*
 * Declares a blocking call that returns home ad banner data as one string.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

interface RemoteConfigHomeAdBannerService {
    fun dataAsync(): String
}
