/*
 * Holds a consecutive-driving-weeks response and answers display questions about it, reading null
 * fields as empty text, false or zero weeks.
 */
package jp.co.valvilio.carlifeapp.data.consecutiveStatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsecutiveStatus(

    @Json(name = "challengeStartDate")
    var challengeStartDate: String?,

    @Json(name = "consecutiveDrivingWeeks")
    var consecutiveDrivingWeeks: Int?,

    @Json(name = "displayAsConfirming")
    var displayAsConfirming: Boolean?,

    @Json(name = "nextStampPeriod")
    var nextStampDate: String?
) {

    fun displayChallengeStartDate(): String {
        return challengeStartDate ?: ""
    }

    fun displayNextStampDate(): String {
        return nextStampDate ?: ""
    }

    fun isDisplayAsConfirming(): Boolean {
        return displayAsConfirming == true
    }

    fun isDisplayNextStamp(): Boolean {
        return displayNextStampDate() != ""
    }

    /**
     * A null count is treated as 0. With 3 weeks, positions 0 to 2 are complete and position 3 is
     * not.
     */
    fun isDrivingStatusComplete(position: Int): Boolean {
        return consecutiveDrivingWeeks ?: 0 >= position + 1
    }

    /**
     * True only for the slot just past the completed ones, e.g. position 3 when the count is 3. A
     * null count never matches.
     */
    fun isJudgementPosition(position: Int): Boolean {
        return consecutiveDrivingWeeks != null && consecutiveDrivingWeeks ?: 0 == position
    }

}
