/*
 * codes may be null, so implementers must handle an error without a code.
 */
package app.listener

import jp.co.valvilio.carlifeapp.common.DrivingApiErrorCodes

/** Told of a failed driving API call, with its error code. */
interface ApiErrorListener {
    fun onApiError(codes: DrivingApiErrorCodes?)
}
