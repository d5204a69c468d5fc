/*
 * Four driving states: driving, suspended, stopped, or none at all.
 */
package jp.co.valvilio.carlifeapp.galdera

enum class GalderaDrivingStatus {
    DRIVING,
    SUSPEND,
    STOP,
    NONE
}
