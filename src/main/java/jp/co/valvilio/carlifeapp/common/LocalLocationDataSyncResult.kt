/*
 * Defines three sync outcomes, SUCCESS, FAILED and NO_DATA, for local location data.
 */
package jp.co.valvilio.carlifeapp.common

enum class LocalLocationDataSyncResult {
    SUCCESS, FAILED, NO_DATA
}
