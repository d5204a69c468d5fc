package jp.co.valvilio.carlifeapp.data

enum class RewardMissionData {

    CHECK_IN("nbkr845wzGY5620K"),
    UNKNOWN("")
    ;

    var actionCode: String

    constructor(actionCode: String) {
        this.actionCode = actionCode
    }

    companion object {

        /**
         * Return matched RewardMissionData with actionCode
         *
         * @param actionCode the code describe some particular action
         * @return matched RewardMissionData
         */
        fun of(actionCode: String?): RewardMissionData {
            // A null or unmatched code falls back to UNKNOWN; an empty string also matches
            // UNKNOWN, whose code is empty.
            return values().firstOrNull {
                it.actionCode == actionCode
            } ?: UNKNOWN
        }
    }
}
