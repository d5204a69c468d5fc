/*
 * Maps a status string from the grant rewards response to a constant by exact, case-sensitive
 * comparison; a null or unmatched string yields UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.drivingGrantRewards

enum class DrivingGrantRewardsStatus(
    var status: String?
) {
    SUCCESS("Success"),
    DONT_MEET_DISTANCE_CONDITION("DontMeetDistanceCondition"),
    DONT_MEET_PERIOD_CONDITION("DontMeetPeriodCondition"),
    ALREADY_GOT_REWARD("AlreadyGotReward"),
    NOT_ACQUIRED("NotAcquired"),
    UNKNOWN(null);

    companion object {
        /**
         * The search follows declaration order, and the first match wins.
         */
        fun of(status: String?): DrivingGrantRewardsStatus {
            for (s in values()) {
                if (status == s.status) {
                    return s
                }
            }
            return UNKNOWN
        }
    }
}
