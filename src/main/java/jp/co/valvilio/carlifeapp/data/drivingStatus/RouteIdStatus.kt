/*
 * Turns a route's stored status string into an enum constant. of() checks constants in declaration
 * order and returns the first whose string matches exactly, with case counted; anything else gives
 * UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

enum class RouteIdStatus(var status: String?) {
    DRIVING("Driving"),
    NORMAL_END_OF_DRIVING("NormalEndOfDriving"),
    AUTOMATIC_END_OF_DRIVING("AutomaticEndOfDriving"),
    FORCED_END_OF_DRIVING("ForcedEndOfDriving"),
    MANUAL_END_OF_DRIVING("ManualEndOfDriving"),
    END_OF_DISTANCE_CALCULATION("EndOfDistanceCalculation"),
    END_OF_POINT_CALCULATION("EndOfPointCalculation"),
    END_OF_POINT_GRANT("EndOfPointGrant"),
    ABNORMAL_END_DRIVING("AbnormalEndOfDriving"),
    ABNORMAL_END_OF_POINT_CALCULATION("AbnormalEndOfPointCalculation"),
    ABNORMAL_END_OF_POINT_GRANT("AbnormalEndOfPointGrant"),
    UNKNOWN(null);

    fun isEndDriving(): Boolean {
        // Every constant except DRIVING counts as ended, including UNKNOWN and the abnormal ones.
        return this != DRIVING
    }

    companion object {
        fun of(status: String?): RouteIdStatus {
            for (idStatus in values()) {
                // A null input matches UNKNOWN itself, since its status is null. A string like
                // "driving" fails on case and also falls through to UNKNOWN.
                if (idStatus.status == status) {
                    return idStatus
                }
            }
            return UNKNOWN
        }
    }
}
