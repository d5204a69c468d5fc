/*
 * Holds one driving-log entry decoded from JSON and turns its raw fields into what a list row
 * shows: text, color, string and drawable resource IDs, visibility constants and show/hide flags.
 * Every field is nullable, and the numbers arrive as strings that are parsed again on each call
 * inside runCatching. A parse failure is mostly sent to ErrorLogger and replaced by a fallback
 * value. Most decisions start by mapping drivingDistancePointStatus through DriveLogStatus.of. The
 * methods keep no state of their own, so any call order gives the same result for the same field
 * values; because the fields are var, results follow later changes.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.deeplink.formatDouble

import logging.ErrorLogger

import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.data.DriveLogStatus

private const val DRIVING_DISTANCE_MINIMUM_POINT = 1
private const val ILLEGAL_DRIVING_DISTANCE_POINT = -1
private const val EXCEEDED_DRIVING_DISTANCE_POINT = 2
private const val DRIVING_DISTANCE_TARGET_LESS_PERCENT: Double = 0.5
private const val REQUIRED_MINIMUM_DRIVING_DISTANCE_FOR_MY_CAR_WARI = 2.0
private const val REQUIRED_DRIVING_DISTANCE_POINT_FOR_MY_CAR_WARI = 1
private const val DRIVING_POINT_JUDGMENT_DISTANCE = 2.0


@JsonClass(generateAdapter = true)
data class DrivingLogResponseData(
    @Json(name = "routeId")
    var routeId: String?,
    @Json(name = "startTime")
    var startTime: String?,
    @Json(name = "endTime")
    var endTime: String?,
    @Json(name = "totalTime")
    var totalTime: String?,
    @Json(name = "drivingDistancePoint")
    var drivingDistancePoint: String?,
    @Json(name = "drivingDistancePointStatus")
    var drivingDistancePointStatus: String?,
    @Json(name = "drivingDistance")
    var drivingDistance: String?,
    @Json(name = "totalDistance")
    var totalDistance: String?,
    @Json(name = "logFileExist")
    var logFileExist: Boolean?,
    @Json(name = "zeroPoint")
    var zeroPoint: Boolean?,
    @Json(name = "rewardPointAcquiredFlag")
    var rewardPointAcquiredFlag: Boolean?,
    @Json(name = "acquirableRewardPoint")
    var acquirableRewardPoint: String?,
    @Json(name = "acquisitionDeadlineDatetime")
    var acquisitionDeadlineDatetime: String?,
    @Json(name = "daysLeftUntilDeadline")
    var daysLeftUntilDeadline: String?,
    @Json(name = "acquiredRewardPoint")
    var acquiredRewardPoint: String?,
    @Json(name = "pointSubtotal")
    var pointSubtotal: String?,
    @Json(name = "startedWeekends")
    var startedWeekends: Boolean?
) {
    /**
     * A null point gives -1, and so does non-numeric text, which is also logged. For example "3"
     * gives 3 and "abc" gives -1. isDisplayMyLannoZaPointArea relies on -1 never being equal to 1.
     */
    fun convertDrivingDistancePoint(): Int {
        return runCatching { drivingDistancePoint?.toInt() ?: -1  }.onFailure {
            ErrorLogger.instance.log(it)
        }.getOrDefault(-1)
    }

    /**
     * Both ends must be non-empty; otherwise the time range is hidden entirely instead of showing
     * half of it.
     */
    fun displayedStartEndTime(): String {
        return if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) ""
        else "$startTime \u301c $endTime"
    }

    /**
     * Only null becomes "-"; an empty string passes through as empty. isDisplayMyLannoZaPointArea
     * parses this result, so "-" makes that parse fail.
     */
    fun displayDrivingDistance(): String = drivingDistance ?: "-"
    fun displayTotalDistance(): String  = totalDistance ?: "-"
    fun displayTotalTime(): String  = totalTime ?: "-"
    /**
     * Wraps the value in full-width parentheses, so "3" becomes "（3）". Null or empty gives an
     * empty string, not empty brackets.
     */
    fun displayDaysLeftUntilDeadline(): String {
        return if (daysLeftUntilDeadline.isNullOrEmpty()) "" else "\uff08$daysLeftUntilDeadline\uff09"
    }

    fun displayedAcquiredRewardPoint(): String {
        return acquiredRewardPoint?.takeIf { it.isNotEmpty() } ?: ""
    }

    fun displayAcquirableRewardPoint(): String {
        return acquirableRewardPoint ?: ""
    }

    /**
     * For a granted or will-be-granted entry from a weekend start with a point of 1 or more, the
     * subtotal replaces the per-drive point. The return inside onSuccess leaves the whole method
     * because runCatching and onSuccess are inline. For example, point "1" with subtotal "05"
     * returns "5". A missing or non-numeric subtotal fails the inner parse without logging and
     * falls back to the raw point. A non-numeric point is logged by the outer onFailure.
     */
    fun displayDrivingPoint(): String {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        if (status == DriveLogStatus.GRANTED ||
            status == DriveLogStatus.WILL_BE_GRANTED) {

            if (startedWeekends == true) {
                runCatching {
                    val drivingPoint = drivingDistancePoint?.toInt() ?: 0

                    if (drivingPoint >= 1) {
                        runCatching { (pointSubtotal ?: "-").toInt() }.onSuccess {
                            return it.toString()
                        }
                    }
                }.onFailure { ErrorLogger.instance.log(it)}
            }
        }

        return drivingDistancePoint ?: "-"
    }

    @ColorRes
    fun displayTimeRangeTextColor(): Int {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return when(status) {
            DriveLogStatus.GRANTED -> android.R.color.black
            DriveLogStatus.WILL_BE_GRANTED,
            DriveLogStatus.CONFIRMATION -> R.color.col_333333
            DriveLogStatus.CANT_CONFIRM -> R.color.col_cd3210
            else -> R.color.col_333333
        }
    }

    @ColorRes
    fun displayCommonTextAndIconColor(): Int {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return when(status) {
            DriveLogStatus.GRANTED,
            DriveLogStatus.CANT_CONFIRM -> android.R.color.black
            else -> R.color.col_333333
        }
    }

    /**
     * For granted entries, a point above 0 is highlighted. A non-numeric point is logged, and
     * getOrDefault(null) with the elvis turns it into black.
     */
    @ColorRes
    fun displayPointTextColor(): Int {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return when(status) {
            DriveLogStatus.GRANTED -> {
                runCatching {
                    val drivingPoint = drivingDistancePoint?.toInt() ?: 0
                    if (drivingPoint > 0) R.color.col_cd3210
                    else android.R.color.black
                }.onFailure { e_ -> ErrorLogger.instance.log(e_) }.getOrDefault(null)
                    ?: android.R.color.black
            }
            DriveLogStatus.CANT_CONFIRM -> android.R.color.black
            else -> R.color.col_333333
        }
    }

    @ColorRes
    fun displayMyLannoZaTextColor(): Int {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return when(status) {
            DriveLogStatus.GRANTED -> R.color.col_2e7d32
            else -> R.color.col_333333
        }
    }

    @StringRes
    fun displayDrivingDistanceText(): Int {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return when(status) {
            DriveLogStatus.GRANTED,
            DriveLogStatus.CANT_CONFIRM -> R.string.drive_log_summary_travel_distance_text
            DriveLogStatus.WILL_BE_GRANTED,
            DriveLogStatus.CONFIRMATION -> R.string.drive_log_details_travel_distance_text
            else -> R.string.drive_log_details_travel_distance_text
        }
    }

    /**
     * A null result means no pennant image. Granted entries get an icon only when
     * isDisplayedGotPointIcon is true.
     */
    @DrawableRes
    fun displayPointStatusPennantImage(): Int? {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return  when(status) {
            DriveLogStatus.GRANTED -> {
                if (isDisplayedGotPointIcon()) R.drawable.mycari_icon
                else null
            }
            DriveLogStatus.WILL_BE_GRANTED -> R.drawable.mycari_icon_under2km
            DriveLogStatus.CONFIRMATION -> R.drawable.mycari_icon_wait
            else -> null
        }
    }

    /**
     * True only for a granted status with a parsed point above 0. A null point counts as 0, and
     * non-numeric text is logged and counts as false.
     */
    private fun isDisplayedGotPointIcon(): Boolean {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        if (status == DriveLogStatus.GRANTED) {
            return runCatching {
                val drivingPoint = drivingDistancePoint?.toInt() ?: 0
                if (drivingPoint > 0) true else false
            }.onFailure { e -> ErrorLogger.instance.log(e);}.getOrDefault(false)
        }

        return false
    }

    /**
     * Returns a View visibility constant, so it can be applied directly to the warning icon.
     */
    fun displayWarningIconVisibility(): Int {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        return  when(status) {
            DriveLogStatus.CANT_CONFIRM -> VISIBLE
            else -> GONE
        }
    }

    /**
     * A null reward is parsed as "" and fails, so it is logged and hides the area. For example,
     * "0" hides the area and "10" shows it.
     */
    fun isDisplayedAcquirableRewardArea(): Boolean {
        if (startedWeekends != true) {
            return false
        }
        runCatching { (acquirableRewardPoint ?: "").toInt() }.onSuccess {
            return it > 0
        }.onFailure {
            ErrorLogger.instance.log(it)
            return false
        }
        return false
    }

    fun isDisplayMyLannoZaPointArea(): Boolean {
        val status = DriveLogStatus.of(drivingDistancePointStatus)

        // Only shown for the granted and will-be-granted statuses
        if (status != DriveLogStatus.GRANTED
        && status != DriveLogStatus.WILL_BE_GRANTED)  {
            return false
        }

        // Hide unless the driving distance point is exactly 1
        if (convertDrivingDistancePoint() >= 2 ||
            convertDrivingDistancePoint() != 1) {
            return false
        }

        // Hide unless startedWeekends is set
        if (startedWeekends != true) {
            return false
        }

        // Hide when the reward point is not acquired yet and a deadline is still given
        if ((rewardPointAcquiredFlag != true) && !daysLeftUntilDeadline.isNullOrEmpty()) {
            return false
        }

        // Show only when the displayed driving distance is 2.0 or more
        runCatching { displayDrivingDistance().toDouble() }.onSuccess {
            return it >= 2.0
        }.onFailure { e_ ->
            ErrorLogger.instance.log(e_)
            return false
        }
        return false
    }

    /**
     * For example, "1.5" gives true. A null or non-numeric total is logged and gives false, so an
     * unknown distance is never treated as under the limit.
     */
    fun totalDistanceUnderJudgementDistance(): Boolean {
        runCatching { (totalDistance ?: "").toDouble() }
            .onSuccess { totalDistance_ ->
                return totalDistance_ < 2.0
            }
            .onFailure { ErrorLogger.instance.log(it) }

        return false
    }

    /**
     * Divides driving distance by total distance and passes the ratio through formatDouble; for
     * example, 3 over 6 gives 0.5 before formatting. A zero total returns 0.0 early, before any
     * division. An unparsable total falls through to 0.0 without logging; an unparsable driving
     * distance is logged and also gives 0.0.
     */
    fun distanceRatio() : Double {
        runCatching {(totalDistance ?: "").toDouble()}.onSuccess { totalDistance_ ->
            if (totalDistance_ == 0.0) return@distanceRatio 0.0
            runCatching { (drivingDistance ?: "").toDouble() }.onSuccess { drivingDistance_ ->
                return (drivingDistance_ / totalDistance_).formatDouble()
            }.onFailure { ErrorLogger.instance.log(it) }
        }

        return 0.0
    }

    /**
     * A zero total counts as below target. For example, 1 over 4 is 0.25, which is at most 0.5, so
     * the result is true. An unparsable total or driving distance gives false.
     */
    fun distanceLessThanTargetPercent() : Boolean{
        runCatching {(totalDistance ?: "").toDouble()}.onSuccess { totalDistance_ ->
            if (totalDistance_ == 0.0) {
                return true
            }
            runCatching { (drivingDistance ?: "").toDouble() }.onSuccess { drivingDistance_ ->
                return drivingDistance_ / totalDistance_ <= 0.5
            }.onFailure { ErrorLogger.instance.log(it) }
        }

        return false
    }

    /**
     * Compares the raw status string with the CONFIRMATION status value directly, without going
     * through DriveLogStatus.of.
     */
    fun isDrivingDistancePointStatusConfirmation() : Boolean{
        return  drivingDistancePointStatus == DriveLogStatus.CONFIRMATION.status
    }
}
