/*
 * Single-method callback; the error code may be null, so implementers must handle a missing code.
 */
package listener

import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes

/** Told when recording a drive fails, with the error's code (DrivingDiagnosisManager.driveEventListener). */
interface DriveEventListener {
    fun onError(errorCode: DrivingApiErrorCodes?)
}
