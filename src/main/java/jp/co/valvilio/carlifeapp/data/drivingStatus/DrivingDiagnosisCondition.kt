/*
 * Driving diagnosis modes; isStartingDriving is true only for START.
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

enum class DrivingDiagnosisCondition {
  START, RESUME;

  companion object {
    fun DrivingDiagnosisCondition.isStartingDriving() = this == START
  }
}
