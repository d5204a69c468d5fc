/*
 * Names the two parameter keys that alert logs are reported under.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class FirebaseAlertParams {
    DETECTOR_INFO,
    AISIN_DETECTOR_INFO
}
