/*
 * Names the six Android lifecycle callback stages, plus an UNKNOWN value.
 */
package jp.co.valvilio.carlifeapp.data

enum class LifecycleStatus {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, UNKNOWN
}
