/*
 * Declares one dataAsync call yielding a String, which BaseRemoteConfigMyCarKaitoriPriceService
 * fills.
 */
package jp.co.valvilio.carlifeapp.domain.firebase

interface RemoteConfigMyCarKaitoriPriceService {
    fun dataAsync(): String
}
