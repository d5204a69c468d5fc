/*
 * Converts IssueRouteIDResponse to and from JSON and hands the nested "result" object to an
 * IssueRouteIDData adapter from the same Moshi instance. Reading gathers status and result for the
 * constructor, then sets errorCode and message on the built object, since those are inherited
 * properties outside the constructor. Writing emits the same four keys in a fixed order and maps
 * errorMessage back to "message".
 */
package jp.co.valvilio.carlifeapp.data.issueRouteID

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IssueRouteIDResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IssueRouteIDResponse>() {
    /**
     * The indexes 0 to 3 here match the when branches in fromJson, so the order must stay in step
     * with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status",
        "result", "errorCode", "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")
    private val nullableIssueRouteIDDataAdapter: JsonAdapter<IssueRouteIDData?> =
        moshi.adapter(IssueRouteIDData::class.java, emptySet(), "issueRouteIDData")

    /**
     * 42 is the exact length of "GeneratedJsonAdapter(IssueRouteIDResponse)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("IssueRouteIDResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): IssueRouteIDResponse {
        var status: String? = null
        var issueRouteIDData: IssueRouteIDData? = null
        var message: String? = null
        var errorCode: String? = null
        // These flags record whether each key appeared at all. An absent key leaves the inherited
        // default in place, while an explicit JSON null overwrites it with null.
        var isErrorCodeInitialized = false
        var isMessageInitialized = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = nullableStringAdapter.fromJson(reader)
                1 -> issueRouteIDData = nullableIssueRouteIDDataAdapter.fromJson(reader)
                2 -> {
                    errorCode = nullableStringAdapter.fromJson(reader)
                    isErrorCodeInitialized = true
                }
                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    isMessageInitialized = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = IssueRouteIDResponse(
            status = status,
            issueRouteIDData = issueRouteIDData
        )
        // The assignment happens only after construction, because errorCode is not a constructor
        // parameter.
        if (isErrorCodeInitialized) {
            result.errorCode = errorCode
        }
        if (isMessageInitialized) {
            result.errorMessage = message
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: IssueRouteIDResponse?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // The JSON key "message" holds the errorMessage property, which mirrors the name used when
        // reading.
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("result")
        nullableIssueRouteIDDataAdapter.toJson(writer, value.issueRouteIDData)
        writer.name("errorCode")
        nullableStringAdapter.toJson(writer, value.errorCode)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }
}
