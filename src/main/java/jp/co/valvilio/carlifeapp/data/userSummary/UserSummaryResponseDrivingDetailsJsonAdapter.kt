/*
 * Converts UserSummaryResponseDrivingDetails to and from a JSON object with optional routeId and
 * startTime strings, using one shared nullable String adapter for both fields.
 */
package jp.co.valvilio.carlifeapp.data.userSummary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserSummaryResponseDrivingDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<UserSummaryResponseDrivingDetails>() {
    /**
     * Indexes 0 and 1 returned by selectName follow this name order and must stay aligned with the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("routeId", "startTime")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "routeId")
    override fun toString(): String {
        val sb = StringBuilder(55)
        sb.append("GeneratedJsonAdapter(").append("UserSummaryResponseDrivingDetails").append(')')
        return sb.toString()
    }
    override fun fromJson(reader: JsonReader): UserSummaryResponseDrivingDetails {
        reader.beginObject()
        var routeId: String? = null
        var startTime: String? = null
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped along with their values; a field absent from
            // the JSON stays null, as does an explicit JSON null.
            when (reader.selectName(options)) {
                0 -> routeId = nullableStringAdapter.fromJson(reader)
                1 -> startTime = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserSummaryResponseDrivingDetails(routeId, startTime)
    }

    override fun toJson(writer: JsonWriter, value_: UserSummaryResponseDrivingDetails?) {
        if (value_ == null) {
            // A null object cannot be written; the message points callers to nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written in a fixed order through the nullable adapter, so a null field
        // reaches the writer as a null value, and whether it is kept then depends on the writer's
        // null settings.
        writer.name("routeId")
        nullableStringAdapter.toJson(writer, value_.routeId)
        writer.name("startTime")
        nullableStringAdapter.toJson(writer, value_.startTime)
        writer.endObject()
    }
}
