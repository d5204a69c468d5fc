/*
 * The driving button has a two-state status, either ACTIVE or INACTIVE.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeDrivingButtonStatus {
    ACTIVE,
    INACTIVE
}
