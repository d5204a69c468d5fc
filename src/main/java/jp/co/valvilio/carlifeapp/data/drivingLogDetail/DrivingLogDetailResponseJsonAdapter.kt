/*
 * Converts DrivingLogDetailResponse to and from a JSON object whose single key, locations, holds
 * an array of location entries. Element conversion is delegated to the list adapter Moshi builds
 * for DrivingLogDetailResponseData, so this class handles only the enclosing object. Other keys
 * are skipped, and a missing locations key yields a null list.
 */
package jp.co.valvilio.carlifeapp.data.drivingLogDetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrivingLogDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrivingLogDetailResponse>() {
  /**
   * Index 0 in fromJson refers to locations, the only name recognized.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locations")

  private val nullableMutableListOfDrivingLogDetailResponseDataAdapter:
      JsonAdapter<MutableList<DrivingLogDetailResponseData>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, DrivingLogDetailResponseData::class.java),
      emptySet(), "locationDataList")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("DrivingLogDetailResponse").append(')') }

  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  override fun fromJson(reader: JsonReader): DrivingLogDetailResponse {
    var locationDataList: MutableList<DrivingLogDetailResponseData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If locations appears more than once, the last array read replaces earlier ones.
        0 -> locationDataList =
            nullableMutableListOfDrivingLogDetailResponseDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrivingLogDetailResponse(
        locationDataList = locationDataList
    )
  }

  /**
   * Throws on a null value, as the sibling adapters do.
   */
  override fun toJson(writer: JsonWriter, value_: DrivingLogDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    // The list is copied into a MutableList to match the adapter's type; a null list is handed on
    // as null.
    nullableMutableListOfDrivingLogDetailResponseDataAdapter.toJson(writer,
        value_.locationDataList?.toMutableList())
    writer.endObject()
  }
}
