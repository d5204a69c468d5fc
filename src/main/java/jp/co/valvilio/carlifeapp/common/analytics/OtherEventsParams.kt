/*
 * Declares a single event parameter name, MEMBER_STATUS.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class OtherEventsParams {
    MEMBER_STATUS
}
