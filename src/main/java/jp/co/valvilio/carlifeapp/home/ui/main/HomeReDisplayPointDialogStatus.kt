/*
 * A two-state gate in which only READY_FOR_SHOWING makes isShow return true.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeReDisplayPointDialogStatus {
    BLOCK_SHOWING,
    READY_FOR_SHOWING;

    fun isShow(): Boolean {
        return this == READY_FOR_SHOWING
    }
}
