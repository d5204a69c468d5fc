/*
 * Reads and writes IssueRouteIDData as a JSON object with routeId and startTime keys, using one
 * nullable string adapter for both fields. Reading matches each name against a prebuilt options
 * table and branches on the returned index.
 */
package jp.co.valvilio.carlifeapp.data.issueRouteID

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IssueRouteIDDataJsonAdapter(moshi: Moshi) : JsonAdapter<IssueRouteIDData>() {
    /**
     * The position of each name here is the index handled in fromJson, so reordering this list
     * breaks field mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routeId",
        "startTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "routeId")

    /**
     * 38 is the exact length of "GeneratedJsonAdapter(IssueRouteIDData)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("IssueRouteIDData").append(')')
    }

    override fun fromJson(reader: JsonReader): IssueRouteIDData {
        var routeId: String? = null
        var startTime: String? = null
        reader.beginObject()
        // A key that is absent leaves its field null, a repeated key keeps the last value, and
        // unknown keys are skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> routeId = nullableStringAdapter.fromJson(reader)
                1 -> startTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IssueRouteIDData(
            routeId = routeId,
            startTime = startTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: IssueRouteIDData?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Both keys are written, routeId first and startTime second.
        writer.beginObject()
        writer.name("routeId")
        nullableStringAdapter.toJson(writer, value.routeId)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value.startTime)
        writer.endObject()
    }
}
