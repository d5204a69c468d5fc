/*
 * Two states tracking whether a driving log was sent.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

enum class DrivingLogRepositoryLogSendStatus {
    NO_SEND, SENT
}
