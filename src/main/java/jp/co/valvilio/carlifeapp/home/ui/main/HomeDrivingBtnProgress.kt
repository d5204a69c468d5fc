/*
 * The driving button's progress state has two values: PROGRESS or NOTHING.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

enum class HomeDrivingBtnProgress {
    PROGRESS,

    NOTHING
}
