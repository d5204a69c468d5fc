/*
 * Maps status strings for driving and for each normal and abnormal end stage to enum entries. of()
 * does an exact, case-sensitive match on status and returns UNKNOWN when nothing matches.
 */
package jp.co.valvilio.carlifeapp.data

enum class DrivingRouteIdStatus(var status: String) {
    DRIVING(status = "Driving"),
    NORMAL_END_OF_DRIVING(status = "NormalEndOfDriving"),
    AUTOMATION_END_OF_DRIVING(status = "AutomaticEndOfDriving"),
    FORCED_END_OF_DRIVING(status = "ForcedEndOfDriving"),
    MANUAL_END_OF_DRIVING(status = "ManualEndOfDriving"),
    END_OF_DISTANCE_CALCULATION(status = "EndOfDistanceCalculation"),
    END_OF_POINT_CALCULATION(status = "EndOfPointCalculation"),
    END_OF_POINT_GRANT(status = "EndOfPointGrant"),
    ABNORMAL_END_OF_DRIVING(status = "AbnormalEndOfDriving"),
    ABNORMAL_END_OF_DISTANCE_CALCULATION(status = "AbnormalEndOfDistanceCalculation"),
    ABNORMAL_END_OF_POINT_CALCULATION(status = "AbnormalEndOfPointCalculation"),
    ABNORMAL_END_OF_POINT_GRANT(status = "AbnormalEndOfPointGrant"),
    UNKNOWN(status = "");
    companion object {
        /**
         * Every status is non-null, so a null argument matches no entry and falls through to
         * UNKNOWN.
         */
        fun of(status: String?): DrivingRouteIdStatus {
            return values().firstOrNull { it.status == status } ?: UNKNOWN
        }
    }
}
