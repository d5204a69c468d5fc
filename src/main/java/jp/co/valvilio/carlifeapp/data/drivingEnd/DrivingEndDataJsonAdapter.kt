/*
 * Reads and writes DrivingEndData as a JSON object with startTime and endTime keys, passing each
 * value through one shared nullable-string adapter. fromJson matches names against a fixed option
 * list, keeps the last value seen for each key and skips all other keys. toJson writes both keys
 * in a fixed order.
 */
package jp.co.valvilio.carlifeapp.data.drivingEnd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DrivingEndData].
 */
class DrivingEndDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrivingEndData?>() {

    /**
     * The index order here is what the when in fromJson relies on: 0 is startTime and 1 is
     * endTime.
     */
    private val options =
        Options.of("startTime", "endTime")

    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "startTime"
        )

    override fun fromJson(reader: JsonReader): DrivingEndData {
        // A key that is absent from the JSON leaves its field null in the result.
        var startTime: String? = null
        var endTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> startTime = nullableStringAdapter.fromJson(reader)
                1 -> endTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrivingEndData(
            startTime = startTime,
            endTime = endTime,
        )
    }

    override fun toJson(writer: JsonWriter, value: DrivingEndData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value.startTime)

        writer.name("endTime")
        nullableStringAdapter.toJson(writer, value.endTime)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DrivingEndData)"
}
