/*
 * Reads and writes IssueRouteIdLogData as a JSON object, using one shared nullable String adapter
 * for both fields; fromJson accepts the keys in any order, and toJson writes them in a fixed
 * order.
 */
package jp.co.valvilio.carlifeapp.data.ratLog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IssueRouteIdLogDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IssueRouteIdLogData>() {
    public override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("IssueRouteIdLogData").append(')') }

    /**
     * The option order fixes the indexes selectName returns: 0 for timestamp, 1 for issueRouteId,
     * and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timestamp",
            "issueRouteId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "timestamp")


    public override fun fromJson(reader: JsonReader): IssueRouteIdLogData? {
        // Fields absent from the JSON stay null, so {"timestamp":"t"} yields issueRouteId = null.
        var timestamp: String? = null
        var issueRouteId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = nullableStringAdapter.fromJson(reader)
                1 -> issueRouteId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IssueRouteIdLogData(
            timestamp = timestamp,
            issueRouteId = issueRouteId
        )
    }

    public override fun toJson(writer: JsonWriter, value_: IssueRouteIdLogData?) {
        // A null value is rejected rather than written; callers that need JSON null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written in a fixed order, timestamp first.
        writer.beginObject()
        writer.name("timestamp")
        nullableStringAdapter.toJson(writer, value_.timestamp)
        writer.name("issueRouteId")
        nullableStringAdapter.toJson(writer, value_.issueRouteId)
        writer.endObject()
    }
}
