/*
 * Gives the four membership tiers Japanese labels in value, which is mutable.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class OtherEventsValue(var value: String) {
    MEMBER("メンバー"),
    SEMI_MEMBER("セミメンバー"),
    PRE_MEMBER("プレメンバー"),
    NON_MEMBER("非メンバー")
}
