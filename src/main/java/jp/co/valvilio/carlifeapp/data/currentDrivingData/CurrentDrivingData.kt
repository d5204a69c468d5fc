package jp.co.valvilio.carlifeapp.data.currentDrivingData

import jp.co.valvilio.carlifeapp.data.DrivingEndType
import kotlin.math.floor

data class CurrentDrivingData(
    var routeId: String?,
    var drivingStartTime: String?,
    var drivingEndTime: String?,

    /** Driving distance (unit: meter). **/
    var drivingDistance: Int?,

    /** Driving time (unit: second). **/
    var drivingSeconds: Int?,

    var drivingEndType: DrivingEndType? = null,
) {
    /**  Convert driving distance to display unit (KM). **/
    fun convertDrivingDistance(): Double =
        (drivingDistance?.toDouble() ?: 0.0) / KM_CONVERT_PARAMETER

    /** Convert the number of seconds to the number of minutes. **/
    fun convertTotalMinutes(): Int =
        (drivingSeconds ?: 0) / MINUTE_CONVERT_PARAMETER

    /** Convert the number of seconds to the number of hours. **/
    fun convertHours(): Int =
        convertTotalMinutes() / HOUR_CONVERT_PARAMETER

    /** Minutes left over after the whole hours. **/
    fun convertMinutes(): Int =
        convertTotalMinutes() - (convertHours() * HOUR_CONVERT_PARAMETER)

    /**
     * When the total driving time is updated, we want to convert it in order to display it on Ui.
     * Examples:
     *  current:  new data
     *  display: "00:00"
     *
     *  current: 1000s
     *  display: "00:16"
     *
     *  current: 10000
     *  display: "02:46"
     */
    fun displayedDrivingTime(): String {
        // Both parts use integer division, so seconds are truncated: 10000 s is 166 minutes, which
        // is 2 h 46 min and shows "02:46".
        val formattedHours = String.format("%02d", convertHours())
        val formattedMinutes = String.format("%02d", convertMinutes())

        return "$formattedHours:$formattedMinutes"
    }

    /**
     * When total route distance is updated, we want to convert it in order to display.
     * Only round the second decimal place.
     * The maximum value that is displayed is 999.9kms.
     *
     *  Examples:
     *  current: new data
     *  display: "0"
     *
     *  current: 10.2334
     *  display: "10.2" (not "10.3")
     *
     *  current: 999.0
     *  display: "999"
     *
     *  current: 1000.0
     *  display: "999.9" (not "1000")
     */
    fun displayedDistance(): String {
        // Anything above 999.9 km is pinned to 999.9, so 1000.0 km shows "999.9", not "1,000".
        val currentDistance = if (convertDrivingDistance() > MAX_DISPLAYED_DISTANCE) {
            MAX_DISPLAYED_DISTANCE
        } else {
            // Flooring at one decimal truncates rather than rounds: 10.2334 km becomes
            // floor(102.334) / 10 = 10.2.
            floor(convertDrivingDistance() * ROUND_THE_SECOND_DECIMAL_PLACE_NUMBER) / ROUND_THE_SECOND_DECIMAL_PLACE_NUMBER
        }

        // Use commas to separate digits.
        // The maximum value that is displayed is 999.9
        return String.format("%,.1f", currentDistance).replace(".0+$".toRegex(), "")
    }

    /** Display start - end time on the screen.
     * Example: "10:00 \u301c 10:30"
     */
    fun displayedStartEndTime(): String {
        // A missing time becomes an empty string, so the separator is still shown on its own.
        val startTime = drivingStartTime ?: ""
        val endTime = drivingEndTime ?: ""
        return "$startTime \u301c $endTime"
    }
}
