/*
 * Converts DrivingLogDetailResponseData to and from a JSON object with the keys time, latitude and
 * longitude, all handled as nullable strings through one delegate adapter obtained from Moshi.
 * fromJson accepts the keys in any order, skips unknown ones and leaves missing ones null, while
 * toJson always emits all three names.
 */
package jp.co.valvilio.carlifeapp.data.drivingLogDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingLogDetailResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrivingLogDetailResponseData>() {
  /**
   * selectName returns these positions, 0 to 2, which the when in fromJson relies on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("time", "latitude", "longitude")

  /**
   * One String adapter serves all three properties in both directions.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "time")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DrivingLogDetailResponseData").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): DrivingLogDetailResponseData {
    var time: String? = null
    var latitude: String? = null
    var longitude: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> time = nullableStringAdapter.fromJson(reader)
        1 -> latitude = nullableStringAdapter.fromJson(reader)
        2 -> longitude = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // -1 means no name matched; both the name and its whole value, nested or not, must be
          // consumed to leave the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrivingLogDetailResponseData(
        time = time,
        latitude = latitude,
        longitude = longitude
    )
  }

  /**
   * Null input throws; callers that need to write JSON null must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DrivingLogDetailResponseData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("time")
    nullableStringAdapter.toJson(writer, value_.time)
    writer.name("latitude")
    nullableStringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableStringAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
