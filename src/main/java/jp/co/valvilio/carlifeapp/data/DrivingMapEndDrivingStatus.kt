/*
 * Two bare constants, END_DRIVING and RESUME_DRIVING, with no fields or lookup.
 */
package jp.co.valvilio.carlifeapp.data

enum class DrivingMapEndDrivingStatus {
    END_DRIVING,
    RESUME_DRIVING,
}
