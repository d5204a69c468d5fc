/*
 * Holds the default check-in distance as a Double constant.
 */
package jp.co.valvilio.carlifeapp.data.const_

const val CHECK_IN_DEFAULT_DISTANCE = 200.0
