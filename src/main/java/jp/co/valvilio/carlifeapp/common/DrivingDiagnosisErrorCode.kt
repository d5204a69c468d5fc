/*
 * Maps the numeric codes the driving diagnosis plugin reports to a message resource, and both
 * entries point at the same message.
 */
package jp.co.valvilio.carlifeapp.common

import jp.co.valvilio.carlifeapp.R

/**
 * Error codes the driving diagnosis plugin reports through its log listener; only ERROR_13 is
 * shown to the user.
 */
enum class DrivingDiagnosisErrorCode(val code: Int, val messageResource: Int) {
    ERROR_13(13, R.string.driving_diagnosis_status_ng),
    UNKNOWN(-1, R.string.driving_diagnosis_status_ng);

    companion object {
        /**
         * Scans values() in order and never returns null: any code but 13, say 7, falls back to
         * UNKNOWN.
         */
        fun fromCode(code: Int): DrivingDiagnosisErrorCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
