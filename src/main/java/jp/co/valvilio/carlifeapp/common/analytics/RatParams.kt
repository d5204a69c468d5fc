/*
 * Declares four parameter names; TARGET_ELE mirrors the key string used in RatEvents.
 */
package jp.co.valvilio.carlifeapp.common.analytics

enum class RatParams {
    PGT, PGN, TARGET_ELE, CP
}
