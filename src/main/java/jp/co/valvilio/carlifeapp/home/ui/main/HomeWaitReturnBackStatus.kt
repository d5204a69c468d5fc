/*
 * A two-state marker for being idle or waiting for a result on return.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeWaitReturnBackStatus {
    NOTHING,
    WAIT_BACK_RESULT,
}
