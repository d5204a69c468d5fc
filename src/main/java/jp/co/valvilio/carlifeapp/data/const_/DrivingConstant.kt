/*
 * Shared constants for driving-log storage names and time values.
 */
package jp.co.valvilio.carlifeapp.data.const_

const val TEMP_DRIVING_LOG_DATA = "temp"
const val DRIVING_LOG_DATA_DIRECTORY = "drivingData"
const val ONE_MINUTE = 60
const val TWENTY_FOUR_HOUR = 24L
const val ONE_HOUR = 60
