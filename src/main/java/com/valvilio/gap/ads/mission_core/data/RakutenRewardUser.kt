/*
 * Mutable user state of unclaimed count, sign-in flag, points and achievements; equality and
 * hashing leave out the achievement list.
 */
package com.valvilio.gap.ads.mission_core.data

data class RakutenRewardUser(
    var unclaimed: Int = 0,
    var signin: Boolean = false,
    var point: Int = 0,
    var achievementList: List<MissionAchievementData> = listOf()
) {
    companion object {
        /**
         * The values set here match the constructor defaults, so the result equals
         * RakutenRewardUser().
         */
        fun createBlankUser(): RakutenRewardUser {
            val user = RakutenRewardUser()
            user.signin = false
            user.point = 0
            user.unclaimed = 0
            return user
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (other !is RakutenRewardUser)
            return false
        return unclaimed == other.unclaimed &&
                signin == other.signin &&
                point == other.point
    }

    /**
     * Hashes the same three fields as equals, e.g. unclaimed 1, signin false (1237), point 2 gives
     * (31+1237)*31+2 = 39310.
     */
    override fun hashCode(): Int {
        var result = unclaimed
        result = 31 * result + signin.hashCode()
        result = 31 * result + point
        return result
    }
}
