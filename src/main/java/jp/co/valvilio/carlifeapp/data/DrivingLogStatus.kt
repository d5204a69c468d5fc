/*
 * Four bare constants with no fields or lookup, in declaration order.
 */
package jp.co.valvilio.carlifeapp.data

enum class DrivingLogStatus {
    COMPLETED,
    CANNOT_CHECK,
    CHECKING,
    EXPECTED,
}
