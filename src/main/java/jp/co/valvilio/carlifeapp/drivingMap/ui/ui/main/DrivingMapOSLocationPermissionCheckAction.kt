package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

/**
 * Actions on the driving map that lead to a check of the OS location permission.
 */
enum class DrivingMapOSLocationPermissionCheckAction {
    /**
     * NOTHING is the value for when no permission check is requested.
     */
    INIT, CLICK_LOCATION_BUTTON, RESUME_DRIVING, NOTHING
}
