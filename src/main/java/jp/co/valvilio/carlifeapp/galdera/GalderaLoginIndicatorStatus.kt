/*
 * Login indicator modes; GaldeRaViewModel.loginIndicatorStatus starts at INDICATOR_OFF.
 */
package jp.co.valvilio.carlifeapp.galdera

enum class GalderaLoginIndicatorStatus{
    INDICATOR_ON,
    DRIVE_INDICATOR_ON,
    INDICATOR_OFF
}
