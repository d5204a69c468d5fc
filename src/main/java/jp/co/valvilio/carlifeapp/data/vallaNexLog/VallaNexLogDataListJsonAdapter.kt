/*
 * Converts VallaNexLogDataList to and from a JSON object with a single dataList key. Each array
 * element goes to the adapter that Moshi resolves for VallaNexLogData. Reading skips every other
 * key and leaves the list null when dataList is absent or null. Writing passes the one key, with
 * the list or null, to the list adapter.
 */
package jp.co.valvilio.carlifeapp.data.vallaNexLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class VallaNexLogDataListJsonAdapter(moshi: Moshi) :
	JsonAdapter<VallaNexLogDataList>() {

  private val options: JsonReader.Options = JsonReader.Options.of("dataList")

  /**
   * The element type is taken from the adapter for VallaNexLogData, so each entry follows
   * the same required and nullable rules.
   */
  private val nullableMutableListOfVallaNexLogDataAdapter:
      JsonAdapter<List<VallaNexLogData>?> = moshi.adapter(
      Types.newParameterizedType(
          MutableList::class.java,
          VallaNexLogData::class.java
      ), emptySet(), "date"
  )

  override fun fromJson(reader: JsonReader): VallaNexLogDataList {
    var date: List<VallaNexLogData>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated dataList key replaces the list read before it, and a failure in any one
        // element fails the whole read.
        0 -> date = nullableMutableListOfVallaNexLogDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object gives VallaNexLogDataList(date = null), not an empty list.
    return VallaNexLogDataList(
        date = date
    )
  }

  override fun toJson(writer: JsonWriter, value: VallaNexLogDataList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataList")
    nullableMutableListOfVallaNexLogDataAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("VallaNexLogDataList").append(')')
  }
}
