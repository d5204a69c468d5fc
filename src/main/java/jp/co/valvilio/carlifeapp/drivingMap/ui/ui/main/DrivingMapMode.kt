package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

/**
 * Enum that defines two different mode of the driving map.
 */
enum class DrivingMapMode {
    /**
     * Two map modes, APP and USER.
     */
    APP,
    USER
}
