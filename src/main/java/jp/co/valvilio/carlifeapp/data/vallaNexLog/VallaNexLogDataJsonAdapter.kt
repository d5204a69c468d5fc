/*
 * Converts VallaNexLogData to and from a JSON object by matching its four keys against a fixed
 * options table. Reading gathers each field into a nullable local and skips unknown keys. The
 * object is built only after the closing brace, and the read fails if either reminder type is
 * absent or null. Writing passes all four keys in a fixed order, and null timestamps go to the
 * string adapter.
 */
package jp.co.valvilio.carlifeapp.data.vallaNexLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jp.co.valvilio.carlifeapp.data.pushReminderSetting.PushReminderType

class VallaNexLogDataJsonAdapter(moshi: Moshi) : JsonAdapter<VallaNexLogData>() {

  /**
   * The order here sets the case number that selectName returns below: expectedPushReminderType is
   * 0 and actualTimestamp is 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expectedPushReminderType",
      "expectedTimestamp", "actualPushReminderType", "actualTimestamp")

  /**
   * One adapter serves both the expected and the actual reminder type fields.
   */
  private val pushReminderTypeAdapter: JsonAdapter<PushReminderType> =
      moshi.adapter(PushReminderType::class.java, emptySet(), "expectedType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "expectedTimestamp")

  override fun fromJson(reader: JsonReader): VallaNexLogData {
    var expectedType: PushReminderType? = null
    var expectedTimestamp: String? = null
    var type: PushReminderType? = null
    var timestamp: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats in the input, its later value replaces the earlier one, because each case
      // only reassigns.
      when (reader.selectName(options)) {
        0 -> {
          expectedType = pushReminderTypeAdapter.fromJson(reader)
          // An explicit JSON null for a required type fails here at once, while a missing key
          // fails only after endObject.
          if (expectedType == null) {
            throw Util.unexpectedNull("expectedType", "expectedPushReminderType", reader)
          }
        }

        // Timestamps accept null, so a JSON null leaves the local null, just as a missing key
        // does.
        1 -> expectedTimestamp = nullableStringAdapter.fromJson(reader)
        2 -> {
          type = pushReminderTypeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "actualPushReminderType", reader)
          }
        }

        3 -> timestamp = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input holding only actualPushReminderType and actualTimestamp throws
    // missingProperty for expectedType.
    return VallaNexLogData(
        expectedType = expectedType ?: throw Util.missingProperty("expectedType",
            "expectedPushReminderType", reader),
        expectedTimestamp = expectedTimestamp,
        type = type ?: throw Util.missingProperty("type", "actualPushReminderType", reader),
        timestamp = timestamp)
  }

  override fun toJson(writer: JsonWriter, value: VallaNexLogData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expectedPushReminderType")
    pushReminderTypeAdapter.toJson(writer, value.expectedType)
    writer.name("expectedTimestamp")
    nullableStringAdapter.toJson(writer, value.expectedTimestamp)
    writer.name("actualPushReminderType")
    pushReminderTypeAdapter.toJson(writer, value.type)
    writer.name("actualTimestamp")
    nullableStringAdapter.toJson(writer, value.timestamp)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("VallaNexLogData").append(')')
  }
}
