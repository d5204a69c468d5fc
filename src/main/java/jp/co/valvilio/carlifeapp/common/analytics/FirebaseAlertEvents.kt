/*
 * Names the severity levels used for alert logging: info, warning, a separate aisin warning, and
 * alert.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class FirebaseAlertEvents {
    INFO_LOG,           //Firebaseの情報ログを記録
    WARNING_LOG,        //Firebaseの警告ログを記録
    AISIN_WARNING_LOG,  //aisinの警告ログを記録
    ALERT_LOG           //Firebaseのアラートログを記録
}
