/*
 * Two cases: go to the OS location setting screen, or nothing.
 */
package jp.co.valvilio.carlifeapp.galdera

enum class OSDrivingPermissionStatus {
    SCREEN_TO_OS_LOCATION_SETTING,
    NOTHING
}
