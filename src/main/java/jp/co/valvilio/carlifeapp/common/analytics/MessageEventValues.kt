/*
 * Pairs a push-permission message's identifier with its Japanese display name.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class MessageEventValues(var value: String) {
    PUSH_NOTIFICATION_PERMISSION_ID("MA007"),
    PUSH_NOTIFICATION_PERMISSION_NAME("プッシュ通知の受信設定がオフになっています（MA007）"),
}
