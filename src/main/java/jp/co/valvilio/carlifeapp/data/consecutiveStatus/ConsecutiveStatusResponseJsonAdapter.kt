/*
 * Reads and writes ConsecutiveStatusResponse as JSON through Moshi, handing each property to a
 * nested adapter that the constructor obtains once. fromJson gathers the values into locals and
 * builds the response from the three constructor properties. It then copies errorCode and message
 * onto the inherited fields only when those keys appeared. toJson emits the same five names in a
 * fixed order and leaves null handling to the writer.
 */
package jp.co.valvilio.carlifeapp.data.consecutiveStatus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.ConsecutiveStatusType

public class ConsecutiveStatusResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConsecutiveStatusResponse>() {
  /**
   * Index order matters here: selectName returns a position in this list, so cases 0 to 4 in
   * fromJson stand for status, result, consecutive_status_type, errorCode and message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("status", "result",
      "consecutive_status_type", "errorCode", "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  private val nullableConsecutiveStatusAdapter: JsonAdapter<ConsecutiveStatus?> =
      moshi.adapter(ConsecutiveStatus::class.java, emptySet(), "consecutiveStatus")

  private val nullableConsecutiveStatusTypeAdapter: JsonAdapter<ConsecutiveStatusType?> =
      moshi.adapter(ConsecutiveStatusType::class.java, emptySet(), "consecutiveStatusType")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ConsecutiveStatusResponse").append(')') }

  override fun fromJson(reader: JsonReader): ConsecutiveStatusResponse {
    var status: String? = null
    var consecutiveStatus: ConsecutiveStatus? = null
    var consecutiveStatusType: ConsecutiveStatusType? = null
    var errorCode: String? = null
    var message: String? = null
    // The Set flags tell an absent key from an explicit null. {"errorCode":null} sets the flag and
    // assigns null, while a missing key leaves the inherited default untouched.
    var errorCodeSet = false
    var messageSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = nullableStringAdapter.fromJson(reader)
        1 -> consecutiveStatus = nullableConsecutiveStatusAdapter.fromJson(reader)
        2 -> consecutiveStatusType = nullableConsecutiveStatusTypeAdapter.fromJson(reader)
        3 -> {
          errorCode = nullableStringAdapter.fromJson(reader)
          errorCodeSet = true
        }
        4 -> {
          message = nullableStringAdapter.fromJson(reader)
          messageSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status, result or type key just leaves that property null, since no field is
    // required.
    val result = ConsecutiveStatusResponse(
        status = status,
        consecutiveStatus = consecutiveStatus,
        consecutiveStatusType = consecutiveStatusType
    )
    if (errorCodeSet) {
      result.errorCode = errorCode
    }
    if (messageSet) {
      // The JSON key "message" lands on errorMessage, and toJson maps it back to the same key.
      result.errorMessage = message
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ConsecutiveStatusResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("result")
    nullableConsecutiveStatusAdapter.toJson(writer, value_.consecutiveStatus)
    writer.name("consecutive_status_type")
    nullableConsecutiveStatusTypeAdapter.toJson(writer, value_.consecutiveStatusType)
    // The error fields follow the three response fields, so the order is status, result,
    // consecutive_status_type, errorCode, message.
    writer.name("errorCode")
    nullableStringAdapter.toJson(writer, value_.errorCode)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.errorMessage)
    writer.endObject()
  }
}
