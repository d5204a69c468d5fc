package jp.co.valvilio.carlifeapp.data.drivingLog

/*
    Reward points acquirable status as received from the API.
    Values the client does not recognise map to UNKNOWN.
 */
enum class RewardPointAcquisitionableStatus(var status: String?) {
    ACQUIRABLE("acquirable"),
    UNKNOWN(null);

    companion object {
        /**
         * A null or unrecognised status matches UNKNOWN, whose own status is null, so both fall
         * back to UNKNOWN.
         */
        fun of(status: String?): RewardPointAcquisitionableStatus {
            return RewardPointAcquisitionableStatus.values().find { it.status == status }
                    ?: UNKNOWN
        }
    }
}
