/*
 * Wraps the reward total and the per-route entries, and turns them into one overall status and an
 * integer point count. checkRouteStatus folds all route statuses into a single
 * DrivingGrantRewardsStatus by a fixed precedence. The point helpers parse the total string and
 * fall back to -1 when it cannot be read.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import logging.ErrorLogger
// Returned when the acquired point total is missing or not a number
private const val ACQUIRED_REWARD_POINT_TOTAL_ILLEGAL_PARAMETER = -1

@JsonClass(generateAdapter = true)
data class DrivingGrantRewardsDataResult (
    @Json(name = "acquiredRewardPointTotal")
    var acquiredRewardPointTotal: String?,
    @Json(name = "resultDetailList")
    var resultDetailList: List<DrivingGrantRewardsData>?
) {
    /**
     * A null list yields UNKNOWN. An empty list, or one whose statuses match no known value, also
     * reaches UNKNOWN through the else branch.
     */
    fun checkRouteStatus(): DrivingGrantRewardsStatus {
        val grantRewardsDataList = resultDetailList

        return grantRewardsDataList?.let {
            val statusList = it.map { data ->
                data.targetRouteStatus
            }
            when {
                // SUCCESS counts whenever any entry reports it, including a lone success entry.
                statusList.contains(DrivingGrantRewardsStatus.SUCCESS.status) -> {
                    DrivingGrantRewardsStatus.SUCCESS
                }
                // Precedence decides mixed lists. If one entry reports already-got and another
                // reports a period failure, the result is the period failure because it is checked
                // first.
                statusList.contains(DrivingGrantRewardsStatus.DONT_MEET_PERIOD_CONDITION.status) -> {
                    DrivingGrantRewardsStatus.DONT_MEET_PERIOD_CONDITION
                }
                statusList.contains(DrivingGrantRewardsStatus.ALREADY_GOT_REWARD.status) -> {
                    DrivingGrantRewardsStatus.ALREADY_GOT_REWARD
                }
                statusList.contains(DrivingGrantRewardsStatus.DONT_MEET_DISTANCE_CONDITION.status) -> {
                    DrivingGrantRewardsStatus.DONT_MEET_DISTANCE_CONDITION
                }
                statusList.contains(DrivingGrantRewardsStatus.NOT_ACQUIRED.status) -> {
                    DrivingGrantRewardsStatus.NOT_ACQUIRED
                }
                else -> {
                    DrivingGrantRewardsStatus.UNKNOWN
                }
            }
        } ?: DrivingGrantRewardsStatus.UNKNOWN
    }

    fun convertAcquiredRewardPoint(): Int {
        return try {
            acquiredRewardPointTotal?.toInt() ?: ACQUIRED_REWARD_POINT_TOTAL_ILLEGAL_PARAMETER
        } catch (e: Throwable) {
            // A value such as "abc", or one beyond the Int range, is logged here and then maps to
            // the same -1 as a null total.
            ErrorLogger.log(e)
            ACQUIRED_REWARD_POINT_TOTAL_ILLEGAL_PARAMETER
        }
    }

    /**
     * A zero total and the -1 fallback both return false, so only a parsed positive total counts.
     */
    fun isAcquiredRewardPointTotalOverZero(): Boolean {
        return convertAcquiredRewardPoint() > 0
    }
}
