/*
 * Distinguishes two check-in entry screens: gas station detail and shop search.
 */
package jp.co.valvilio.carlifeapp.data

enum class CheckInScreenType {
    GAS_STATION_DETAIL,
    SHOP_SEARCH
}
