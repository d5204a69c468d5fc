/*
 * Holds a first-driving campaign record that Moshi maps from snake_case JSON keys, with its dates
 * kept as strings, and answers yes/no questions about it. Each predicate combines an exact-true
 * check of the active-test-driving flag, emptiness checks on the fields, date checks against the
 * current time through isWithinDays and isInPromotionPeriod, and version checks of the stored
 * refuse-check strings against one fixed version. Several predicates build on others:
 * isShowPointGetDialog calls isNeedSetDrivingCount, which calls isCompleteTrialDriveAndReminder.
 * isGoFirstTrialDrivingPromotionReminderSetting starts from isTestDriveComplete. A formatter gives
 * the hours and minutes left in the 24 hours after the promotion was first shown.
 */
package jp.co.valvilio.carlifeapp.domain

import util.VersionChecker
import util.isInPromotionPeriod
import util.isWithinDays
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Locale
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

// First driving campaign constants
internal const val FIRST_DRIVING_COUNT = 1
internal const val FIRST_DRIVING_VALID_HOURS = 24
internal const val REMOVE_SECOND = 0
internal const val REMAIN_TIME_STRING_FORMAT = "%02d:%02d"


@JsonClass(generateAdapter = true)
data class FirstDrivingCampaign(
    @Json(name = "first_launch_date")
    var firstLaunchDate: String? = null,
    @Json(name = "show_first_promotion_date_time")
    var showFirstPromotionDateTime: String? = null,
    @Json(name = "driving_refuse_check")
    var drivingRefuseCheck: String? = null,
    @Json(name = "reminder_refuse_check")
    var reminderRefuseCheck: String? = null,
    @Json(name = "close_driving_end_tool_tip")
    var closeDrivingEndToolTip: String? = null,
    @Json(name = "complete_test_drive_date_time")
    var completeTestDriveDateTime: String? = null,
    @Json(name = "complete_driving_count")
    var completeDrivingCount: Int? = null,
    @Json(name = "get_point_qualification_date")
    var getPointQualificationDate: String? = null,
    @Json(name = "get_point_refuse_check")
    var getPointRefuseCheck: String? = null
) {

    /**
     * A null or false flag, or null, zero or negative days, gives false before any date is
     * checked.
     */
    fun isNeedSetDrivingCount(activeTestDriving: Boolean?, days: Int?): Boolean =
        activeTestDriving == true && days != null && days > 0 && isCompleteTrialDriveAndReminder(
            days
        )

    fun isSetShowFirstPromotionDateTime() = !showFirstPromotionDateTime.isNullOrEmpty()

    fun isSetGetPointQualificationDate() = !getPointQualificationDate.isNullOrEmpty()

    fun isCompleteTrialDriveAndReminder(days: Int): Boolean {
        val nowTime = LocalDateTime.now()
        return !getPointQualificationDate.isNullOrEmpty() && isWithinDays(
            nowTime,
            getPointQualificationDate,
            days
        )
    }

    /**
     * This is the counterpart of isTestDrive: it needs completeTestDriveDateTime set rather than
     * empty, and it compares a current time cut to whole minutes.
     */
    fun isTestDriveComplete(activeTestDriving: Boolean?): Boolean =
        activeTestDriving == true && !showFirstPromotionDateTime.isNullOrEmpty() && !completeTestDriveDateTime.isNullOrEmpty() &&
                isInPromotionPeriod(
                    LocalDateTime.now().withMillisOfSecond(0).withSecondOfMinute(0),
                    showFirstPromotionDateTime
                )

    /**
     * The reminder gate only passes while getPointQualificationDate is still unset.
     */
    fun isGoFirstTrialDrivingPromotionReminderSetting(activeTestDriving: Boolean?): Boolean =
        isTestDriveComplete(activeTestDriving) &&
                VersionChecker.isVersionSupported(REFUSE_CHECK_VERSION_CP, reminderRefuseCheck.orEmpty()) &&
                getPointQualificationDate.isNullOrEmpty()

    /**
     * An empty or null tooltip field yields true at once, and only a stored value is checked
     * against the version.
     */
    fun isNewDrivingMapTestDriveStopButtonTooltip(): Boolean {
        return closeDrivingEndToolTip.isNullOrEmpty() ||
                VersionChecker.isVersionSupported(REFUSE_CHECK_VERSION_CP, closeDrivingEndToolTip.orEmpty())
    }

    /**
     * The current time is passed with its seconds and millis, unlike the minute-truncated value
     * used by isTestDriveComplete.
     */
    fun isTestDrive(activeTestDriving: Boolean?): Boolean =
        activeTestDriving == true &&
                !showFirstPromotionDateTime.isNullOrEmpty() &&
                isInPromotionPeriod(LocalDateTime.now(), showFirstPromotionDateTime) &&
                completeTestDriveDateTime.isNullOrEmpty()

    fun isFirstDriving(): Boolean = completeDrivingCount == 1

    /**
     * It passes true for the test-driving flag, so the result depends only on days, the
     * qualification date, a completeDrivingCount of exactly 1 and the point refuse-check version.
     */
    fun isShowPointGetDialog(days: Int?): Boolean =
        days != null && days > 0 && isNeedSetDrivingCount(
            true,
            days
        ) && isFirstDriving() &&
                VersionChecker.isVersionSupported(REFUSE_CHECK_VERSION_CP, getPointRefuseCheck.orEmpty())

    /**
     * A null or empty showFirstPromotionDateTime counts as passing the period check, so the page
     * can qualify before the promotion has first been shown.
     */
    fun isNeedShowFirstDrivingPromotionPage(activeTestDriving: Boolean?): Boolean =
        activeTestDriving == true &&
                VersionChecker.isVersionSupported(REFUSE_CHECK_VERSION_CP, drivingRefuseCheck.orEmpty()) &&
                !firstLaunchDate.isNullOrEmpty() &&
                (showFirstPromotionDateTime.isNullOrEmpty() || isInPromotionPeriod(
                    LocalDateTime.now().withMillisOfSecond(0),
                    showFirstPromotionDateTime
                )) &&
                completeTestDriveDateTime.isNullOrEmpty()

    fun isFirstTrialVallaNexPromotionCouldShow(): Boolean =
        VersionChecker.isVersionSupported(REFUSE_CHECK_VERSION_CP, reminderRefuseCheck.orEmpty()) &&
                isInPromotionPeriod(
                    LocalDateTime.now().withMillisOfSecond(0),
                    showFirstPromotionDateTime
                )

    // Remaining "HH:mm" until 24 hours after the promotion was first shown; null if unset or unparsable.
    fun getFirstCPAchievedRemainTimeString(currentTime: LocalDateTime): String? =
        if (showFirstPromotionDateTime.isNullOrEmpty()) {
            null
        } else runCatching {
            // The stored text must match "yyyy/MM/dd HH:mm". A parse failure is caught by
            // runCatching and gives null.
            val time = LocalDateTime.parse(
                showFirstPromotionDateTime,
                DateTimeFormat.forPattern("yyyy/MM/dd HH:mm")
            ).plusHours(
                24
            )
            // Only the period's hours and minutes are formatted. For example, a promotion shown at
            // 10:00 has a deadline of 10:00 the next day, so at 13:30 on the first day the result
            // is "20:30".
            val period = Period(currentTime, time)
            String.format(
                Locale.JAPAN,
                "%02d:%02d",
                period.hours,
                period.minutes
            )
        }.getOrNull()

    companion object {
        // Every VersionChecker call in the class compares against this one version string.
        private const val REFUSE_CHECK_VERSION_CP = "3.4.0"
    }
}
