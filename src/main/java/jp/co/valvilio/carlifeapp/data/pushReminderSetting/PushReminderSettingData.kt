/*
 * Holds a push reminder's hour, minute and active flag as JSON fields, and formats the time for
 * display.
 */
package jp.co.valvilio.carlifeapp.data.pushReminderSetting

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import logging.ErrorLogger

import java.text.DecimalFormat
import java.text.Format

private const val DISPLAYED_TIME_FORMAT = "00"

@JsonClass(generateAdapter = true)
data class PushReminderSettingData(
  @Json(name = "hour") var hour: Int?,
  @Json(name = "minute") var minute: Int?,
  @Json(name = "is_active") var isActive: Boolean?,
) {
  fun displayedTime(): String =
    try {
      // The pattern "00" pads each part to two digits, so hour 7 and minute 5 give "07:05", and a
      // null part prints as 00.
      val decimalFormat: Format = DecimalFormat(DISPLAYED_TIME_FORMAT)
      "${decimalFormat.format(hour ?: 0)}:${decimalFormat.format(minute ?: 0)}"
    } catch (e: Throwable) {
      // If formatting fails, the error is logged and "00:00" is shown.
      ErrorLogger.logError(e)
      "00:00"
    }
}
