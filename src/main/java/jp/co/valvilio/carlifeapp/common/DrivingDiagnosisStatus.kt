/*
 * Pairs each numeric driving-diagnosis result with an error code string and a message string
 * resource, and maps a raw status number back to its entry. Unrecognised numbers fall through to
 * UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.common

import jp.co.valvilio.carlifeapp.R

/**
 * Status values are distinct across entries, so each known number resolves to exactly one entry.
 * The success and unknown entries carry an empty error code.
 */
enum class DrivingDiagnosisStatus(var status: Int?, var errorCode: String, var messageResource: Int) {
    /**
     * [0: 成功]
     */
    RET_OK(0, "", R.string.driving_diagnosis_status_ok),

    /**
     * [-1: 失敗]
     */
    RET_NG(-1, DrivingDignosisErrorCodes.ERROR_DS01.code, R.string.driving_diagnosis_status_ng),

    /**
     * [-2: パラーメターが足りないなど、エラー発生]
     */
    RET_NG_PARAMETERS(-2, DrivingDignosisErrorCodes.ERROR_DS02.code, R.string.driving_diagnosis_status_ng_parameter),

    /**
     * [-3: このケースの場合は問題がないから情報が更新されていない]
     */
    RET_NG_STATE_INITIAL(-3, DrivingDignosisErrorCodes.ERROR_DS03.code, R.string.driving_diagnosis_status_ng_state_initial),

    /**
     * [-4: その他エラー]
     */
    RET_NG_STATE_OTHER(-4, DrivingDignosisErrorCodes.ERROR_DS04.code, R.string.driving_diagnosis_status_ng_state_other),

    /**
     * [-5: パーミッション]
     */
    RET_NG_PERMISSIONS(-5, DrivingDignosisErrorCodes.ERROR_DS05.code, R.string.driving_diagnosis_status_ng_access_permission),

    /**
     * [-6: アップロード失敗]
     */
    RET_NG_UPLOAD_FAILED(-6, DrivingDignosisErrorCodes.ERROR_DS06.code, R.string.driving_diagnosis_status_ng_upload_failed),

    /**
     * 互換性のないステータス
     */
    UNKNOWN(null, "", R.string.driving_diagnosis_status_ok);

    companion object {
        /**
         * Scans values() in declaration order and returns the first match. For example, -2 gives
         * RET_NG_PARAMETERS and 7 gives UNKNOWN. A null status also ends at UNKNOWN, because that
         * entry's own status is null.
         */
        fun findByStatus(status: Int?) = DrivingDiagnosisStatus.values().firstOrNull { it.status == status } ?: UNKNOWN
    }
}
