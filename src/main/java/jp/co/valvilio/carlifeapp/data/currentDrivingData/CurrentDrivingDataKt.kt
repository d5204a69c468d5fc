/*
 * Holds the unit factors and display limit that CurrentDrivingData uses to turn meters and seconds
 * into display text.
 */
@file:JvmName("CurrentDrivingDataKt")

package jp.co.valvilio.carlifeapp.data.currentDrivingData

/* ktlint-disable standard:filename */

internal const val MAX_DISPLAYED_DISTANCE = 999.9

internal const val KM_CONVERT_PARAMETER = 1000
internal const val MINUTE_CONVERT_PARAMETER = 60
internal const val HOUR_CONVERT_PARAMETER = 60
internal const val ROUND_THE_SECOND_DECIMAL_PLACE_NUMBER = 10.0
