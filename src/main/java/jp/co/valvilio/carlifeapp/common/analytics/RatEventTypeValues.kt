/*
 * Enumerates five event types; RatEvents stores matching lowercase strings itself rather than
 * these constants.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class RatEventTypeValues {
    PV, CLICK, DEEPLINK, ASYNC, APPEAR
}
