/*
 * Reads and writes DrivingDiagnosisInfoResponse as a JSON object through Moshi's streaming API.
 * fromJson matches each key to an index in the options table, hands each value to a String adapter
 * taken from the supplied Moshi, and skips keys it does not know. toJson writes the two fields
 * back in a fixed order.
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingDiagnosisInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrivingDiagnosisInfoResponse>() {
    // For JsonReader options
    private val options: JsonReader.Options = JsonReader.Options.of("time", "type")

    // For fields from `DrivingDiagnosisInfoResponse` data class
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(),
        "time")

    override fun fromJson(reader: JsonReader): DrivingDiagnosisInfoResponse {
        // Both locals start as null, so a key missing from the JSON yields a null property, and a
        // repeated key keeps its last value.
        var time: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options: 0 for time, 1 for type, and -1 for
            // any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Can't map a name to a property in this data class so skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    time = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        return DrivingDiagnosisInfoResponse(time, type)
    }

    override fun toJson(writer: JsonWriter, value: DrivingDiagnosisInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
            "values.")
        }
        writer.beginObject()

        writer.name("time")
        // Both keys are always written, in the order options lists them, even when their values
        // are null.
        nullableStringAdapter.toJson(writer, value.time)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(50).append("GeneratedJsonAdapter(").append(
                "DrivingDiagnosisInfoResponse").append(')').toString()
    }

}
