/*
 * Enumerates the login actions shop search may act on, including none.
 */
package jp.co.valvilio.carlifeapp.shop.search

enum class ShopSearchLoginAction {
    NOTHING,
    LOGIN_REWARD_PORTAL_FROM_DIALOG
}
