/*
 * Maps an integer code to a detection entry; of() returns the first entry with that code,
 * otherwise UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data

enum class DrivingDiagnosisSdkInformationData(var code: Int?) {
    DRIVING_DETECTION(1),
    SUSPEND_DETECTION(2),
    UNKNOWN(null);
    companion object {
        fun of(code: Int?): DrivingDiagnosisSdkInformationData {
            return DrivingDiagnosisSdkInformationData.values().firstOrNull { it.code == code } ?: UNKNOWN
        }

    }
}
