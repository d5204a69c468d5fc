package jp.co.valvilio.carlifeapp.drivingTermsOfUse

/**
 * DrivingRegulationsType
 */
enum class DrivingRegulationsType {
    TERMS_OF_USE,
    CONSENT_CLAUSE_CONNECTING_PREVIOUS_OF_PERSONAL_INFORMATION,
    /**
     * NOTHING is what fromName returns for a null or unknown name.
     */
    NOTHING;

    companion object {
        // Falls back to NOTHING when no type has the given name
        fun fromName(name: String?): DrivingRegulationsType =
            values().firstOrNull { it.name == name } ?: NOTHING
    }
}
