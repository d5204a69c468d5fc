/*
 * Reads and writes the DrivingLogResponse envelope, which holds a "status" string and a "result"
 * object. The object is handed whole to the adapter Moshi supplies for DrivingLogResponseResults.
 * Unknown keys are skipped, and missing ones stay null.
 */
package jp.co.valvilio.carlifeapp.data.drivingLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrivingLogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrivingLogResponse>() {

    /**
     * Index 0 is "status" and index 1 is "result". The JSON key "result" fills the
     * drivingLogResponseResults property, so the key and the property name differ.
     */
    private val options = JsonReader.Options.of(
        "status",
        "result"
    )

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "status")
    private val nullableDrivingLogResponseResultsAdapter = moshi.adapter<DrivingLogResponseResults?>(
        DrivingLogResponseResults::class.java,
        emptySet(),
        "drivingLogResponseResults"
    )

    override fun fromJson(reader: JsonReader): DrivingLogResponse {
        reader.beginObject()
        var status: String? = null
        var drivingLogResponseResults: DrivingLogResponseResults? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> drivingLogResponseResults = nullableDrivingLogResponseResultsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These arguments are positional, so this call relies on status being the first
        // constructor parameter and the results the second.
        return DrivingLogResponse(status,drivingLogResponseResults)
    }

    override fun toJson(writer: JsonWriter, value_: DrivingLogResponse?) {
        // Null is refused with an exception rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("status")
            nullableStringAdapter.toJson(writer, value_.status)
            writer.name("result")
            nullableDrivingLogResponseResultsAdapter.toJson(writer, value_.drivingLogResponseResults)
            writer.endObject()
        }
    }

    /**
     * 40 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 18 for the class name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DrivingLogResponse").append(')')
    }
}
