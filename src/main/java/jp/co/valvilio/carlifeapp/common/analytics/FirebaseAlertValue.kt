/*
 * Names the conditions that alert logs report, such as a bind error or a rooted device.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class FirebaseAlertValue {
    RAKUTEN_REWARD_BIND_ERROR,
    FRAGMENT_COMMIT_FAILED,
    ROOT_DEVICE,
    MEMBER_SHIP_ACCESS_TOKEN,
    MEMBER_SHIP
}
