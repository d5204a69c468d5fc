/*
 * The tap actions the car finder screen reports; NOTHING is the view model's initial value.
 */
package jp.co.valvilio.carlifeapp.carFinder

enum class CarFinderTapEvent {
    SET_CAR, SHOW_MANUAL, SHOW_MEMO, RESET_CAR, NAVI_TO_CAR, SET_CAR_UI, NOTHING
}
