/*
 * Four API states: none, end-driving check, end driving, and error-log posting.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

enum class DrivingMapApiStatus {
    NOTHING,
    END_DRIVING_CHECK,
    END_DRIVING,
    //エラーの場合
    PUT_ERROR_LOG,
}
